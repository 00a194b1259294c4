package media;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;

import event.MediaButtonEvent;

/** Turns a media-button intent into a MediaButtonEvent for TTSService. */
public final class MediaButtonDispatcher {

    /** True when the intent was a media key and is handled; tag names the caller in the log. */
    public static boolean dispatch(Context context, Intent intent, String tag) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return false;
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) return false;
        // Only the press is posted; the release is handled by doing nothing.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d(tag, "media key " + keyEvent.getKeyCode());
            EventBus.getDefault().post(new MediaButtonEvent("media_bt_change", keyEvent.getKeyCode()));
        }
        return true;
    }
}
