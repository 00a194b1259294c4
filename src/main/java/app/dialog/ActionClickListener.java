/*
 * Routes taps from several screens through one listener: the int mode picks a branch, and each
 * branch casts source and payload to the types it needs, so a caller must pair each mode with
 * matching objects or the first click throws ClassCastException. Mode 0 acts on a rating dialog
 * and mode 1 on a book row from the history list. Mode 2 forwards a hot book to a callback, modes
 * 3 to 6 open category or intro screens, and any other mode handles a banner tap. Most branches
 * pass string pairs to the g helper before opening the next screen.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.HotBanner;
import com.garreza.zznovel.books.HotBook;
import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.books.KindContent;
import com.garreza.zznovel.custom.bannerview.BaseBannerAdapter;
import com.garreza.zznovel.custom.bannerview.BaseViewHolder;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.HistoryStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.recyler.adapter.HistoryAdapter;
import com.garreza.zznovel.recyler.adapter.HotSubAdapter;
import com.garreza.zznovel.recyler.adapter.KindAdapter;
import com.garreza.zznovel.recyler.adapter.KindBookAdapter;
import com.garreza.zznovel.recyler.adapter.KindTagBookAdapter;
import com.garreza.zznovel.recyler.adapter.RelativeAdapter;
import com.garreza.zznovel.view.activity.ContractActivity;
import com.garreza.zznovel.view.activity.DelayedActionTask;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.KindBookActivity;
import com.garreza.zznovel.view.activity.KindTagActivity;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.garreza.zznovel.view.fragment.HotSubFragment;
import com.garreza.zznovel.view.fragment.KindSonFragment;

import R.HotBookCallback;
import app.codeless.BannerIndex;

// Shared click handler; what source and payload hold depends on mode.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Object the click acts on; its type is fixed by mode, e.g. RateDialog for mode 0 or Book for
     * modes 1 and 6.
     */
    public final Object source;
    /**
     * Second object for the branch, e.g. the MainActivity for mode 0 or the adapter that owns the
     * row for modes 1 and 6.
     */
    public final Object payload;
    /**
     * Branch selector; values 0 to 6 have their own cases and every other value is treated as a
     * banner click.
     */
    public final int mode;

    /**
     * target becomes source and extra becomes payload; neither is checked here, so a mismatch only
     * shows up as a cast failure when the view is tapped.
     */
    public ActionClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.source = target;
        this.payload = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                RateDialog target = (RateDialog) source;
                // Until the dialog's scored flag is set, the click only shows a toast and leaves
                // the dialog open.
                if (!target.scored) {
                    CommonUtils.showToast(R.string.goods_can_not_null);
                } else {
                    // The preference is written before the rating is branched on, so both the
                    // top-rating path and the lower-rating path record it.
                    PrefsHolder.getInstance().putBoolean("HASSCORE", true);
                    float rating = target.rateBar.getRating();
                    MainActivity activity = (MainActivity) payload;
                    // Only an exact 5.0 takes this path; a rating of 4.5 goes to the else branch
                    // and opens ContractActivity instead.
                    if (rating == 5.0f) {
                        com.facebook.appevents.g.s("pop_star_click", "tran", "gpinfo", "star", String.valueOf(rating));
                        // The review flow request completes later; DelayedActionTask with code 2
                        // is attached to run on completion, while the dismiss below runs right
                        // away.
                        activity.reviewManager.requestReviewFlow()
                                .addOnCompleteListener(new DelayedActionTask(activity, 2));
                    } else {
                        com.facebook.appevents.g.s("pop_star_click", "tran", "feedback", "star", String.valueOf(rating));
                        activity.startActivity(new Intent(activity, ContractActivity.class));
                    }
                    // Reached after either branch, so the dialog closes whether the review flow or
                    // the other screen was started.
                    target.dismiss();
                }
                break;
            }
            case 1: {
                Book book = (Book) source;
                com.facebook.appevents.g.r("yj_collect_record_click", "bookid", book._id);
                // A book with blocked == 1 stops here with a toast; the g.r call above has already
                // run for it.
                if (book.blocked == 1) {
                    CommonUtils.showToast(R.string.book_has_block);
                } else {
                    // Flags are changed on the in-memory book first so that both the database
                    // update and the history entry receive the cleared hasUp and the set readed
                    // values.
                    book.hasUp = false;
                    book.readed = true;
                    // The row is updated only when the store already holds this id and the id is
                    // non-empty; hasBook is evaluated before the emptiness test.
                    if (BookStore.hasBook(book._id) && !TextUtils.isEmpty(book._id)) {
                        TypedHolder.getDatabaseSession().bookDao.update(book);
                    }
                    HistoryStore.addHistory(book);
                    // Runs after the history write, using the context held by the HistoryAdapter
                    // passed as payload.
                    ZhuActivity.start(((HistoryAdapter) payload).mContext, book, true);
                }
                break;
            }
            case 2: {
                // Hands the tapped HotBook and the adapter's current editable flag to the
                // adapter's owner, which must implement HotBookCallback.
                HotSubAdapter local = (HotSubAdapter) source;
                Object callback = local.owner;
                boolean state = local.editable;
                ((HotBookCallback) callback).onResult((HotBook) payload, state);
                break;
            }
            case 3: {
                KindAdapter target = (KindAdapter) source;
                String title = ((KindContent) payload).tit;
                KindSonFragment fragment = target.fragment;
                // kindId 0 maps to "M" and any other value to "F"; the same kindId is also sent
                // unchanged as SEXKEY.
                com.facebook.appevents.g.s("sort_fabric_click", "tab", fragment.kindId == 0 ? "M" : "F", "tran", title);
                Context context = fragment.getContext();
                int sex = fragment.kindId;
                int index = KindBookActivity.DEFAULT_INDEX;
                Intent intent = new Intent(context, KindBookActivity.class);
                // The category title and the raw kindId are the extras put on the intent.
                intent.putExtra("CATEKEY", title);
                intent.putExtra("SEXKEY", sex);
                context.startActivity(intent);
                break;
            }
            case 4: {
                KindBookAdapter local = (KindBookAdapter) source;
                KindBook book = (KindBook) payload;
                KindBookActivity kindBookActivity = local.activity;
                // Tab key is "tab_M" when sex is 0 and "tab_F" otherwise.
                String tab = "tab_".concat(kindBookActivity.sex == 0 ? "M" : "F");
                // Builds catKey_sortKey_filterLabel, e.g. catKey "A", sortKey "B" and filterLabel
                // "C" give "A_B_C"; a null part appears as "null".
                StringBuilder extra = new StringBuilder();
                extra.append(kindBookActivity.catKey).append("_");
                extra.append(kindBookActivity.sortKey).append("_");
                extra.append(kindBookActivity.filterLabel);
                com.facebook.appevents.g.s("sort_list_click", "bookid", book._id, tab, extra.toString());
                IntroActivity.launch(kindBookActivity, book._id);
                break;
            }
            case 5: {
                KindTagBookAdapter local = (KindTagBookAdapter) source;
                KindBook book = (KindBook) payload;
                KindTagActivity kindTagActivity = local.activity;
                String tab = "tab_".concat(kindTagActivity.sex == 0 ? "M" : "F");
                // Same as the category list but without a filter label: catKey "A" and sortKey "B"
                // give "A_B".
                StringBuilder extra = new StringBuilder();
                extra.append(kindTagActivity.catKey).append("_");
                extra.append(kindTagActivity.sortKey);
                com.facebook.appevents.g.s("tag_list_click", "bookid", book._id, tab, extra.toString());
                IntroActivity.launch(kindTagActivity, book._id);
                break;
            }
            case 6: {
                Book book = (Book) source;
                // Sends the book id and title, then opens the intro screen from the activity held
                // by the RelativeAdapter payload.
                com.facebook.appevents.g.s("bookinfo_other_books", "bookid", book._id, "bookname", book.bookName);
                IntroActivity.launch(((RelativeAdapter) payload).activity, book._id);
                break;
            }
            default: {
                BaseBannerAdapter local = (BaseBannerAdapter) source;
                BaseViewHolder holder = (BaseViewHolder) payload;
                // NO_POSITION means the holder is no longer bound to a row, so the click is
                // ignored; a null clickListener also ends it here.
                int position = holder.getAdapterPosition();
                if (local.clickListener != null && position != RecyclerView.NO_POSITION) {
                    // The raw adapter position is converted by BannerIndex.wrapIndex, using the
                    // size of dataList, before it indexes the fragment's list.
                    int tPos = BannerIndex.wrapIndex(holder.getAdapterPosition(), local.dataList.size());
                    // The banner's listener must be a MultiCallback whose target is the
                    // HotSubFragment holding the banner books.
                    HotSubFragment fragment = (HotSubFragment) ((MultiCallback) local.clickListener).target;
                    // With three turnBooks, tPos must be at most 2; a null list or a larger index
                    // drops the click.
                    if (fragment.turnBooks != null && tPos <= fragment.turnBooks.size() - 1) {
                        HotBanner book = (HotBanner) fragment.turnBooks.get(tPos);
                        // tabType 0 gives the prefix "m_" and anything else "f_", so the tran
                        // value is "m_turn" or "f_turn".
                        String label = fragment.tabType == 0 ? "m_" : "f_";
                        com.facebook.appevents.g.t("yj_bookstore_click_book", "tran", label + "turn", "hotname", book.bookName, "bookid", book._id);
                        IntroActivity.launch(fragment.getContext(), book._id);
                    }
                }
                break;
            }
        }
    }
}
