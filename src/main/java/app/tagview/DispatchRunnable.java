/*
 * Runs a deferred action on a target picked by an integer kind: a long-press check on a TagView,
 * or a scan of a DiskCache directory that rebuilds its size, file count and per-file modification
 * times. The long-press branch reads the drag state that TagDragCallback writes into the parent
 * TagContainerLayout.
 */
package app.tagview;

import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.garreza.zznovel.custom.tagview.TagView;
import com.garreza.zznovel.helper.DiskCache;

import java.io.File;

/**
 * Runs one of several posted actions on its target, chosen by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 is a TagView's long press, 8 the DiskCache scan; other values
     * do nothing.
     */
    public final int kind;

    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        int index = 0;
        switch (kind) {
            case 0:
                TagView tagView = (TagView) obj;
                // Goes on only if the touch has neither moved nor lifted and the parent's drag
                // state is 0, the idle value ViewDragHelper reports, so a drag in progress
                // suppresses the long press.
                if (!tagView.isMoved && !tagView.isUp && ((TagContainerLayout) tagView.getParent()).getTagViewState() == 0) {
                    tagView.longClickHandled = true;
                    TextCallback callback = tagView.textCallback;
                    int position = (Integer) tagView.getTag();
                    tagView.getText();
                    callback.getClass();
                    return;
                }
                return;
            case 10:
                noOp();
                return;
            case 8:
                DiskCache diskCache = (DiskCache) obj;
                // listFiles returns null when the directory is missing or unreadable, and then the
                // cached totals stay as they were.
                File[] listFiles = diskCache.cacheDir.listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    int sizeSum = 0;
                    int count = 0;
                    while (index < length) {
                        File file = listFiles[index];
                        diskCache.getClass();
                        sizeSum += (int) file.length();
                        count++;
                        diskCache.lastModifiedByFile.put(file, Long.valueOf(file.lastModified()));
                        index++;
                    }
                    // Totals are set once after the loop, so readers never see partial sums.
                    diskCache.totalSize.set(sizeSum);
                    diskCache.fileCount.set(count);
                    return;
                }
                return;
        }
    }
}
