/*
 * Lists a book's chapters for a ZhuActivity and marks the chapter whose getCurrIndex equals
 * currentIndex with selectedColor and bold type. When the app shows traditional Chinese, each
 * chapter name is converted with the "zh_tw" dictionary before it is displayed. Cached chapters
 * are marked through setSelected(true). Uncached ones get a fixed resource color that replaces
 * whichever color was set earlier in the same bind.
 */
package com.garreza.zznovel.recyler.adapter;

import app.ui.click.ItemClickListener;

import convert.DictionaryConverter;
import app.platform.PlatformHelper;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.recyler.holder.ReadFlagHolder;
import com.garreza.zznovel.view.activity.ZhuActivity;
import android.view.LayoutInflater;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

public class ReadFlagAdapter extends RecyclerView.Adapter {
    public ZhuActivity activity;
    public ZhuActivity hostActivity;
    public List<Zhang> chapters;
    public Book book;
    public int currentIndex;
    public int selectedColor;
    public int normalColor;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadFlagHolder(LayoutInflater.from(parent.getContext()).inflate(2131492981, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReadFlagHolder holder = (ReadFlagHolder) viewHolder;
        Zhang chapter = chapters.get(position);
        // The chapter's own index is compared, not its adapter position, so currentIndex must use
        // the same numbering as getCurrIndex.
        int pos = chapter.getCurrIndex();
        if (pos == currentIndex) {
            holder.flagView.setTextColor(selectedColor);
            holder.flagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.flagView.setTextColor(normalColor);
            holder.flagView.setTypeface(Typeface.DEFAULT);
        }
        // Type 3 tells the shared ItemClickListener that this is a chapter row; it gets both the
        // position and the chapter.
        holder.rowView.setOnClickListener(new ItemClickListener(this, position, chapter, 3));
        String name = chapter.getDurChapterName();
        if (TextUtils.isEmpty(name)) name = "";
        else {
            // 繁体显示时转换章节名
            if (CommonUtils.isTraditionalChinese()) {
                DictionaryConverter converter = PlatformHelper.getInstance().loadDictionary("zh_tw");
                StringReader reader = new StringReader(name);
                StringWriter writer = new StringWriter();
                // A conversion failure is only logged, and name then becomes whatever the writer
                // holds at that point.
                try {
                    converter.convert(reader, writer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                name = writer.toString();
            }
        }
        TextView flagView = holder.flagView;
        flagView.setText(name);
        // This runs after the color step above, so an uncached current chapter loses selectedColor
        // but stays bold.
        if (chapter.getHasCache()) {
            flagView.setSelected(true);
        } else {
            flagView.setTextColor(activity.getResources().getColor(2131099715));
            flagView.setSelected(false);
        }
    }

    @Override
    public final int getItemCount() {
        // Both fields must be non-null; a chapter list with no book still shows zero rows.
        if (book == null || chapters == null)
            return 0;
        return chapters.size();
    }
}
