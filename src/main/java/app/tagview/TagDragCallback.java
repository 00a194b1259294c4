/*
 * Drives drag-and-drop reordering of tags in a TagContainerLayout through ViewDragHelper. Drags
 * are clamped to the container's padded area, and the helper's drag state is copied into the
 * container. On release the tag snaps to the nearest slot stored in childPositions. The child
 * list, each view's integer tag and the view hierarchy are then reordered to match.
 */
package app.tagview;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.garreza.zznovel.custom.tagview.TagContainerLayout;

import java.util.ArrayList;

public final class TagDragCallback extends ViewDragHelper.Callback {

    public final TagContainerLayout container;

    public TagDragCallback(TagContainerLayout layout) {
        this.container = layout;
    }

    @Override
    public final int clampViewPositionHorizontal(View childView, int left, int dx) {
        TagContainerLayout viewGroup = this.container;
        int paddingLeft = viewGroup.getPaddingLeft();
        int maxLeft = viewGroup.getWidth() - childView.getWidth() - viewGroup.getPaddingRight();
        // Keeps the child fully inside the padding: with width 500, padding 10 on each side and a
        // child 100 wide, left is held between 10 and 390.
        return Math.min(Math.max(left, paddingLeft), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View childView, int top, int dy) {
        TagContainerLayout viewGroup = this.container;
        int paddingTop = viewGroup.getPaddingTop();
        int maxTop = viewGroup.getHeight() - childView.getHeight() - viewGroup.getPaddingBottom();
        return Math.min(Math.max(top, paddingTop), maxTop);
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // The measured space left beside the child; a positive range lets ViewDragHelper treat
        // horizontal movement as a drag.
        return this.container.getMeasuredWidth() - view.getMeasuredWidth();
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        return this.container.getMeasuredHeight() - view.getMeasuredHeight();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
        // Stored so that DispatchRunnable skips a long press unless this is 0, the idle state.
        this.container.tagViewState = state;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        TagContainerLayout tagchildContainer = container;
        tagchildContainer.requestDisallowInterceptTouchEvent(false);
        int newIndex = TagContainerLayout.DEFAULT_POSITION;
        int left = releasedChild.getLeft();
        int top = releasedChild.getTop();
        // childPositions holds one x,y pair per index, so slot i lies at 2i and 2i+1; the row
        // search starts from the dragged view's own slot.
        int index = (Integer)releasedChild.getTag();
        int nearestTop = tagchildContainer.childPositions[(index * 2) + 1];
        int x = tagchildContainer.childPositions[(index * 2)];
        // Snap to the nearest row first, then to the nearest slot within that row.
        int y = Math.abs(top - nearestTop);
        for (int i = 0; i < tagchildContainer.childPositions.length / 2; i++) {
            if (Math.abs(top - tagchildContainer.childPositions[(i * 2) + 1]) < y) {
                nearestTop = tagchildContainer.childPositions[(i * 2) + 1];
                y = Math.abs(top - nearestTop);
            }
        }
        // The second pass keeps only slots in the chosen row and takes the x closest to left; for
        // example, pairs (0,0),(100,0),(0,50) with left 80 and top 10 pick row 0, then x 100.
        y = 0;
        int matchCount = 0;
        int minDistanceX = 0;
        while (y < tagchildContainer.childPositions.length / 2) {
            if (tagchildContainer.childPositions[(y * 2) + 1] == nearestTop) {
                if (matchCount == 0) {
                    x = tagchildContainer.childPositions[y * 2];
                    minDistanceX = Math.abs(left - x);
                } else {
                    if (Math.abs(left - tagchildContainer.childPositions[(y * 2)]) < minDistanceX) {
                        x = tagchildContainer.childPositions[y * 2];
                        minDistanceX = Math.abs(left - x);
                    }
                }
                matchCount++;
            }
            y++;
        }
        int[] nearestXY = new int[] {x, nearestTop};
        int finalLeft = nearestXY[0];
        int finalTop = nearestXY[1];
        int newPosition = 0;
        // Maps the chosen coordinates back to a slot index, and the last match wins if several
        // slots share them; the example above gives 1.
        for (y = 0; y < tagchildContainer.childPositions.length / 2; y++) {
            if (finalLeft == tagchildContainer.childPositions[y * 2] && finalTop == tagchildContainer.childPositions[(y * 2) + 1]) {
                newPosition = y;
            }
        }
        int originalPosition = (Integer)releasedChild.getTag();
        // The list is updated before the tags so that indexOf returns each view's new position;
        // the hierarchy is then moved by the same indices to stay in step with the list.
        tagchildContainer.childViews.remove(originalPosition);
        tagchildContainer.childViews.add(newPosition, releasedChild);
        for (View view : (ArrayList<View>) tagchildContainer.childViews) {
            view.setTag(Integer.valueOf(tagchildContainer.childViews.indexOf(view)));
        }
        tagchildContainer.removeViewAt(originalPosition);
        tagchildContainer.addView(releasedChild, newPosition);
        tagchildContainer.dragHelper.settleCapturedViewAt(nearestXY[0], nearestXY[1]);
        tagchildContainer.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Blocks parent interception on every capture attempt, even when dragEnabled is false and
        // the capture is refused; onViewReleased turns it back on.
        this.container.requestDisallowInterceptTouchEvent(true);
        return this.container.dragEnabled;
    }
}
