/*
 * Wires IntroActivity's fields and click listeners to the views under source. Each field is looked
 * up by resource id and cast to its expected type. Five views get an IntroClickListener built with
 * the target and a distinct index from 0 to 4. findRequiredView fails with the given description
 * text when an id is absent, so the layout must contain every view listed here.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.RatingItem;
import com.garreza.zznovel.custom.UserReadItem;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.garreza.zznovel.view.ExpandLayout;

public class IntroActivity_ViewBinding implements Unbinder {
  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
      // findRequiredViewAsType does the lookup and the cast in one call; the other fields do the
      // same in two steps through findRequiredView and castView.
      target.readpeople = Utils.findRequiredViewAsType(source, 2131297104, "field 'readpeople'", UserReadItem.class);
      target.readCount = Utils.castView(Utils.findRequiredView(source,2131297098,"field 'readCount'"), 2131297098, "field 'readCount'", UserReadItem.class);
      target.favorite = Utils.castView(Utils.findRequiredView(source, 2131296609, "field 'favorite'"), 2131296609, "field 'favorite'", RatingItem.class);
      target.cover= Utils.castView(Utils.findRequiredView(source,2131296494, "field 'cover'"), 2131296494, "field 'cover'", ImageView.class);
      target.nameBook= Utils.castView(Utils.findRequiredView(source, 2131296997, "field 'nameBook'"), 2131296997, "field 'nameBook'", TextView.class);
      target.author= Utils.castView(Utils.findRequiredView(source, 2131296363, "field 'author'"), 2131296363, "field 'author'", TextView.class);
      target.keeping= Utils.castView(Utils.findRequiredView(source, 2131296711, "field 'keeping'"), 2131296711, "field 'keeping'", TextView.class);
      target.big= Utils.castView(Utils.findRequiredView(source, 2131296388, "field 'big'"), 2131296388, "field 'big'", TextView.class);
      target.small = Utils.castView(Utils.findRequiredView(source, 2131297211, "field 'small'"), 2131297211, "field 'small'", TextView.class);
      target.intro= Utils.castView(Utils.findRequiredView(source, 2131296686, "field 'intro'"), 2131296686, "field 'intro'", ExpandLayout.class);
      target.tags =  Utils.castView(Utils.findRequiredView(source, 2131297282, "field 'tags'"), 2131297282, "field 'tags'", TagContainerLayout.class);
      target.tvUpdate= Utils.castView(Utils.findRequiredView(source, 2131297481, "field 'tvUpdate'"), 2131297481, "field 'tvUpdate'", TextView.class);
      target.tvTime= Utils.castView(Utils.findRequiredView(source, 2131297473, "field 'tvTime'"), 2131297473, "field 'tvTime'", TextView.class);
      // The collect view is the only one that is both kept in a field and given a listener, which
      // is why its description names both the field and the method.
      View view = Utils.findRequiredView(source, 2131296469, "field 'collect' and method 'click'");
      target.collect = Utils.castView(view, 2131296469, "field 'collect'", TextView.class);
      view.setOnClickListener(new IntroClickListener(target, 0));
      target.loading = Utils.castView(Utils.findRequiredView(source, 2131296732, "field 'loading'"), 2131296732, "field 'loading'", LoadingLayout.class);
      target.introBg = Utils.castView(Utils.findRequiredView(source, 2131296687, "field 'introBg'"), 2131296687, "field 'introBg'", ImageView.class);
      // bar and statusbar are kept as plain View, so no cast is needed.
      target.bar= Utils.findRequiredView(source, 2131296379, "field 'bar'");
      target.statusbar= Utils.findRequiredView(source, 2131297509, "field 'statusbar'");
      target.relativeContainer= Utils.castView(Utils.findRequiredView(source, 2131297119, "field 'relativeContainer'"), 2131297119, "field 'relativeContainer'", LinearLayoutCompat.class);
      target.recyclerView= Utils.castView(Utils.findRequiredView(source, 2131297114, "field 'recyclerView'"), 2131297114, "field 'recyclerView'", RecyclerView.class);
      // These four views only get listeners; no field keeps a reference to them.
      Utils.findRequiredView(source,2131297097, "method 'click'").setOnClickListener(new IntroClickListener(target, 1));
      Utils.findRequiredView(source,2131296703,"method 'click'").setOnClickListener(new IntroClickListener(target, 2));
      Utils.findRequiredView(source,2131296481, "method 'click'").setOnClickListener(new IntroClickListener(target, 3));
      Utils.findRequiredView(source,2131296966, "method 'click'").setOnClickListener(new IntroClickListener(target, 4));
  }

  @Override
  @CallSuper
  public void unbind() {}
}
