/*
 * Runnable that writes the topRoot of a RecommendObserver's presenter to the disk cache;
 * RecommendObserver.onNext hands it to HandlerUtils.execute.
 */
package app.books;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.helper.ObjectDiskCache;

/**
 * Mode 0 comes from the RecommendObserver constructor and caches its presenter's topRoot.
 */
public final class CacheWriteTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object data;
    public final int code;

    /**
     * This is the only constructor, so mode is always 0.
     */
    public CacheWriteTask(RecommendObserver target, String data, int code) {
        mode = 0;
        this.target = target;
        this.data = data;
        this.code = code;
    }

    @Override
    public void run() {
        Object obj;
        Object obj2;
        int i;
        switch (mode) {
            case 0:
                obj = target;
                obj2 = data;
                i = code;
                RecommendObserver recommendObserver = (RecommendObserver) obj;

                GlobleApplication globleApplication = GlobleApplication.instance;
                ObjectDiskCache objectDiskCache = ObjectDiskCache.getInstance();
                // Builds the same key that RecommendPresenter.loadTop reads; for type "x" and page
                // 2 the key is KEY_BANDDANx2.
                String key = "KEY_BANDDAN" + ((String) obj2) + i;
                // topRoot is read when the task runs, not when it is created, so a response that
                // arrives in between is the one written.
                objectDiskCache.putObject(key, recommendObserver.presenter.topRoot);
                break;
        }
    }
}
