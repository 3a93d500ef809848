/*
 * Run-time annotation holding a screen's scheme name, as on the edit and zoom screens.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SchemeName {
    String value();
}
