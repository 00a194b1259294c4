/*
 * Receives a cover bitmap loaded by Glide for the reading-aloud notification. Whether the load
 * succeeds or fails, it starts the service in the foreground with the builder's notification.
 */
package app.reader.settings2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.ttsplay.TTSService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class NotificationImageTarget extends SimpleTarget<Bitmap> {

    public final TTSService service;
    public final NotificationCompat.Builder builder;


    public NotificationImageTarget(TTSService service, NotificationCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        TTSService ttsService = this.service;
        // The bitmap must go into the builder's content view before build(), so that the built
        // notification already shows it.
        this.builder.getContentView().setImageViewBitmap(R.id.ttscover, bitmap);
        // Uses the same id, 10000, as onLoadFailed, so both paths post one foreground
        // notification.
        CommonUtils.startForegroundCompat(ttsService, 10000, this.builder.build());
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Without a cover the notification still shows, with the layout's default image.
        CommonUtils.startForegroundCompat(this.service, 10000, this.builder.build());
    }
}
