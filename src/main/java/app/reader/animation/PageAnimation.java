/*
 * Holds the state shared by page-turn animations: geometry, touch points, gesture flags, the turn
 * direction and a linear Scroller that subclasses drive. Touch handling moves points through
 * setDownPoint and setMovePoint, which keep the previous point in lastX and lastY so subclasses
 * can measure each step. begin resets the per-gesture flags only while isStarted is clear.
 * requestRedraw flags the view for an animated frame.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.reader.config.ReaderSettings;

import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.animation.BaseAnimation;

public abstract class PageAnimation {
    public final ContentPage pageController;
    public final ReaderSettings readConfig;

    public BaseAnimation.Direction direction;

    public final int screenWidth;
    public final int screenHeight;

    public final int topOffset;
    public final int pageWidth;
    public final int pageHeight;

    // Rotates the buffered page bitmaps after a finished turn; returns whether it did.
    public abstract boolean advanceBitmaps();

    public abstract void drawPage(Canvas canvas);

    public boolean isAnimating;
    public boolean needsRedraw;

    public float downX;
    public float downY;
    // Touch point before the latest move.
    public float lastX;
    public float lastY;
    public float curX;
    public float curY;

    public abstract void abort();

    public abstract Bitmap getBitmap(int offset);

    public abstract void onTouchEvent(MotionEvent motionEvent);

    public final Scroller scroller;

    public ContentPage view;

    public boolean isStarted;
    public boolean isTurning;
    public int moveX;
    public int moveY;
    public boolean isMoved;
    public boolean isNext;
    public boolean noPage;

    /**
     * view supplies the Context for the Scroller and receives invalidations. The page height
     * subtracts both offsets: a 2000 px screen with offsets 100 and 50 gives 1850.
     */
    public PageAnimation(int screenWidth, int screenHeight, int topOffset, int bottomOffset, ContentPage contentPage, ContentPage contentPage2) {
        this.readConfig = ReaderSettings.getInstance();
        this.direction = BaseAnimation.Direction.NONE;
        this.isAnimating = false;
        this.needsRedraw = false;
        this.isStarted = false;
        this.isTurning = false;
        this.moveX = 0;
        this.moveY = 0;
        this.isMoved = false;
        this.isNext = false;
        this.noPage = false;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.topOffset = topOffset;
        this.pageWidth = screenWidth;
        this.pageHeight = (screenHeight - topOffset) - bottomOffset;
        this.view = contentPage;
        this.pageController = contentPage2;
        // The LinearInterpolator makes scrolls run at constant speed instead of easing in and out.
        this.scroller = new Scroller(this.view.getContext(), new LinearInterpolator());
    }

    /**
     * Does nothing while isStarted is set, so repeated calls within one gesture keep the first
     * down point.
     */
    public final void begin(int x, int y) {
        if (!this.isStarted) {
            this.moveX = 0;
            this.moveY = 0;
            this.isMoved = false;
            this.noPage = false;
            this.isNext = false;
            this.needsRedraw = false;
            this.isTurning = false;
            setDownPoint(x, y);
            this.isStarted = true;
        }
    }

    public void setDirection(BaseAnimation.Direction direction) {
        this.direction = direction;
    }

    /**
     * Also sets lastX and lastY, so when called right after setMovePoint with the same point, the
     * step between last and current is zero.
     */
    public void setDownPoint(float x, float y) {
        this.downX = x;
        this.downY = y;
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * Shifts the current point into last before storing the new one, so lastY - curY is the
     * distance between the two latest points: curY 500 followed by 470 gives 30.
     */
    public void setMovePoint(float x, float y) {
        this.lastX = this.curX;
        this.lastY = this.curY;
        this.curX = x;
        this.curY = y;
    }

    /**
     * Subclasses extend this to start their own Scroller motion; the base only sets both flags and
     * invalidates the view.
     */
    public void requestRedraw() {
        this.needsRedraw = true;
        this.isAnimating = true;
        this.view.invalidate();
    }
}
