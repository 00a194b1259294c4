/*
 * Shows reading-history books as rows with a name, a cover and a formatted last-read time. A click
 * is handed to ActionClickListener with code 1, the book and this adapter.
 */
package com.garreza.zznovel.recyler.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.databinding.ItemHistoryBookBinding
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.DateFormats
import java.util.Date
import app.dialog.ActionClickListener

class HistoryAdapter(context: Context) : RecyclerView.Adapter<HistoryAdapter.VH>() {
	/**
	 * Assigning a new list does not redraw the rows; the caller must also call one of the
	 * adapter's notify methods.
	 */
	@JvmField
	public var books: List<Book> = emptyList()
	@JvmField
	val mContext: Context = context
	override fun getItemCount(): Int {
		return this.books.size
	}
	override fun onBindViewHolder(holder: VH, i: Int) {
		val book: Book = this.books[i]
		holder.binding.name.text = book.bookName
		CommonUtils.loadImage(book.cover, holder.binding.cover)
		// readMills is wrapped in a Date and formatted by DateFormats with the flag true.
		holder.binding.readTime.text = DateFormats.format(
			Date(book.readMills), true)
		holder.binding.root.setOnClickListener(ActionClickListener(1, book, this))
	}
	/**
	 * The view is inflated with attachToRoot false because RecyclerView attaches rows itself.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, i: Int): VH {
		return VH(
			ItemHistoryBookBinding.inflate(
				LayoutInflater.from(
					mContext
				), parent, false
			)
		)
	}
	class VH(binding: ItemHistoryBookBinding) : RecyclerView.ViewHolder(
		binding.root) {
		@JvmField
		val binding: ItemHistoryBookBinding = binding
	}
}
