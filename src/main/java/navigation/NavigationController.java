/*
 * Registers tab-selection listeners and selects tabs by index. Both methods go straight to
 * itemLayout, so it must be set before either is called.
 */
package navigation;

import com.garreza.zznovel.custom.pagerbottomtabstrip.internal.MaterialItemLayout;

/** Drives a PageNavigationView's item row. */
public class NavigationController {
    public ViewPagerBinder binder;
    public MaterialItemLayout itemLayout;

    public void addTabItemSelectedListener(MaterialItemLayout.TabSelectedListener listener) {
        itemLayout.listeners.add(listener);
    }

    public void setSelect(int index) {
        itemLayout.select(index, true);
    }
}
