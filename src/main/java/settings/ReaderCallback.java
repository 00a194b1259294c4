package settings;

/** The reader screen as RootSetting holds it; it is cast to ZhuActivity. */
public interface ReaderCallback {
}
