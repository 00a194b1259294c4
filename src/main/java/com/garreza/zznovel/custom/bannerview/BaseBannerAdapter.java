package com.garreza.zznovel.custom.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.codeless.BannerIndex;
import app.dialog.ActionClickListener;

import com.garreza.zznovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerViewPager, each inflated from the hotbanner layout. With more than one item the
 * positions loop (MAX_VALUE pages over dataList), and BannerIndex.wrapIndex gives the item a
 * position shows. A page click goes to ActionClickListener's banner branch, which reads
 * clickListener.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int MAX_VALUE = 500;

    public List<T> dataList = new ArrayList<>();
    /** The page click callback set by the BannerViewPager; null means pages are not clickable. */
    public Object clickListener;

    public abstract void bindBanner(BaseViewHolder holder, Object data);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.hotbanner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindBanner(holder, dataList.get(BannerIndex.wrapIndex(position, dataList.size())));
        holder.itemView.setOnClickListener(new ActionClickListener(8, this, holder));
    }

    @Override
    public int getItemCount() {
        return dataList.size() > 1 ? MAX_VALUE : dataList.size();
    }
}
