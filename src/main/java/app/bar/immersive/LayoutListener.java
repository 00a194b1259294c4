/*
 * Serves as one global-layout callback for two kinds of target, chosen by type. For an
 * ImmersionHelper, it compares the window's visible frame with the content height to find how much
 * the soft keyboard covers, then pads the content view by that amount and stores the last inset to
 * skip repeat work. For an ExpandLayout, it unregisters itself after the first layout, stores the
 * measured width and lays out the text with it.
 */
package app.bar.immersive;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.garreza.zznovel.view.ExpandLayout;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 0: keyboard padding for an ImmersionHelper, otherwise width setup for an ExpandLayout
    public final int type;
    /**
     * Cast according to type, so the target must match: an ImmersionHelper for 0, an ExpandLayout
     * for any other value.
     */
    public final Object target;

    public LayoutListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.type) {
            case 0:
                final ImmersionHelper helper = ((ImmersionHelper) this.target);
                // needsPadding is fixed when the helper is built (portrait, or a smallest width of
                // 600dp or more); without it the layout pass does nothing.
                if (helper.needsPadding) {
                    Rect frame = new Rect();
                    helper.decorView.getWindowVisibleDisplayFrame(frame);
                    if (helper.config.fitsSystemWindows) {
                        helper.contentView.getHeight();
                    } else if (helper.childView != null) {
                        // hl is the part of the content hidden below the visible frame; e.g. a
                        // content height of 2000 with a frame bottom of 1200 gives 800 pixels
                        // covered.
                        int hl = helper.contentView.getHeight() - frame.bottom;
                        int bottom = helper.config.lightStatusBar ? hl - helper.navigationBarHeight : hl;
                        if (helper.config.lightStatusBar && hl == helper.navigationBarHeight) {
                            hl -= helper.navigationBarHeight;
                        }
                        // Padding is set only when the inset changes, so repeated layout passes
                        // with the keyboard in the same state skip setPadding, which would itself
                        // request another layout.
                        if (bottom != helper.lastInset) {
                            // The child keeps its original left, top and right padding, with the
                            // covered height added to its original bottom padding.
                            helper.contentView.setPadding(helper.paddingLeft, helper.paddingTop, helper.paddingRight
                                    , hl + helper.paddingBottom);
                            helper.lastInset = bottom;
                        }
                    } else {
                        int hl = helper.contentView.getHeight();
                        hl -= frame.bottom;

                        int bottom;
                        if (helper.config.navigationBarTint && helper.config.navigationBarPadding) {
                            int inset = helper.config.lightStatusBar ? hl - helper.navigationBarHeight : hl;
                            if (helper.config.lightStatusBar && hl == helper.navigationBarHeight) {
                                hl -= helper.navigationBarHeight;
                            }
                            bottom = hl;
                            hl = inset;
                        } else {
                            bottom = hl;
                        }

                        if (hl != helper.lastInset) {
                            // Without a child view, the content frame gets the covered height as
                            // its only padding.
                            helper.contentView.setPadding(0, 0, 0, bottom);
                            helper.lastInset = hl;
                        }
                    }
                }
                break;
            default:
                ExpandLayout layout = (ExpandLayout) this.target;
                ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) { // 是否已经就绪
                    // Removing itself first makes this branch run once, on the first layout that
                    // yields a measured width.
                    viewTreeObserver.removeOnGlobalLayoutListener(layout.layoutListener); // 移除就绪接口
                }
                // 获取控件宽度
                layout.viewWidth = layout.getMeasuredWidth();

                Log.d("ExpandLayout", "onGlobalLayout,控件宽度 = " + layout.viewWidth);
                int expandedWidth = layout.viewWidth;

                // Layout is skipped while there is no content; exceptions from initLayout are
                // swallowed, which leaves the view as it was.
                if (!TextUtils.isEmpty(layout.content)) {
                    try {
                        layout.initLayout(expandedWidth); // 初始化
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

}
