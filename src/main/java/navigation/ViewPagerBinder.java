package navigation;

import com.garreza.zznovel.custom.pagerbottomtabstrip.PageNavigationView;

/** Holds the navigation view that MainActivity links with its pager. */
public class ViewPagerBinder {
    public final PageNavigationView navigationView;

    public ViewPagerBinder(PageNavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
