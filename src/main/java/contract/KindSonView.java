package contract;

import com.garreza.zznovel.books.KindList;

/**
 * The category grid its presenter reports to.
 */
public interface KindSonView {
    void showKindList(KindList list);

    void showEmpty();
}
