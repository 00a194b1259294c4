/*
 * Keeps the bottom tabs in step with the pager: when a page is selected, the tab at the same index
 * is checked.
 */
package navigation;

import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.custom.pagerbottomtabstrip.PageNavigationView;

/** Checks the tab of the page the pager turned to. */
public class NavigationPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PageNavigationView navigationView;

    public NavigationPageListener(PageNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onPageSelected(int position) {
        NavigationController controller = navigationView.controller;
        // A null controller means the page change is ignored. A tab that is already selected is
        // not selected again.
        if (controller != null && controller.itemLayout.getSelected() != position) {
            controller.setSelect(position);
        }
    }
}
