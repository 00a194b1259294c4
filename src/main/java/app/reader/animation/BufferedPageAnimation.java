/*
 * Drives horizontal page turns that work on three page bitmaps kept in a rotating buffer.
 * onTouchEvent first aborts any running scroll. It then picks a turn direction on the first real
 * drag move or on a tap, and sets isTurning when the turn should fall back. On release it calls
 * requestRedraw, which subclasses extend to start the Scroller. While needsRedraw is set, drawPage
 * hands each frame to the subclass's drawPageContent and otherwise paints the current buffer. When
 * a scroll is cut short, abort rotates the buffers through advanceBitmaps and reports the turn to
 * the page loader.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.reader.config.ReaderSettings;

import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BufferedPageAnimation extends PageAnimation {
    // Previous, current and next page.
    public final ArrayList bitmaps;

    /**
     * Passes zero top and bottom offsets, so pageHeight equals the full height and each buffer
     * covers the whole view.
     */
    public BufferedPageAnimation(int width, int height, ContentPage contentPage, ContentPage contentPage2) {
        super(width, height, 0, 0, contentPage, contentPage2);
        this.bitmaps = new ArrayList();
        // Allocates one ARGB_8888 bitmap per slot; this class afterwards only reorders these three
        // objects.
        for (int i = 0; i < 3; i++) {
            this.bitmaps.add(Bitmap.createBitmap(this.pageWidth, this.pageHeight, Bitmap.Config.ARGB_8888));
        }
    }

    @Override
    public final void abort() {
        Scroller scroller = this.scroller;
        if (scroller.isFinished()) {
            return;
        }
        // abortAnimation leaves the scroller at its final position, and the move point is set to
        // that position below so the next frame shows the finished turn.
        scroller.abortAnimation();
        // A turn is reported only when a rotation actually happened, and the direction is then
        // reset so a later abort cannot rotate again.
        if (advanceBitmaps()) {
            this.pageController.pageLoader.onPageTurned(this.direction);
            setDirection(BaseAnimation.Direction.NONE);
        }
        this.isAnimating = false;
        this.needsRedraw = false;
        setMovePoint(scroller.getFinalX(), scroller.getFinalY());
        this.view.invalidate();
    }

    @Override
    public final boolean advanceBitmaps() {
        // A turn flagged by isTurning falls back to the old page, so the buffers keep their order.
        if (!this.isTurning) {
            int ordinal = this.direction.ordinal();
            ArrayList bitmaps = this.bitmaps;
            // Ordinal 1 turns [prev, cur, next] into [cur, next, prev], so the old next page
            // becomes current.
            if (ordinal == 1) {
                Collections.swap(bitmaps, 0, 1);
                Collections.swap(bitmaps, 1, 2);
                return true;
            }
            // Ordinal 2 turns [prev, cur, next] into [next, prev, cur], so the old previous page
            // becomes current.
            if (ordinal == 2) {
                Collections.swap(bitmaps, 1, 2);
                Collections.swap(bitmaps, 0, 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void drawPage(Canvas canvas) {
        // noPage keeps the frame on the current page when no neighbouring page exists.
        if (this.needsRedraw && !this.noPage) {
            drawPageContent(canvas);
            return;
        }
        canvas.drawBitmap(getBitmap(0), 0.0f, 0.0f, null);
        // A static frame clears isTurning, so a following tap turn rotates the buffers in abort.
        this.isTurning = false;
    }

    public abstract void drawPageContent(Canvas canvas);

    /**
     * Only the sign of offset matters: -5 and -1 both give slot 0, any positive value gives slot
     * 2, and 0 gives the current page.
     */
    @Override
    public final Bitmap getBitmap(int offset) {
        ArrayList bitmaps = this.bitmaps;
        return offset < 0 ? (Bitmap) bitmaps.get(0) : offset > 0 ? (Bitmap) bitmaps.get(2) : (Bitmap) bitmaps.get(1);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        // Any running turn is finished first, so its buffers are rotated before a new gesture
        // draws into them.
        abort();
        int scaledTouchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        setMovePoint(x, y);
        int action = motionEvent.getAction();
        ContentPage contentPage = this.pageController;
        // Action values follow MotionEvent: 1 and 3 (up and cancel) fall through to the release
        // handling below, 2 is a move, and 0 does only the abort and move point above.
        if (action != 1) {
            if (action == 2) {
                // isMoved latches once the finger leaves the touch slop on either axis; with a
                // slop of 8 px, a 9 px move sets it for the rest of the gesture.
                if (!this.isMoved) {
                    this.isMoved = Math.abs(this.downX - ((float) x)) > ((float) scaledTouchSlop) || Math.abs(this.downY - ((float) y)) > ((float) scaledTouchSlop);
                }
                if (this.isMoved) {
                    int lastMoveX = this.moveX;
                    // moveX and moveY stay 0 until a direction is fixed, so this branch runs on
                    // the first real move and again after any return that leaves them unset.
                    if (lastMoveX == 0 && this.moveY == 0) {
                        if (x - this.downX > 0.0f) {
                            this.isNext = false;
                            boolean hasPrev = contentPage.hasPrevPage();
                            setDirection(BaseAnimation.Direction.PREV);
                            // Without a previous page, the gesture is marked noPage and returns
                            // before moveX is set, so later moves repeat this check.
                            if (!hasPrev) {
                                this.noPage = true;
                                return;
                            }
                        } else if (this.noPage) {
                            return;
                        } else {
                            this.isNext = true;
                            boolean hasNext = contentPage.hasNextPage(true);
                            setDirection(BaseAnimation.Direction.NEXT);
                            if (!hasNext) {
                                this.noPage = true;
                                return;
                            }
                        }
                    } else {
                        // After the direction is fixed, a move against it since the last recorded
                        // point sets isTurning: with isNext, moveX 500 and x 520 set it to true,
                        // and a move along the turn clears it.
                        this.isTurning = this.isNext ? x - lastMoveX > 0 : x - lastMoveX < 0;
                    }
                    this.moveX = x;
                    this.moveY = y;
                    this.needsRedraw = true;
                    this.view.invalidate();
                    return;
                }
                return;
            }
            if (action != 3) {
                return;
            }
        }
        this.needsRedraw = false;
        // A release without movement is a tap, and a tap turns only when skipTouch is set.
        if (!this.isMoved) {
            ReaderSettings readerSettings = this.readConfig;
            if (!readerSettings.skipTouch) {
                return;
            }
            // Taps on the right half, or any tap when protectTouchNext is set, go forward: on a
            // 1080 px screen x 541 is next and x 540 is previous.
            boolean next = x > this.screenWidth / 2 || readerSettings.protectTouchNext;
            this.isNext = next;
            if (next) {
                if (!contentPage.hasNextPage(true)) {
                    return;
                }
                setDirection(BaseAnimation.Direction.NEXT);
            } else if (!contentPage.hasPrevPage()) {
                return;
            } else {
                setDirection(BaseAnimation.Direction.PREV);
            }
        } else {
            // A drag whose last point lies within three slops of the start also falls back; with a
            // slop of 8 px, a 20 px drag reverts.
            this.isTurning = Math.abs(this.lastX - this.downX) < ((float) (scaledTouchSlop * 3)) || this.isTurning;
        }
        // Subclasses start the settling scroll in requestRedraw, so nothing animates when no page
        // exists.
        if (!this.noPage) {
            requestRedraw();
        }
        this.view.invalidate();
    }
}
