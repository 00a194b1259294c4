/*
 * Opens the reader from a book's detail page and checks the first chapter's text, the catalogue
 * rows in the database, the chapter file on disk and the next chapter already laid out. A second
 * test stores a chapter and page in the book and closes that reader. It then reopens the book
 * through ZhuActivity.start, as the shelf does, and confirms the reader resumes at the stored
 * position with the neighbouring chapter loaded.
 */
package com.garreza.zznovel.issue5;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.dao.ZhangDao;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.view.activity.ZhuActivity;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.bar.immersive.StatusBarHelper;
import app.reader.util.ChapterFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 5, jobs 1 and 2: opening a book, its catalogue saved, its chapter text fetched, saved and laid out. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OpenBookTest extends ServerTest {
    @Test
    public void detailReadOpensFirstChapterAndSavesCatalogueAndText() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");

        assertEquals("青雲劍歌", ((TextView) reader.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(Reader.pageText(reader), Reader.pageText(reader).startsWith("第一章　斷劍\n　　入秋以後"));
        // The catalogue is written asynchronously, so the test polls until all three chapter rows
        // for the book exist.
        assertTrue(TestSupport.settleUntil(3000, () -> TypedHolder.getDatabaseSession().zhangDao.queryBuilder()
                .where(ZhangDao.Properties.BookId.eq("b1001")).count() == 3));
        assertTrue(ChapterFiles.hasChapterFile((Zhang) reader.getChapters().get(0)));
        // the next chapter is fetched and laid out ahead
        assertEquals(TxtChapter.Status.FINISH, reader.chapterLoader.getNextPage().page.status);
    }

    @Test
    public void shelfBookOpensAtItsSavedChapterAndPage() throws Exception {
        ZhuActivity first = Reader.openFromDetail("b2001");
        Book book = first.chapterLoader.book;
        // Stores chapter index 2, page 1. The font size is raised afterwards so the third chapter
        // spans more than one page and page 1 exists.
        book.currChar = 2;
        book.currPage = 1;
        BookStore.saveBook(book);
        Reader.tap(first, 0.5f, 0.5f);
        first.findViewById(R.id.bottom_vote).performClick();
        SettingsTest.slide(Reader.menu(first).attrsSetting.fontSizeSeekBar, 100);
        // Runs the first reader through pause, stop and destroy before checking that the cached
        // bar config no longer holds its immersion helper.
        Reader.controller.pause().stop().destroy();
        // the class's cached bar config keeps no hold on the closed reader
        assertNull(StatusBarHelper.configCache.get(ZhuActivity.class.getName()).immersionHelper);

        Activity shelf = Reader.host();
        // The first book of the sorted shelf is the one just saved. The intent it starts is
        // captured from the host and launched as the second reader.
        ZhuActivity.start(shelf, (Book) BookStore.getSortedBooks().get(0), true);
        ZhuActivity reader = Reader.started(shelf);

        assertEquals(2, reader.chapterLoader.chapterIndex);
        assertEquals(1, reader.chapterLoader.pageIndex);
        // Opening at page 1 of chapter 2 still loads the previous chapter. The chapter's page 0
        // starts with its heading, but the page shown does not, which proves the reader resumed at
        // page 1.
        assertEquals(TxtChapter.Status.FINISH, reader.chapterLoader.getPrevPage().page.status);
        assertTrue(reader.chapterLoader.getCurPage().page.pages.size() > 1);
        String start = reader.chapterLoader.getCurPage().page.getPage(0).getText();
        assertTrue(start, start.startsWith("第三章"));
        assertTrue(!Reader.pageText(reader).startsWith("第三章"));
    }
}
