/*
 * Like LoadImageRunnable but bound to an ImageView: run creates an ImageViewCallback that sets the
 * bitmap on view when the load succeeds.
 */
package app.image;

import android.widget.ImageView;

import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.util.ResourceEntry;

public final class LoadImageTask implements Runnable {

    public final InnerImageLoader loader;
    public final ImageView view;
    public final String url;

    public LoadImageTask(InnerImageLoader loader, String url, ImageView view) {
        this.loader = loader;
        this.url = url;
        this.view = view;
    }

    @Override
    public final void run() {
        String url = this.url;
        // A null or empty URL starts no load, so the view keeps its current image.
        if (url != null && url.length() > 0) {
            ImageViewCallback callback = new ImageViewCallback(this);
            loader.b.load(new ResourceEntry(1, url), 0, 0, callback);
        }
    }
}
