// Stand-in for a view of TradPlus's ADX SDK (its name is obfuscated in the SDK; not served by any
// Maven registry): TabOrPrivacyClickListener casts its container to it.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }
}
