/*
 * Collects per-device values once into a process-wide singleton: a debug switch taken from whether
 * a marker file exists, plus the locale country and the package name. Country and package name are
 * each blanked when the privacy settings map holds the matching key. getInstance builds the object
 * lazily under a class lock. userToken is not set here; TaskRunnable writes it after reading the
 * advertising ID.
 */
package app.support;

import android.content.Context;
import android.os.Environment;

import com.tp.adx.sdk.common.GlobalInner;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.io.File;
import java.util.HashMap;

public final class DeviceEnvironment {

    /**
     * Volatile so that a thread seeing a non-null reference in getInstance's unlocked check also
     * sees every write the constructor made.
     */
    public static volatile DeviceEnvironment instance;
	
	public boolean flagD;
    public final boolean debugMode;
	public boolean flagA;
    public boolean flagC;
	public boolean flagB;
    public String tag;
    public String userToken;
    public String country;
    public String deviceParam;
	public String packageName;
    public String storagePath;

    public HashMap privacyParams;
	
    public DeviceEnvironment() {
		// flagA and flagC start true, while flagB and flagD keep Java's default of false.
		this.flagA = true;
		this.flagC = true;
		this.privacyParams = new HashMap();
		// Only the presence of a key matters here, not its value; for example, a map holding "mcc"
		// makes country an empty string.
		final HashMap<String, Boolean> privacyDevice = PrivacyDataInfo.getInstance().getPrivacyDeviceParam();
        this.privacyParams = privacyDevice;
		Context context;
		File downloads;
		context = GlobalInner.getInstance().getContext();
		// The app cache directory is used only when external storage is not mounted and is
		// removable; in every other case the public Downloads directory is checked.
		if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
			downloads = context.getCacheDir();
		}
		else {
			downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		}
		
		// True only if a file exists at the path built from the chosen directory, the separator
		// and "tp_debug_mode.flag". The check runs once per construction, so a file created later
		// has no effect on this instance.
		this.debugMode = new File(android.support.v4.media.g.q(android.support.v4.media.g.w(downloads.getPath()), File.separator, "tp_debug_mode.flag")).exists();
		context = GlobalInner.getInstance().getContext();
		// With no context, country and packageName stay null rather than empty.
		if (context != null) {
			if (privacyDevice.containsKey("mcc")) {
			    this.country = "";
			}
			else {
				this.country = context.getResources().getConfiguration().locale.getCountry();
			}
			if (privacyDevice.containsKey("package_name")) {
			    this.packageName = "";
			}
			else {
				this.packageName = context.getPackageName();
			}
		}
	}

    public static DeviceEnvironment getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from each building one.
        if(DeviceEnvironment.instance == null) {
            synchronized(DeviceEnvironment.class) {
                if(DeviceEnvironment.instance == null) {
                    DeviceEnvironment.instance = new DeviceEnvironment();
                }
            }
        }

        return DeviceEnvironment.instance;
    }
}
