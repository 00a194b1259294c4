package device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;

import java.util.UUID;

/**
 * This install's identity and the shelf-copy code brought from another install. The device id is
 * a random id made once and kept in the preferences; it is also the user id, the client id and
 * this device's own copy code. The copy code of another install arrives on the clipboard (copied
 * there by the user) as made by CommonUtils.generateRandomToken, or as "dev_copy_qz_" + id.
 */
public final class DeviceInfo {
    public static synchronized String getDeviceId() {
        SharedPreferences prefs = PrefsHolder.getInstance().prefs;
        String id = prefs.getString("DEVICEID", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsHolder.getInstance().putString("DEVICEID", id);
        }
        return id;
    }

    public static String getUserId() {
        return getDeviceId();
    }

    public static String getClientId() {
        return getDeviceId();
    }

    public static String getLocalCode() {
        return getDeviceId();
    }

    /** The text on the clipboard, or "" when there is none. */
    public static String getCopyId() {
        try {
            ClipboardManager cm = (ClipboardManager) GlobleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                return clip.getItemAt(0).getText().toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceCode() {
        return getCopyId();
    }

    public static String getStoredCode() {
        return getCopyId();
    }

    /** True when the clipboard holds a copy code. */
    public static boolean canRestoreCopy() {
        return !CommonUtils.parseDeviceCode(getCopyId()).isEmpty();
    }
}
