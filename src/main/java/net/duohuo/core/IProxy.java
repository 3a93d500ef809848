/*
 * Contract that MagBaseActivity loads by class name to inject a target, then bind and later unbind
 * its events.
 */
package net.duohuo.core;

import android.content.Context;

public interface IProxy<T> {
    void inject(Context context, T target);

    void injectEvent(T target);

    void unInjectEvent(T target);
}
