// Stand-in for TradPlus's ADX SDK screen com.tp.adx.sdk.ui.InnerWebViewActivity (not served by any
// Maven registry): the class TabOrPrivacyClickListener names in its intent. Nothing in the app
// reaches it, so it is not in the manifest.
package com.tp.adx.sdk.ui;

import android.app.Activity;

public class InnerWebViewActivity extends Activity {
}
