package app.reader.settings2;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.ttsplay.TTSService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that puts the loaded cover into the notification's custom view.
 */
public final class NotificationImageTarget extends SimpleTarget {

    public final TTSService service;
    public final NotificationCompat.Builder builder;


    public NotificationImageTarget(TTSService service, NotificationCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        TTSService ttsService = this.service;
        ttsService.notificationViews.setImageViewBitmap(R.id.notificationIcon, bitmap);
        // Rebuilt after the bitmap is set so the new image shows. Reusing id 10000 updates the
        // foreground notification in place.
        CommonUtils.startForegroundCompat(ttsService, 10000, this.builder.build());
    }
}
