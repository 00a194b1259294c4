package background;

import com.garreza.zznovel.helper.PrefsHolder;

/**
 * The reader theme the user picked (INDEXOFIMAGE, written by every theme picker).
 */
public final class BackgroundSettings {
    private BackgroundSettings() {
    }

    public static int getImageIndex() {
        return PrefsHolder.getInstance().prefs.getInt("INDEXOFIMAGE", 0);
    }
}
