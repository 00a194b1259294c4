package settings;

/** The reader screen as RootSetting and TtsSetting hold it; it is cast to ZhuActivity. */
public interface KindBookScrollListener {
}
