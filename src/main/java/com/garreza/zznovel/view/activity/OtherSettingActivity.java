/*
 * Settings screen with back, cache and policy entries. initView puts the formatted size of the TTS
 * directory in the cache row's right-hand text. click dispatches on the tapped view's id, and both
 * the cache and policy cases log an analytics event first.
 */
package com.garreza.zznovel.view.activity;

import android.content.Intent;
import android.view.View;

import app.dialog.TwoButtonDialog;
import app.books.BasePresenter;
import app.books.PlaceholderPresenter;
import app.reader.util.FileUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.UserItem;

public class OtherSettingActivity extends BaseActivity<BasePresenter> {
   public static final int DEFAULT_INDEX = 0;
   @BindView(R.id.cache)
   UserItem cache;

   @Override
   public final void initView() {
      this.cache.rightContentView.setText(FileUtils.formatSize(FileUtils.TTS_DIR));
   }

   @Override
   public final int getLayoutId() {
      return R.layout.activity_other_setting;
   }

   @OnClick({R.id.iv_back, R.id.cache, R.id.policy})
   public void click(View var1) {
      switch(var1.getId()) {
      case R.id.iv_back:
         this.finish();
         return;
      case R.id.cache:
         com.facebook.appevents.g.r("yj_mypage_othersets_click", "tran", "cache");
         // The cache tap only opens a two-button dialog; what happens on a button press is up to
         // the BaseActivityCallback given code 0.
         TwoButtonDialog dialog = new TwoButtonDialog(this);
         dialog.titleView.setVisibility(View.VISIBLE);
         dialog.titleView.setText(2131820601);
         dialog.contentView.setText(2131820600);
         dialog.setCallback(new BaseActivityCallback(this, 0));
         dialog.show();
         return;
      case R.id.policy:
         com.facebook.appevents.g.r("yj_mypage_othersets_click", "tran", "policy");
         Intent intent = new Intent(this, APIWebViewActivity.class);
         String url = "https://policy.example/";
         intent.putExtra("URL", url);
         this.startActivity(intent);
      // The policy case has no return, so after starting the web view it falls through into this
      // empty default.
      default:
      }
   }

   @Override
   public final void loadData() {
   }

   @Override
   public final BasePresenter createPresenter() {
      return new PlaceholderPresenter();
   }
}
