// Stand-in for the plugin framework's service registry: actions by class, registered by the
// app layer and by the plugin when it is installed.
package com.yy.mobile.replugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function0;

public class PluginServiceManager {
    private static final Map<Class<?>, Function0<?>> providers = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> cls, Function0<? extends T> provider) {
        providers.put(cls, provider);
    }

    /** The action registered for cls, asked of its provider on each call, or null. */
    public static Object getImpService(Class<?> cls) {
        Function0<?> provider = providers.get(cls);
        return provider == null ? null : provider.invoke();
    }
}
