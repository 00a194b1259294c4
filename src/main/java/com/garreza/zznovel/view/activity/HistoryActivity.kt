/*
 * Shows the books the user has read, most recently read first, and reloads that list each time the
 * screen returns to the foreground. onCreate inflates the binding, wires the back and clear
 * buttons and attaches the lazily built adapter. onResume then calls refreshList, which queries
 * the book table, hands the rows to the adapter and switches the loading layout between its empty
 * and content views. binding is lateinit and set only in onCreate, so refreshList and
 * showEmptyState must not run before it.
 */
package com.garreza.zznovel.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import I0.ResultConsumer
import com.garreza.zznovel.R
import com.garreza.zznovel.dao.BookDao
import com.garreza.zznovel.databinding.ActivityHistoryBinding
import com.garreza.zznovel.db.CallbackHandler
import com.garreza.zznovel.recyler.adapter.HistoryAdapter
import com.facebook.appevents.g
import kotlinx.coroutines.launch
import app.books.BasePresenter

class HistoryActivity : BaseActivity<Any>() {
    companion object {
        @JvmField
        val CODE = 0
    }

    /**
     * The content view comes from the view binding in onCreate rather than from a layout id.
     */
    override fun getLayoutId(): Int = -1

    private val adapter: HistoryAdapter by lazy {
        HistoryActionSupplier(this, 0).invoke() as HistoryAdapter
    }


    override fun createPresenter(): BasePresenter? = null

    override fun loadData() {
    }

    override fun initView() {
    }
    private lateinit var binding: ActivityHistoryBinding

    private fun showEmptyState() {
        val loadingLayout = binding.loadingLayout
        loadingLayout.emptyImageResId = R.drawable.img_no_history
        // The empty layout may already be inflated; update its image in place
        val layouts = loadingLayout.layoutViews
        val emptyLayoutId = loadingLayout.emptyLayoutId
        // Checking the key first keeps the !! below from throwing when the empty view has not been
        // inflated yet.
        if (layouts.containsKey(emptyLayoutId)) {
            layouts[emptyLayoutId]!!.findViewById<ImageView>(R.id.empty_image)?.setImageResource(R.drawable.img_no_history)
        }
        loadingLayout.setEmptyText(getString(R.string.no_history))
        loadingLayout.showLayout(loadingLayout.emptyLayoutId)
        binding.ivClear.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(getLayoutInflater())

        setContentView(binding.root)
        binding.ivBack.setOnClickListener(
            HistoryClickListener(this, 0)
        )
        binding.ivClear.setOnClickListener(
            HistoryClickListener(this, 1)
        )
        binding.recyclerView.setAdapter(adapter)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ResultConsumer(14)
        )
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    fun refreshList() {
        // The coroutine is launched in lifecycleScope, so it is cancelled with the activity and
        // does not outlive the binding it updates.
        lifecycleScope.launch {
            val historyBooks = CallbackHandler.getHistorySession().bookDao.queryBuilder()
                .orderDesc(BookDao.Properties.ReadMills).list()
            adapter.books = historyBooks
            // The whole list is replaced, so every row is rebound.
            adapter.notifyDataSetChanged()
            if (historyBooks.isEmpty()) {
                showEmptyState()
            } else {
                binding.loadingLayout.showContent()
                binding.ivClear.visibility = View.VISIBLE
            }
            g.r("yj_collect_record_show", "booknum", historyBooks.size.toString())
        }
    }
}
