package settings;

/** Told by the brightness bar of AttrsSetting when a drag starts. */
public interface SettingsListener {
    void onBrightnessChange(int brightness);
}
