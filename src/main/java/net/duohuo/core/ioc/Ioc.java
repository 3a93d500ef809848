package net.duohuo.core.ioc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One instance per class, made on first use; the Application hands it the app context. */
public class Ioc {
    public static Context context;
    static final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Drops every cached instance along with the old context.
     */
    public static void init(Context app) {
        context = app;
        beans.clear();
    }

    /**
     * type needs an accessible no-argument constructor; synchronized so concurrent first calls
     * share one instance.
     */
    public static synchronized <T> T get(Class<T> type) {
        Object bean = beans.get(type);
        if (bean == null) {
            try {
                bean = type.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            beans.put(type, bean);
        }
        return type.cast(bean);
    }
}
