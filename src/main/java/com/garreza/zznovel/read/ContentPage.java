package com.garreza.zznovel.read;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.codeless.TaskRunnable;
import app.reader.Chapter;
import app.reader.ChapterPageLoader;
import app.reader.ShowChar;
import app.reader.animation.CoverAnimation;
import app.reader.animation.NoneAnimation;
import app.reader.animation.PageAnimation;
import app.reader.animation.ScrollPageAnimation;
import app.reader.animation.SlideTurnAnimation;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.animation.BaseAnimation;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.garreza.zznovel.view.activity.ZhuActivityPresenter;

/**
 * The page view of the reader. The loader draws pages into the animation's bitmaps; this view
 * shows them, feeds touches to the animation and tells the loader when a turn has finished.
 */
public class ContentPage extends View {

    public enum SelectMode {
        Normal, PressSelectText
    }

    public ChapterPageLoader pageLoader;
    public PageAnimation pageAnimation;
    /** Set once the view has a size; until then the loader only stores positions. */
    public boolean viewReady;
    /** Whether chapters are read from the files the loader caches. */
    public boolean fromCache = true;
    public ZhuActivity activity;
    public int statusBarHeight;
    public int viewWidth;
    public int viewHeight;
    public int downX;
    public int downY;
    public boolean isMoved;
    public boolean isLongPressed;
    public ShowChar firstSelectedChar;
    public ShowChar lastSelectedChar;
    public SelectMode selectMode = SelectMode.Normal;
    public ZhuActivityPresenter listener;
    public final TaskRunnable longPressTask = new TaskRunnable(this, 3);

    public ContentPage(Context context) {
        super(context);
    }

    public ContentPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setTouchListener(ZhuActivityPresenter listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        viewReady = true;
        if (pageLoader != null) {
            pageLoader.setViewSize(w, h);
        }
    }

    /**
     * Scroll mode keeps the margins out of the scrolled area; the page-flip modes cover the whole
     * view. Nothing is built before the view has a size.
     */
    public void setPageMode(BaseAnimation.Mode mode, int top, int bottom) {
        if (!viewReady) return;
        switch (mode) {
            case SCROLL:
                pageAnimation = new ScrollPageAnimation(viewWidth, viewHeight, top, bottom, this, this);
                break;
            case SLIDE:
                pageAnimation = new SlideTurnAnimation(viewWidth, viewHeight, this, this);
                break;
            case NONE:
                pageAnimation = new NoneAnimation(viewWidth, viewHeight, this, this);
                break;
            default:
                pageAnimation = new CoverAnimation(viewWidth, viewHeight, this, this);
                break;
        }
    }

    /** Draws the page at delta (-1 previous, 0 current, 1 next) into its bitmap. */
    public void refreshPage(int delta) {
        if (!viewReady || pageLoader == null || pageAnimation == null) return;
        pageLoader.drawPage(pageAnimation.getBitmap(delta), delta);
        invalidate();
    }

    public void jumpToPage(int pageIndex) {
        pageLoader.setCurrentPage(pageIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageAnimation != null) {
            pageAnimation.drawPage(canvas);
        }
    }

    /**
     * Moves the animation along its scroller. When the scroller is done, a turn that went through
     * rotates the bitmaps and the loader moves to the new page.
     */
    @Override
    public void computeScroll() {
        PageAnimation animation = pageAnimation;
        if (animation == null) return;
        Scroller scroller = animation.scroller;
        if (scroller.computeScrollOffset()) {
            animation.setMovePoint(scroller.getCurrX(), scroller.getCurrY());
            if (scroller.getFinalX() != scroller.getCurrX() || scroller.getFinalY() != scroller.getCurrY()) {
                invalidate();
                return;
            }
        } else if (!animation.isAnimating) {
            return;
        }
        animation.isAnimating = false;
        animation.needsRedraw = false;
        if (animation.advanceBitmaps()) {
            pageLoader.onPageTurned(animation.direction);
            animation.setDirection(BaseAnimation.Direction.NONE);
        }
        invalidate();
    }

    /** A previous page exists in this chapter, or the previous chapter has been laid out. */
    public boolean hasPrevPage() {
        if (pageLoader == null) return false;
        if (pageLoader.pageIndex > 0) return true;
        Chapter prev = pageLoader.getPrevPage().page;
        return pageLoader.chapterIndex > 0 && prev != null && prev.status == TxtChapter.Status.FINISH
                && !prev.pages.isEmpty();
    }

    /**
     * A next page exists in this chapter, or the book has a next chapter. A user's turn (byTouch)
     * past the book's last page is told so.
     */
    public boolean hasNextPage(boolean byTouch) {
        if (pageLoader == null) return false;
        Chapter cur = pageLoader.getCurPage().page;
        if (cur != null && pageLoader.pageIndex < cur.pages.size() - 1) return true;
        if (byTouch && pageLoader.chapterIndex >= pageLoader.book.realSize - 1) {
            CommonUtils.showToast(R.string.nextdone);
        }
        return pageLoader.chapterIndex < pageLoader.book.realSize - 1 && pageLoader.getNextPage().page != null;
    }

    /** Turns one page as a tap at the right (NEXT) or left (PREV) edge would. */
    public void startPageAnim(BaseAnimation.Direction direction) {
        PageAnimation animation = pageAnimation;
        if (animation == null || animation instanceof ScrollPageAnimation) return;
        animation.abort();
        boolean next = direction == BaseAnimation.Direction.NEXT;
        float x = next ? viewWidth : 0;
        animation.isTurning = false;
        animation.noPage = false;
        animation.isNext = next;
        animation.setDownPoint(x, viewHeight);
        animation.setMovePoint(x, viewHeight);
        if (next ? !hasNextPage(true) : !hasPrevPage()) return;
        animation.setDirection(direction);
        animation.requestRedraw();
    }

    /**
     * A tap in the middle fifth-by-third of the view toggles the reader's controls; a long press
     * picks the pressed character; every other touch turns pages through the animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        PageAnimation animation = pageAnimation;
        if (animation == null || pageLoader == null) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isMoved = false;
                isLongPressed = false;
                selectMode = SelectMode.Normal;
                animation.isStarted = false;
                animation.begin(x, y);
                postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!isMoved && (Math.abs(downX - x) > slop || Math.abs(downY - y) > slop)) {
                    isMoved = true;
                    removeCallbacks(longPressTask);
                }
                if (isLongPressed) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                if (isLongPressed) {
                    isLongPressed = false;
                    return true;
                }
                if (!isMoved && x > viewWidth / 5 && x < viewWidth * 4 / 5
                        && y > viewHeight / 3 && y < viewHeight * 2 / 3) {
                    if (listener != null) {
                        listener.toggleSettings();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        animation.onTouchEvent(event);
        return true;
    }
}
