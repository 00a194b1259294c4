/*
 * Draws a cover-style turn in which one page slides sideways over a page that stays in place
 * underneath, with a shadow strip along its moving edge. requestRedraw works out how far the
 * Scroller must move curX to complete or undo the turn. drawPageContent derives that edge on every
 * frame from curX and downX.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.animation.BaseAnimation;

import java.util.ArrayList;

public final class CoverAnimation extends BufferedPageAnimation {
    public GradientDrawable shadowDrawable;
    public Rect srcRect;
    public Rect dstRect;

    @Override
    public final void requestRedraw() {
        // For a forward turn the scroll ends with the edge at 0, or back at full width when
        // isTurning is set: with width 1080, downX 900 and curX 600, covered is 780 and dx is 300,
        // ending at curX 900 where the edge is 1080 again.
        int dx;
        int width = this.pageWidth;
        if (this.direction == BaseAnimation.Direction.NEXT) {
            if (this.isTurning) {
                int covered = (int) ((width - this.downX) + this.curX);
                if (covered > width) {
                    covered = width;
                }
                dx = width - covered;
            } else {
                dx = -((int) ((width - this.downX) + this.curX));
            }
        } else if (this.isTurning) {
            dx = -((int) (this.curX - this.downX));
        } else {
            dx = (int) (width - (this.curX - this.downX));
        }
        // Duration scales with distance, 300 ms for a full width: dx 300 on a 1080 px page takes
        // 83 ms.
        this.scroller.startScroll((int) this.curX, 0, dx, 0, ((Math.abs(dx) * 300) / width) * 1);
        super.requestRedraw();
    }

    /**
     * Only srcRect.left and dstRect.right change, so the visible strip of the sliding page is cut
     * from its right side and pinned to the screen's left edge.
     */
    @Override
    public final void drawPageContent(Canvas canvas) {
        int edge;
        int width = this.pageWidth;
        ArrayList bitmaps = this.bitmaps;
        Rect rect = this.dstRect;
        Rect rect2 = this.srcRect;
        if (this.direction == BaseAnimation.Direction.NEXT) {
            edge = (int) ((width - this.downX) + this.curX);
            if (edge > width) {
                edge = width;
            }
            rect2.left = width - edge;
            rect.right = edge;
            // Forward: the next page is drawn whole underneath, then the part of the current page
            // left of the edge.
            canvas.drawBitmap((Bitmap) bitmaps.get(2), 0.0f, 0.0f, null);
            canvas.drawBitmap((Bitmap) bitmaps.get(1), rect2, rect, null);
        } else {
            edge = (int) (this.curX - this.downX);
            if (edge > width) {
                edge = width;
            }
            rect2.left = width - edge;
            rect.right = edge;
            // Backward: the current page stays underneath while the previous page enters from the
            // left.
            canvas.drawBitmap((Bitmap) bitmaps.get(1), 0.0f, 0.0f, null);
            canvas.drawBitmap((Bitmap) bitmaps.get(0), rect2, rect, null);
        }
        // The shadow strip is 30 px wide, starts at the edge and spans the screen height.
        this.shadowDrawable.setBounds(edge, 0, edge + 30, this.screenHeight);
        this.shadowDrawable.draw(canvas);
    }

    public CoverAnimation(int width, int height, ContentPage contentPage, ContentPage contentPage2) {
        super(width, height, contentPage, contentPage2);
        this.srcRect = new Rect(0, 0, this.pageWidth, this.pageHeight);
        this.dstRect = new Rect(0, 0, this.pageWidth, this.pageHeight);
        this.shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});
    }
}
