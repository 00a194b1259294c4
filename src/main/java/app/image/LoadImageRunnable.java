/*
 * Starts an image load for a URL through the given InnerImageLoader and reports to the caller's
 * listener, leaving the use of the bitmap to the caller.
 */
package app.image;

import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.util.ImageLoader;
import com.tp.adx.sdk.util.ResourceEntry;

public final class LoadImageRunnable implements Runnable {
    public final InnerImageLoader loader;
    public final String url;
    public final ImageLoader.ImageLoaderListener listener;

    public LoadImageRunnable(InnerImageLoader loader, String url, ImageLoader.ImageLoaderListener listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String url = this.url;
        // A null or empty URL starts nothing, so this run never calls the listener.
        if (url != null && url.length() > 0) {
            loader.b.load(new ResourceEntry(1, url), 0, 0, listener);
        }
    }
}
