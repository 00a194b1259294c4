/*
 * Looks up a system ID provider class by reflection once per class load and keeps its four getter
 * methods. IDs are then read through invokeIdMethod, which turns every missing piece or failure
 * into null. An instance calls all four getters but keeps only the OAID result.
 */
package app.support;

import android.content.Context;

import java.lang.reflect.Method;

public final class DeviceIdReader {

    public static final Method aaidMethod;
    public static final Method oaidMethod;
    public static final Method udidMethod;
    public static final Method vaidMethod;
    public static final Object idProvider;

    public final String oaid;

    static {
        Object provider = null;
        Method udidGetter = null;
        Method oaidGetter = null;
        Method vaidGetter = null;
        Method aaidGetter = null;
        // A failure at any step leaves that getter and every later one null. For example, if
        // getVAID is absent, the provider and the UDID and OAID getters are kept, but the VAID and
        // AAID getters stay null.
        try {
            Class<?> cls = Class.forName("com.android.id.impl.IdProviderImpl");
            provider = cls.newInstance();
            udidGetter = cls.getMethod("getUDID", Context.class);
            oaidGetter = cls.getMethod("getOAID", Context.class);
            vaidGetter = cls.getMethod("getVAID", Context.class);
            aaidGetter = cls.getMethod("getAAID", Context.class);
        } catch (Throwable t1) {
            t1.printStackTrace();
        }
        idProvider = provider;
        udidMethod = udidGetter;
        oaidMethod = oaidGetter;
        vaidMethod = vaidGetter;
        aaidMethod = aaidGetter;
    }

    /**
     * The UDID, VAID and AAID getters are invoked too, but their results are discarded.
     */
    public DeviceIdReader(Context context) {
        invokeIdMethod(context, udidMethod);
        this.oaid = invokeIdMethod(context, oaidMethod);
        invokeIdMethod(context, vaidMethod);
        invokeIdMethod(context, aaidMethod);

    }

    /**
     * Returns null when the provider or method is missing, when the call throws, or when the
     * result is null. A non-String result fails the cast inside the try and also yields null.
     */
    public static String invokeIdMethod(Context context, Method me) {
        if (idProvider != null && me != null) {
            try {
                Object obj = me.invoke(idProvider, context);
                if (obj != null) {
                    return (String) obj;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }
}
