package rom;

import android.text.TextUtils;

/**
 * Reads system properties to tell the phone maker's system apart.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /** True on MIUI, which sets ro.miui.ui.version.name. */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** The property's value through android.os.SystemProperties, or "" when unset or unreadable. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
