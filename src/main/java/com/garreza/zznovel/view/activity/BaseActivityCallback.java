/*
 * Serves as one callback object for three activities, and kind together with the activity's real
 * type decides what each method does. onText handles a tapped word: kind 1 runs a search in a
 * SearchActivity, and any other kind opens KindTagActivity from an IntroActivity. onConfirm
 * ignores kind, empties and recreates the TTS directory of an OtherSettingActivity, then refreshes
 * the size shown for it. cancel does nothing. Each method casts activity, so pairing an instance
 * with the wrong activity type fails with a ClassCastException.
 */
package com.garreza.zznovel.view.activity;

import android.content.Intent;

import com.garreza.zznovel.helper.CommonUtils;
import com.facebook.appevents.g;

import java.io.File;

import app.dialog.TwoButtonCallback;
import app.books.SearchPresenter;
import app.reader.util.FileUtils;
import app.tagview.TextCallback;

public final class BaseActivityCallback implements TwoButtonCallback, TextCallback {

    /**
     * Is 1 for the search hot-word branch of onText; any other value takes the tag branch.
     */
    public final int kind;

    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public void onText(String str) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 1:
                {
                    SearchActivity searchActivity = (SearchActivity) baseActivity;
                    // Null when str is not a key of wordMap. The null is then passed to search and
                    // stored as key.
                    String key = (String) searchActivity.wordMap.get(str);
                    searchActivity.fromSuggestion = true;
                    CommonUtils.hideKeyboard(searchActivity.etSearch);
                    g.r("findbook_click", "hotword", str);
                    searchActivity.etSearch.setText(str);
                    // Moves the cursor to the end of the text just filled in.
                    searchActivity.etSearch.setSelection(str.length());
                    searchActivity.loading.showLoading();
                    ((SearchPresenter) searchActivity.presenter).search(key, str, true);
                    // Is saved after the search starts; retry clicks and load-more paging read key
                    // back as their search keyword.
                    searchActivity.key = key;
                    return;
                }
            default:
                {
                    g.r("bookinfo_click", "tag", str);
                    IntroActivity introActivity = (IntroActivity) baseActivity;
                    int sex = introActivity.gender;
                    int defaultIndex = KindTagActivity.DEFAULT_INDEX;
                    Intent intent = new Intent(introActivity, KindTagActivity.class);
                    // Both extras are read by KindTagActivity: the tapped tag as the category and
                    // the intro's gender as the sex filter.
                    intent.putExtra("CATEKEY", str);
                    intent.putExtra("SEXKEY", sex);
                    introActivity.startActivity(intent);
                    return;
                }
        }
    }

    @Override
    public void onConfirm() {
        String dir = FileUtils.TTS_DIR;
        // Deleting may remove the directory itself, so it is created again for later use.
        FileUtils.deleteRecursive(dir);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        ((OtherSettingActivity) this.activity).cache.setRightContent(FileUtils.formatSize(dir));
        CommonUtils.showToast(2131820625);
    }

    @Override
    public void cancel() {
    }
}
