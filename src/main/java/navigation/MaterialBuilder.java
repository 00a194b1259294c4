package navigation;

import androidx.core.content.ContextCompat;

import com.garreza.zznovel.custom.pagerbottomtabstrip.PageNavigationView;

import java.util.ArrayList;

/** Collects the tabs of a PageNavigationView; MainActivity turns them into item views. */
public class MaterialBuilder {
    public final PageNavigationView navigationView;
    public final ArrayList<ItemConfig> items = new ArrayList<>();
    public boolean tintIcon = true;
    public int defaultColor;
    /** Title colour of unchecked tabs when none is set. */
    public final int fallbackColor = 0x56000000;

    public MaterialBuilder(PageNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    /** The first drawable shows while the tab is unchecked, the second while it is checked. */
    public MaterialBuilder addItem(int drawableRes, int checkedDrawableRes, String title) {
        ItemConfig item = new ItemConfig();
        item.defaultDrawable = ContextCompat.getDrawable(navigationView.getContext(), drawableRes);
        item.checkedDrawable = ContextCompat.getDrawable(navigationView.getContext(), checkedDrawableRes);
        item.title = title;
        item.checkedColor = 0xFF656CEE;
        items.add(item);
        return this;
    }
}
