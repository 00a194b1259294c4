/*
 * Reacts to system UI visibility changes for one view by calling Utils.a on it whenever the
 * navigation bar is not hidden.
 */
package app.support;

import android.view.View;

import com.tp.adx.sdk.util.Utils;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;

    public SystemUiVisibilityListener(View v) {
        view = v;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION is bit 0x2. Visibility 0 passes this test and triggers
        // the call, while 2 or 6 skips it.
        if((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            Utils.a(this.view);
        }
    }
}
