package app.reader.settings;

/** Closes the first-start guide over the reader (SettingGuide's button). */
public interface GuideCallback {
    void hideSettingGuide();
}
