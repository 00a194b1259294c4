package app.reader;

import N1.B_2;
import N1.n_2;
import N1.o_2;
import N1.z_2;

import com.garreza.zznovel.db.CallbackHandler;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.NetPageLoader$listHandle;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.view.activity.ZhuActivity;

import app.reader.util.ChapterFiles;

import java.util.ArrayList;

/**
 * Works on the chapter at index in the activity's chapter list. index must be inside that list, or
 * the get() calls throw.
 */
public final class ChapterLoadTask implements o_2, B_2 {

    public final int mode;
    public final ChapterPageLoader reader;
    public final int index;

    public ChapterLoadTask(ChapterPageLoader reader, int index, int mode) {
        this.mode = mode;
        this.reader = reader;
        this.index = index;
    }

    @Override
    public void b(z_2 callback) {
        Zhang chapter = (Zhang) this.reader.activity.getChapters().get(this.index);
        // pageView.fromCache is passed through unchanged, so this load follows the page view's
        // current cache setting.
        callback.onSuccess(new CallbackHandler(this.reader).loadChapterContent(chapter, this.reader.pageView.fromCache));
    }

    @Override
    public void c(n_2 emitter) {
        boolean networkAvailable = CommonUtils.isNetworkAvailable();
        ZhuActivity activity = this.reader.activity;
        // Only request chapters from the network that are not cached yet
        if (networkAvailable && !ChapterFiles.isChapterCached((Zhang) activity.getChapters().get(this.index))) {
            // The chapter is marked as loading before its index is emitted. The observer then
            // clears that mark when the fetch ends, whether it succeeds or fails.
            this.reader.updateLoadingList(NetPageLoader$listHandle.ADD, ((Zhang) activity.getChapters().get(this.index)).uniqueId);
            emitter.onNext(this.index);
        } else {
            // The device is offline or the chapter is already cached, so nothing is emitted. The
            // index is released here; otherwise it would stay in requestedChapters.
            ArrayList requested = this.reader.requestedChapters;
            if (requested.contains(this.index)) {
                requested.remove(Integer.valueOf(this.index));
            }
        }
        // Both branches complete, so subscribers see the end even when nothing was emitted.
        emitter.onComplete();
    }
}
