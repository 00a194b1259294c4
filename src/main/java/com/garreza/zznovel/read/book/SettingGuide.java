/*
 * Inflates the settings guide layout and routes taps on its know_setting button to a
 * MultiClickListener with code 4; setClick stores the GuideCallback in listener for other code to
 * read.
 */
package com.garreza.zznovel.read.book;

import app.dialog.MultiClickListener;

import app.reader.settings.GuideCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garreza.zznovel.R;

public class SettingGuide extends FrameLayout {
   public GuideCallback listener;


   public SettingGuide(Context context) {
      super(context);
      this.initView(context);
   }

   public SettingGuide(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context);
   }

   public SettingGuide(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(context);
   }

   public final void initView(Context context) {
      View view = LayoutInflater.from(context).inflate(2131492906, this);
      View viewById = view.findViewById(R.id.know_setting);
      viewById.setOnClickListener(new MultiClickListener(this, 4));
   }

   /**
    * Only stores the callback; the button was already wired in initView.
    */
   public void setClick(GuideCallback listener) {
      this.listener = listener;
   }



}
