package settings;

/** The reader screen as the settings panels hold it; they cast it to ZhuActivity. */
public interface ReadSettingListener {
}
