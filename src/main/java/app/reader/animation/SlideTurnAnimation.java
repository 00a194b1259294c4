/*
 * Drives a horizontal slide page turn. requestRedraw starts the scroller at curX and moves it by a
 * distance chosen from the direction and isTurning. drawPageContent draws two page bitmaps side by
 * side, shifted by how far the finger has moved from downX: bitmaps 2 and 1 for NEXT, and 1 and 0
 * otherwise. Four Rects created once in the constructor are reused for every frame.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.animation.BaseAnimation;

public final class SlideTurnAnimation extends BufferedPageAnimation {

    public Rect src2;
    public Rect dst2;
    public Rect dst1;
    public Rect src1;

    @Override
    public void requestRedraw() {
        final float distance;
        if (direction == BaseAnimation.Direction.NEXT) {
            if (isTurning) {
                // offset is the part of the width already revealed, capped at the screen width;
                // e.g. screenWidth 1080, downX 900 and curX 600 give an offset of 780 and a
                // remaining distance of 300.
                final int offset = (int) (screenWidth - downX + curX);
                distance = screenWidth - (offset > screenWidth ? screenWidth : offset);
            } else {
                final float x = curX;
                distance = -(screenWidth - downX + x);
            }
        } else {
            if (isTurning) {
                distance = -Math.abs(curX - downX);
            } else {
                distance = screenWidth - (curX - downX);
            }
        }
        final int dx = (int) (distance);
        // Duration scales with distance, 300 ms for a full screen width; e.g. dx -540 on a
        // 1080-pixel screen gives 540*300/1080 = 150.
        final int duration = Math.abs(dx) * 300 / screenWidth;
        scroller.startScroll((int) curX, 0, dx, 0, duration);
        super.requestRedraw();
    }

    @Override
    public void drawPageContent(final Canvas canvas) {
        if (direction == BaseAnimation.Direction.NEXT) {
            // This is the same offset as in requestRedraw. The Rect fields are edited in place
            // each frame, so the draw calls below depend on these four assignments.
            int offset = (int) (screenWidth - downX + curX);
            if (offset > screenWidth) {
                offset = screenWidth;
            }

            final int left = src2.left = screenWidth - offset;
            dst2.right = offset;
            dst1.right = left;
            src1.left = offset;

            canvas.drawBitmap((Bitmap) bitmaps.get(2), dst1, src1, null);
            canvas.drawBitmap((Bitmap) bitmaps.get(1), src2, dst2, null);
        } else {
            final float x = curX;
            int offset = (int) (x - downX);
            // When the finger moves left of the start point, downX is reset there, so the slide
            // restarts from zero instead of drawing a negative offset.
            if (offset < 0) {
                downX = x;
                offset = 0;
            }

            final int left = src2.left = screenWidth - offset;
            dst2.right = offset;
            dst1.right = left;
            src1.left = offset;

            canvas.drawBitmap((Bitmap) bitmaps.get(1), dst1, src1, null);
            canvas.drawBitmap((Bitmap) bitmaps.get(0), src2, dst2, null);
        }
    }


    /**
     * All four Rects start as the full page, and each frame changes only one edge of each.
     */
    public SlideTurnAnimation(int w, int h, ContentPage l, ContentPage r) {
        super(w, h, l, r);
        src1 = new Rect(0, 0, pageWidth, pageHeight);
        src2 = new Rect(0, 0, pageWidth, pageHeight);
        dst1 = new Rect(0, 0, pageWidth, pageHeight);
        dst2 = new Rect(0, 0, pageWidth, pageHeight);
    }

}
