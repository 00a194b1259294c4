/*
 * Supplies the emission logic for two reactive sources tied to one chapter index. The Single
 * variant loads the chapter content through CallbackHandler, honouring pageView.fromCache. The
 * Observable variant emits the index, and marks it as loading, only when the network is up and no
 * chapter file exists. Otherwise it drops the index from requestedChapters.
 */
package app.reader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.garreza.zznovel.db.CallbackHandler;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.view.activity.ZhuActivity;

import app.reader.util.ChapterFiles;

import java.util.ArrayList;

public final class ChapterLoadTask implements ObservableOnSubscribe<Integer>, SingleOnSubscribe<Chapter> {

    public final int mode;
    public final ChapterPageLoader reader;
    public final int index;

    public ChapterLoadTask(ChapterPageLoader reader, int index, int mode) {
        this.mode = mode;
        this.reader = reader;
        this.index = index;
    }

    @Override
    public void subscribe(SingleEmitter<Chapter> callback) {
        // Both subscribe methods read activity.getChapters().get(index), so index must lie within
        // the current chapter list.
        Zhang chapter = (Zhang) this.reader.activity.getChapters().get(this.index);
        callback.onSuccess(new CallbackHandler(this.reader).loadChapterContent(chapter, this.reader.pageView.fromCache));
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        boolean networkAvailable = CommonUtils.isNetworkConnected();
        ZhuActivity activity = this.reader.activity;
        // Only request chapters from the network that are not cached yet
        if (networkAvailable && !ChapterFiles.hasChapterFile((Zhang) activity.getChapters().get(this.index))) {
            this.reader.updateLoadingList(ChapterPageLoader.listHandle.ADD, ((Zhang) activity.getChapters().get(this.index)).uniqueId);
            emitter.onNext(this.index);
        } else {
            ArrayList requested = this.reader.requestedChapters;
            if (requested.contains(this.index)) {
                requested.remove(Integer.valueOf(this.index));
            }
        }
        // onComplete is called on both paths, so the stream ends after at most one emission.
        emitter.onComplete();
    }
}
