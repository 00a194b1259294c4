/*
 * Callback that receives a HotBook result together with a boolean named today.
 */
package R;

import com.garreza.zznovel.books.HotBook;

public interface HotBookCallback {
    void onResult(HotBook bean, boolean today);
}
