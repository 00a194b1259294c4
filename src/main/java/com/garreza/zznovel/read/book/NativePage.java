/*
 * Inflates a card with an ad container, a title, a subtitle and a keep-reading button whose text
 * comes from a string resource. Callers fill the container obtained from getNativeLayout, attach
 * the button's click handler through setKeepReadingListener, and recolor all three texts at once
 * with setTopTextColor.
 */
package com.garreza.zznovel.read.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garreza.zznovel.R;

public class NativePage extends FrameLayout {
   public final FrameLayout nativeLayout;
   public final TextView subtitleView;
   public final TextView titleView;
   public final TextView keepReadingButton;

   /**
    * The shorter constructors chain to the three-argument one, so the layout is inflated once per
    * instance.
    */
   public NativePage(Context context) {
      this(context, (AttributeSet)null);
   }

   public NativePage(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NativePage(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View view = LayoutInflater.from(context).inflate(2131492910, this);
      view.findViewById(R.id.ad_view_demo);
      this.nativeLayout = (FrameLayout)view.findViewById(R.id.ad_view_layout);
      this.subtitleView = (TextView)view.findViewById(R.id.item_subtitle);
      this.titleView = (TextView)view.findViewById(R.id.item_title);
      this.keepReadingButton = (TextView)view.findViewById(2131297101);
      keepReadingButton.setText(context.getString(2131820994));
   }

   public FrameLayout getNativeLayout() {
      return this.nativeLayout;
   }

   public void setKeepReadingListener(View.OnClickListener listener) {
      this.keepReadingButton.setOnClickListener(listener);
   }

   /**
    * Applies one color to the title, the subtitle and the button together.
    */
   public void setTopTextColor(int color) {
      this.titleView.setTextColor(color);
      this.subtitleView.setTextColor(color);
      this.keepReadingButton.setTextColor(color);
   }
}
