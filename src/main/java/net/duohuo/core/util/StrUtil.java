/*
 * Turns camelCase into lower case with an underscore before each capital.
 */
package net.duohuo.core.util;

public class StrUtil {
    /** "postUrl" -> "post_url" */
    public static String camel2Underline(String name) {
        return name.replaceAll("([A-Z])", "_$1").toLowerCase();
    }
}
