/*
 * Shows books related to the one open in IntroActivity, each with a cover, a name and a
 * sub-category. A click goes to ActionClickListener with code 6, the book and this adapter.
 */
package com.garreza.zznovel.recyler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.databinding.ItemRelativeBookBinding
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.view.activity.IntroActivity
import app.dialog.ActionClickListener

class RelativeAdapter(activity: IntroActivity, books: List<Book>) : RecyclerView.Adapter<RelativeAdapter.VH>() {
    /**
     * The list is fixed at construction, so showing other books needs a new adapter.
     */
    @JvmField
    val books: List<Book> = books
    @JvmField
    val activity: IntroActivity = activity
    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: VH, i: Int) {
        val book: Book = this.books[i]
        CommonUtils.loadImage(book.cover, holder.binding.cover)
        holder.binding.name.text = book.bookName
        holder.binding.bookSort.text = book.subSort
        holder.binding.root.setOnClickListener(ActionClickListener(6, book, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VH {
        // The row is inflated from the activity's context and not attached to the parent, as
        // RecyclerView requires.
        return VH(
            ItemRelativeBookBinding.inflate(
                LayoutInflater.from(this.activity), parent, false
            )
        )
    }

    class VH(binding: ItemRelativeBookBinding) : RecyclerView.ViewHolder(binding.root) {
        @JvmField
        public val binding: ItemRelativeBookBinding = binding
    }
}
