/*
 * Loads the bookshelf for BooksFragment. loadShelf takes one of three paths: restore a device copy
 * when DeviceInfo allows it and BEGINAPP is still true, fetch recommended books while
 * RECOMMENDONCE is unset, or just refresh. refreshShelf shows the stored books and sends their ids
 * and the last update time to the server; BookChangeObserver and BookUpdateTask then store the
 * changes. The updating flag keeps one change request in flight at a time.
 */
package app.books;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.BookRoot;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.fragment.BooksFragment;

import device.DeviceInfo;
import app.net.ApiService;
import app.net.RemoteApi;
import app.net.RetrofitProvider;
import contract.BooksPresenterApi;

import java.util.List;

public final class BookShelfPresenter extends BasePresenter2 implements BooksPresenterApi {

    /**
     * Set by BookLoadObserver.onNext; its data becomes the shelf in onComplete.
     */
    public BookRoot rootData;
    /**
     * The shelf list last loaded; BookChangeObserver reads it and BookUpdateTask replaces it after
     * storing changes.
     */
    public List books;
    public boolean updating = false;

    public BookShelfPresenter() {
        super(0);
    }

    @Override
    public final void detachView() {

    }

    /**
     * Shows the shelf books and asks the server for their changes.
     */
    public final void refreshShelf() {
        // A call while a request is pending returns at once; BookChangeObserver clears updating in
        // onError and onComplete.
        if (updating) {
            return;
        }
        updating = true;
        List list = BookStore.getSortedBooks();
        books = list;
        if (list != null && !list.isEmpty()) {
            ((BooksFragment) view).showBooks(list);
        }
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                Book book = (Book) list.get(i);
                // Each book's check flag is reset while the ids are joined by commas with no
                // trailing comma, so ids a, b and c give "a,b,c".
                book.check = false;
                if (i == list.size() - 1) {
                    builder.append(book._id);
                } else {
                    builder.append(book._id).append(",");
                }
            }

            // The stored last update time, empty until BookUpdateTask first saves one, is sent
            // along with the ids.
            String str = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("bookShelfLastUpdateTime", "");
            RetrofitProvider.buildRetrofit()
                    .create(ApiService.class)
                    .fetchBookChanges(builder.toString(), str, CommonUtils.language)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BookChangeObserver(this, list));
        } else {
            // A null or empty shelf sends no request, so updating is cleared here directly.
            books = list;
            ((BooksFragment) view).showBooks(list);
            updating = false;
        }
    }

    public final void loadShelf() {
        if (DeviceInfo.canRestoreCopy() && ((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("BEGINAPP", true)) {
            loadSavedBook();
        } else if (!((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("RECOMMENDONCE", false)) {
            // Sends 1 when AppLocalSet.isSexMan() is false, else 0.
            int i = !AppLocalSet.isSexMan() ? 1 : 0;
            String str = CommonUtils.language;
            String str2 = DeviceInfo.getDeviceId();
            RetrofitProvider.buildRetrofit()
                    .create(ApiService.class)
                    .fetchRecommendBooks(i, str2, str)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BookLoadObserver(this, 0));
        } else {
            refreshShelf();
        }
    }

    public final void loadSavedBook() {
        String saveId = DeviceInfo.getCopyId();
        // A copy id containing this device's id is dropped; an id without the "dev_copy_qz_"
        // prefix is replaced by the SAVEID preference.
        if (saveId.contains(DeviceInfo.getDeviceId())) {
            saveId = "";
        } else if (!saveId.startsWith("dev_copy_qz_")) {
            saveId = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("SAVEID", "");
        }
        // With nothing to restore the shelf is refreshed and the method returns.
        if (TextUtils.isEmpty(saveId)) {
            refreshShelf();
            return;
        }
        RemoteApi.fetchDevCopy(saveId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BookLoadObserver(this, 1));
    }
}
