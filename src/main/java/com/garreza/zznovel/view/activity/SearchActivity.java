/*
 * Book search screen backed by a SearchPresenter. loadData requests hot keys for the TYPE intent
 * extra, and results come back through showHotKeys, showMatchResult, showSearchResult and
 * showLoadingError. Hot words fill the tag view, while up to ten randomly picked hot names fill a
 * two-column grid. Typed text feeds a match list; a search or a tapped suggestion calls
 * presenter.search and shows books in a list that loads more pages. key keeps the last searched
 * keyword.
 */
package com.garreza.zznovel.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.SearchView;
import app.books.BasePresenter;
import app.books.SearchPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.HotKeys;
import com.garreza.zznovel.books.Keys;
import com.garreza.zznovel.books.MatchRoot;
import com.garreza.zznovel.books.SearchBook;
import com.garreza.zznovel.books.SearchRoot;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.adapter.HotKeyAdapter;
import com.garreza.zznovel.recyler.adapter.MatchAdapter;
import com.garreza.zznovel.recyler.adapter.ResultAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {
   public HotKeys hotKeyData;
   @BindView(R.id.et_search)
   EditText etSearch;
   @BindView(R.id.iv_search)
   ImageView ivSearch;
   @BindView(R.id.tags)
   TagContainerLayout tags;
   @BindView(R.id.loading)
   LoadingLayout loading;
   @BindView(R.id.hot_keys)
   RecyclerView hotKeys;
   @BindView(R.id.books)
   RecyclerView books;
   @BindView(R.id.iv_clear)
   ImageView ivClear;
   @BindView(R.id.smart_refresh)
   SmartRefreshLayout smartRefresh;
   public HotKeyAdapter hotKeyAdapter;
   public ResultAdapter resultAdapter;
   @BindView(R.id.matchs)
   RecyclerView matchs;
   public MatchAdapter matchAdapter;
   public int searchType;
   public static final int DEFAULT_TYPE = 0;
   public List hotWords = new ArrayList<>();
   public final HashMap wordMap = new HashMap<>();
   public boolean fromSuggestion = false;

   public String key;

   @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_clear, R.id.refresh})
   public void click(View var1) {
      switch(var1.getId()) {
      case R.id.refresh:
         com.facebook.appevents.g.r("findbook_click", "refresh", "refresh");
         this.refreshHotKeys();
         return;
      case R.id.iv_back:
         // While the trimmed text is non-empty, back only clears the box; it finishes the screen
         // only when the box is already empty, as onBackPressed does.
         if (!TextUtils.isEmpty(this.etSearch.getText().toString().trim())) {
            this.etSearch.setText("");
            return;
         }
         this.finish();
         return;
      case R.id.iv_clear:
         this.etSearch.setText("");
         return;
      case R.id.iv_search: {
         // Blank or whitespace-only input is ignored; otherwise the trimmed text is passed as both
         // search arguments.
         String keyword = this.etSearch.getText().toString().trim();
         if (!TextUtils.isEmpty(keyword)) {
            this.loading.show();
            ((SearchPresenter)this.presenter).search(keyword, keyword, true);
            this.key = keyword;
         }
         break;
      }
      default:
         break;
      }
   }

   @Override
   public final int getLayoutId() {
      return R.layout.activity_search;
   }

   @Override
   public final void loadData() {
      // A missing TYPE extra means 0, and that value chooses which hot keys are loaded.
      this.searchType = this.getIntent().getIntExtra("TYPE", 0);
      this.loading.show();
      ((SearchPresenter)this.presenter).loadHotKeys(this.searchType);
   }

   @Override
   public final void initView() {
      com.facebook.appevents.g.q("findbook_show");
      this.tags.setOnTagClickListener(new BaseActivityCallback(this, 1));
      this.etSearch.addTextChangedListener(new EditTextWatcher(this, 0));
      this.etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
      View editText = this.etSearch;
      if (editText != null) {
         editText.setFocusable(true);
         editText.setFocusableInTouchMode(true);
         editText.requestFocus();
         // Focuses the box and forces the soft keyboard up so typing can start at once.
         InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService("input_method");
         if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
         }
      }

      HotKeyAdapter adapter = new HotKeyAdapter();
      adapter.activity = this;
      this.hotKeyAdapter = adapter;
      this.hotKeys.setLayoutManager(new GridLayoutManager(this, 2));
      this.hotKeys.setAdapter(this.hotKeyAdapter);
      ResultAdapter adapter1 = new ResultAdapter();
      adapter1.activity = this;
      this.resultAdapter = adapter1;
      LinearLayoutManager manager = new LinearLayoutManager(this);
      this.books.setLayoutManager(manager);
      this.books.setAdapter(this.resultAdapter);
      this.books.addOnScrollListener(new SearchScrollListener(this, manager));
      this.smartRefresh.setOnLoadMoreListener(new DelayedActionTask(this, 3));
      MatchAdapter matadapter = new MatchAdapter();
      matadapter.activity = this;
      this.matchAdapter = matadapter;
      this.matchs.setLayoutManager(new LinearLayoutManager(this));
      this.matchs.setAdapter(this.matchAdapter);
      this.loading.retryListener = new ClickDispatcher(this, 1);
   }

   @Override
   public final BasePresenter createPresenter() {
      SearchPresenter presenter = new SearchPresenter();
      // A new presenter starts at page 0 and not loading.
      presenter.page = 0;
      presenter.loading = false;
      return presenter;
   }

   /**
    * var1 holds the books, var2 the keyword and var4 the page number that is logged; var3 true
    * replaces the shown list, and false appends to it as a further page.
    */
   public final void showSearchResult(SearchRoot var1, String var2, boolean var3, int var4) {
      this.loading.close();
      this.smartRefresh.finishLoadMore();
      List<SearchBook> list;
      // A null root is handled like an empty book list.
      if (var1 == null) {
         list = null;
      } else {
         list = var1.books;
      }

      if (list != null && !list.isEmpty()) {
         this.smartRefresh.setVisibility(View.VISIBLE);
         this.matchs.setVisibility(View.GONE);
         if (var3) {
            ResultAdapter adapter = this.resultAdapter;
            adapter.results = list;
            adapter.keyword = var2;
            adapter.notifyDataSetChanged();
            this.books.scrollToPosition(0);
         } else {
            ResultAdapter adapter = this.resultAdapter;
            List data = adapter.results;
            if (data != null) {
               data.addAll(list);
               adapter.notifyDataSetChanged();
            } else {
               // With no earlier list, the new page becomes the list and the adapter's existing
               // keyword is kept.
               String keyword = adapter.keyword;
               adapter.results = list;
               adapter.keyword = keyword;
               adapter.notifyDataSetChanged();
            }
         }

         com.facebook.appevents.g.t("findbook_result_show", "keyword", var2, "booknum", String.valueOf(this.resultAdapter.getItemCount()), "page", String.valueOf(var4));
         SmartRefreshLayout smartRefresh = this.smartRefresh;
         // Load-more stays on only while a page holds at least 20 books; for example, a page of 20
         // keeps it on and a page of 19 turns it off.
         boolean var6 = list.size() >= 20;
         smartRefresh.setEnableLoadMore(var6);
         return;
      }

      // No books: a replacing search shows the empty layout and logs it, while an empty appended
      // page only turns load-more off and leaves the shown results.
      if (var3) {
         this.loading.setEmptyText(this.getString(2131820955));
         LoadingLayout loading = this.loading;
         loading.showLayout(loading.emptyLayoutId);
         com.facebook.appevents.g.r("findbook_result_noid", "keyword", var2);
      }

      SmartRefreshLayout smartRefresh = this.smartRefresh;
      smartRefresh.setEnableLoadMore(false);
   }

   /**
    * Fills the box with var2 and searches with var1 as the key; var3 chooses which of two click
    * events is logged.
    */
   public final void searchKeyword(String var1, String var2, boolean var3) {
      if (var3) {
         com.facebook.appevents.g.r("findbook_fenci_click", "keyword", var1);
      } else {
         com.facebook.appevents.g.r("findbook_click", "hotname", var1);
      }

      CommonUtils.hideKeyboard(this.etSearch);
      // Set before setText, which fires the text watcher added in initView.
      this.fromSuggestion = true;
      this.etSearch.setText(var2);
      // Puts the cursor at the end of the inserted text.
      this.etSearch.setSelection(var2.length());
      this.loading.show();
      ((SearchPresenter)this.presenter).search(var1, var2, true);
      this.key = var1;
   }

   @Override
   public final void onBackPressed() {
      String var1 = this.etSearch.getText().toString().trim();
      if (!TextUtils.isEmpty(var1)) {
         this.etSearch.setText("");
      } else {
         super.onBackPressed();
      }
   }

   /**
    * Stores the data, redraws the hot-name grid from it, then rebuilds the tags. wordMap is
    * cleared and refilled so each shown tag text maps back to its source word; when two words give
    * the same shown text, the later word wins.
    */
   public final void showHotKeys(HotKeys var1) {
      this.loading.close();
      this.hotKeyData = var1;
      this.refreshHotKeys();
      this.hotWords = this.hotKeyData.data.hotWord;
      HashMap wordMap = this.wordMap;
      wordMap.clear();
      ArrayList<String> list = new ArrayList<>();
      for (int index = 0; index < this.hotWords.size(); index++) {
         String word = (String)this.hotWords.get(index);
         String shown = com.facebook.appevents.cloudbridge.c.b(word);
         list.add(shown);
         wordMap.put(shown, word);
      }

      new ArrayList<>().add(new int[]{this.getResources().getColor(2131099725), this.getResources().getColor(2131099730)});
      this.tags.setTags(list);
   }

   public final void showMatchResult(MatchRoot var1, String var2) {
      this.loading.close();
      // A null result or null keyword list leaves the current views as they are.
      if (var1 != null && var1.keywords != null) {
         // The match list replaces the result list on screen until results are shown again.
         View matchs = this.matchs;
         matchs.setVisibility(View.VISIBLE);
         this.smartRefresh.setVisibility(View.GONE);
         ArrayList list = new ArrayList<>();
         for (int index = 0; index < var1.keywords.size(); index++) {
            list.add(com.facebook.appevents.cloudbridge.c.b(var1.keywords.get(index)));
         }

         MatchAdapter adapter = this.matchAdapter;
         adapter.keyword = var2;
         adapter.items = list;
         adapter.notifyDataSetChanged();
      }
   }

   public final void showLoadingError() {
      this.loading.showError();
   }

   /**
    * Does nothing until hot keys and the adapter exist, or when hotName is null or empty.
    * Otherwise it fills the grid with min(10, size) distinct names drawn at random; for example, 4
    * names gives all 4 in random order and 25 names gives 10.
    */
   public final void refreshHotKeys() {
      HotKeys keys = this.hotKeyData;
      if (keys != null) {
         Keys data = keys.data;
         if (data != null && this.hotKeyAdapter != null) {
            List<String> hotName = data.hotName;
            if (hotName != null && !hotName.isEmpty()) {
               ArrayList picked;
               if (!hotName.isEmpty()) {
                  Random random = new Random();
                  ArrayList usedIndexes = new ArrayList<>();
                  picked = new ArrayList<>();
                  // pick up to 10 distinct hot names at random
                  for (int index = 0; index < Math.min(Math.ceil(10), hotName.size()); index++) {
                     int tempInt = random.nextInt(hotName.size());
                     if (!usedIndexes.contains(tempInt)) {
                        usedIndexes.add(Integer.valueOf(tempInt));
                        picked.add(hotName.get(tempInt));
                     } else {
                        // A repeated index undoes the step so the loop draws again; it can end
                        // because the target never exceeds the number of distinct indexes.
                        index--;
                     }
                  }
               } else {
                  picked = null;
               }

               HotKeyAdapter adapter = this.hotKeyAdapter;
               adapter.keywords = picked;
               adapter.notifyDataSetChanged();
            }
         }
      }
   }
}
