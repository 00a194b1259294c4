/*
 * Turns pages without animation. The redraw request clears needsRedraw at once, so drawPage paints
 * the current buffer, and drawPageContent also draws only that page.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garreza.zznovel.read.ContentPage;

public final class NoneAnimation extends BufferedPageAnimation {
    @Override
    public final void requestRedraw() {
        super.requestRedraw();
        this.needsRedraw = false;
    }

    @Override
    public final void drawPageContent(Canvas canvas) {
        canvas.drawBitmap((Bitmap) this.bitmaps.get(1), 0.0f, 0.0f, null);
    }

    public NoneAnimation(int width, int height, ContentPage contentPage, ContentPage contentPage2) {
        super(width, height, contentPage, contentPage2);
    }
}
