/*
 * One click handler shared by seven list adapters. The type code chosen at construction picks the
 * branch and decides how the stored adapter and item are cast. Types 0 to 2 select a single
 * contact row and record its id, 3 jumps the reader to a chapter, 4 applies and saves a reading
 * theme, 5 opens a search result, and any other value drives a selector list. Each branch needs
 * the adapter and item to have the classes its type expects.
 */
package app.ui.click;

import app.books.BookDetailPresenter;
import app.reader.config.ReaderSettings;
import app.reader.config.ThemeStyle;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.CheckItem;
import com.garreza.zznovel.books.SearchBook;
import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.read.book.AttrsSetting;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.recyler.adapter.ContractAdapter;
import com.garreza.zznovel.recyler.adapter.ContractDialogAdapter;
import com.garreza.zznovel.recyler.adapter.ContractDialogBlackAdapter;
import com.garreza.zznovel.recyler.adapter.ReadFlagAdapter;
import com.garreza.zznovel.recyler.adapter.ReadThemeAdapter;
import com.garreza.zznovel.recyler.adapter.ResultAdapter;
import com.garreza.zznovel.recyler.adapter.SelectorAdapter;
import com.garreza.zznovel.view.activity.ContractActivity;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.SearchActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.garreza.zznovel.helper.PrefsHolder;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;

    public final int position;

    public final Object item;

    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * Differs from the constructor above only in the order of the item and position parameters.
     * Both set the same four fields.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                onClick_0();
                break;
            case 1:
                onClick_1();
                break;
            case 2:
                onClick_2();
                break;
            case 3:
                onClick_3();
                break;
            case 4:
                onClick_4();
                break;
            case 5:
                onClick_5();
                break;
            // Any type outside 0 to 5, negative values included, falls through to the selector
            // branch.
            default:
                onClick_6();
                break;
        }
    }

    /**
     * Single selection in the contact list: the row at position becomes selected and every other
     * row is cleared. The activity then receives the contact id as a string and rechecks its
     * submit state. Example: with three contacts and position 1, the flags become false, true,
     * false.
     */
    private void onClick_0() {
        ContractAdapter adapter = (ContractAdapter) this.adapter;
        for (int i = 0; i < adapter.contacts.size(); i++) {
            ContactUs bean = (ContactUs) adapter.contacts.get(i);
            if (position == i) {
                bean.selected = true;
            } else {
                bean.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        ContactUs contactUs = (ContactUs) item;
        ContractActivity activity = adapter.activity;
        activity.selectedType = String.valueOf(contactUs.id);
        activity.refreshSubmitState();
    }

    /**
     * Uses the same single-selection pass as onClick_0, but the chosen id goes to the dialog
     * adapter's listener type field instead of an activity.
     */
    private void onClick_1() {
        ContractDialogAdapter adapter = (ContractDialogAdapter) this.adapter;
        for (int i = 0; i < adapter.contacts.size(); i++) {
            ContactUs bean = (ContactUs) adapter.contacts.get(i);
            if (position == i) {
                bean.selected = true;
            } else {
                bean.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        ContactUs contactUs = (ContactUs) item;
        adapter.listener.type = String.valueOf(contactUs.id);
    }

    /**
     * Works the same way as onClick_1, here for ContractDialogBlackAdapter.
     */
    private void onClick_2() {
        ContractDialogBlackAdapter adapter = (ContractDialogBlackAdapter) this.adapter;
        for (int i = 0; i < adapter.contacts.size(); i++) {
            ContactUs bean = (ContactUs) adapter.contacts.get(i);
            if (position == i) {
                bean.selected = true;
            } else {
                bean.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        ContactUs contactUs = (ContactUs) item;
        adapter.listener.type = String.valueOf(contactUs.id);
    }

    /**
     * Highlights the clicked row, then scrolls the chapter list and moves the reader using the
     * chapter's own index rather than the row position. It closes the chapter list last.
     */
    private void onClick_3() {
        ReadFlagAdapter adapter = (ReadFlagAdapter) this.adapter;
        adapter.currentIndex = position;
        // Only the clicked row is rebound, with 0 as its change payload.
        adapter.notifyItemChanged(position, 0);
        Zhang chapter = (Zhang) item;
        int index = chapter.getCurrIndex();
        ZhuActivity context = adapter.hostActivity;
        Book book = ((BookDetailPresenter) context.presenter).book;
        // The event carrying the book id is sent only when the presenter already holds a book.
        if (book != null) {
            com.facebook.appevents.g.r("ydq_sectionlist_click", "bookid", book._id);
        }
        LinearLayoutManager manager = context.chapterLayoutManager;
        manager.scrollToPositionWithOffset(index, 0);
        context.jumpToChapter(index);
        context.closeChapterList();
    }

    /**
     * Does nothing when the adapter has no AttrsSetting. Otherwise the adapter's selection moves
     * to the clicked row, and the settings are applied and saved only when a listener is attached.
     */
    private void onClick_4() {
        ReadThemeAdapter adapter = (ReadThemeAdapter) this.adapter;
        AttrsSetting attrs = adapter.attrsSetting;
        if (attrs == null) {
            return;
        }
        int index = position;
        adapter.selectTheme(index);
        if (attrs.listener != null) {
            ThemeStyle theme = (ThemeStyle) item;
            int imageIndex = theme.index;
            ReaderSettings s = attrs.settings;
            // themeIndex and the stored image index come from the theme's index, while the
            // stored background index is the row position.
            s.themeIndex = imageIndex;
            PrefsHolder.getInstance().putInt("INDEXOFIMAGE", imageIndex);
            s.loadColors();
            ((ZhuActivity) attrs.listener).applyBackgroundColor(index, theme);
            PrefsHolder.getInstance().putInt("dayBgIndex", index);
            // Row 6 leaves TextDrawableIndex unchanged, so the value last stored for another row
            // stays in preferences.
            if (index != 6) {
                PrefsHolder.getInstance().putInt("TextDrawableIndex", index);
            }
        }
    }

    private void onClick_5() {
        ResultAdapter adapter = (ResultAdapter) this.adapter;
        SearchActivity activity = adapter.activity;
        SearchBook book = (SearchBook) item;

        // The page value uses integer division by 20. Positions 0 to 19 give 0, and position 45
        // gives 2.
        com.facebook.appevents.g.u("findbook_result_click",
                "bookid", book._id,
                "bookname", book.bookName,
                "keyword", activity.key,
                "page", String.valueOf(position / 20));

        IntroActivity.launch(activity, book._id);
    }

    /**
     * Reports the clicked index and title to the adapter's callback before the selection flags
     * change. After that, only the clicked row keeps isSelect true.
     */
    private void onClick_6() {
        SelectorAdapter adapter = (SelectorAdapter) this.adapter;
        adapter.callback.onIndexed(position, ((CheckItem) item).title);
        for (int i = 0; i < adapter.items.size(); i++) {
            CheckItem item = (CheckItem) adapter.items.get(i);
            item.isSelect = position == i;
        }
        adapter.notifyDataSetChanged();
    }
}
