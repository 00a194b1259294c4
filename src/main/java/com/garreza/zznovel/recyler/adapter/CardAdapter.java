/*
 * Binds one HotBanner into a banner page by looking up the cover and title views in the holder's
 * item view. The cover loads through Glide with a centre crop, 4 dp rounded corners, and
 * placeholder and error images, and the title takes the book name directly.
 */
package com.garreza.zznovel.recyler.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.HotBanner;
import com.garreza.zznovel.custom.bannerview.BaseBannerAdapter;
import com.garreza.zznovel.custom.bannerview.BaseViewHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class CardAdapter extends BaseBannerAdapter<HotBanner> {
    @Override
    public final void bindBanner(BaseViewHolder holder, Object o) {
        // The item arrives as Object and is cast, so this banner must be fed HotBanner data or
        // binding throws ClassCastException.
        HotBanner data = (HotBanner) o;
        ImageView coverView = holder.itemView.findViewById(R.id.cover);
        String cover = data.cover;
        Glide.with(GlobleApplication.instance)
                .load(cover)
                .placeholder(2131099722)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(4)))
                .error(2131623955)
                .into(coverView);
        TextView titleView = holder.itemView.findViewById(R.id.title);
        titleView.setText(data.bookName);
    }
}
