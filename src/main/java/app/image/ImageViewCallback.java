/*
 * One callback is created by LoadImageTask.run for each load. A null view or bitmap is ignored,
 * and onFail leaves the view as it was.
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tp.adx.sdk.util.ImageLoader;

// Puts the loaded bitmap into the image view of the owning task.
public final class ImageViewCallback implements ImageLoader.ImageLoaderListener {

    /**
     * Its view is read when the callback fires, so the view given to the task at construction
     * receives the bitmap.
     */
    public final LoadImageTask task;

    public ImageViewCallback(LoadImageTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(final String uri, final Bitmap bitmap) {
        ImageView imageView = task.view;
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onFail(String s, String s1) {

    }
}
