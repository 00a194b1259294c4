/*
 * Reads book b1003 aloud from its second chapter to the end. Set-up saves a large text size, so a
 * chapter spans more than one page. The test picks chapter 1 from the chapter list, starts
 * listening, and keeps polling. Each new chapter/page/highlight triple seen while a sentence is
 * highlighted is recorded, until the service stops itself. The recorded order must start at the
 * chapter's first two paragraphs, reach page 1, then chapter 2, end on chapter 2's last page, and
 * finish with the service ended.
 */
package com.garreza.zznovel.issue7;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.PrefsHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: sentence by sentence with the highlight, page to page, chapter to chapter, book end. */
@RunWith(AppTestRunner.class)
public class ReadingTest extends AloudTest {
    @Before
    public void setUp() throws Exception {
        // A large saved text size, so a chapter takes two pages.
        PrefsHolder.getInstance().putInt("SIZETEXT", 120);
    }

    @Test
    public void readsOnToTheBookEnd() throws Exception {
        aloud.open("b1003");
        // From the chapter list: the second of three chapters.
        aloud.zhu.findViewById(R.id.day_night).performClick();
        // Gives the chapter list time to show before its row is clicked.
        aloud.until(1000, () -> false);
        RecyclerView list = aloud.zhu.findViewById(R.id.fastScroll);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(aloud.until(8000, () -> aloud.zhu.chapterLoader.chapterIndex == 1
                && "FINISH".equals(String.valueOf(aloud.zhu.chapterLoader.getCurPage().page.status))));
        // The page count of chapter 1 is read before listening; the assertion below needs it above
        // 1.
        int pages = aloud.zhu.chapterLoader.getCurPage().page.pages.size();
        assertTrue(aloud.listen());

        List<String> seen = new ArrayList<>();
        assertTrue(aloud.until(60000, () -> {
            String at = aloud.zhu.chapterLoader.chapterIndex + "/" + aloud.zhu.chapterLoader.pageIndex + "/" + aloud.highlight();
            // A highlight of -1 means nothing is being read; such moments, and repeats of a
            // triple, are not recorded.
            if (aloud.highlight() >= 0 && !seen.contains(at)) seen.add(at);
            return aloud.serviceStopped;
        }));
        // chapter/page/highlighted paragraph, in the order they were shown
        assertTrue(pages > 1);
        // For example, "1/0/1" is chapter 1, page 0, paragraph 1.
        assertEquals(List.of("1/0/0", "1/0/1"), seen.subList(0, 2));
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.startsWith("1/1/")));
        assertTrue(seen.toString(), seen.contains("2/0/0"));
        // Read after reading ends, when the current chapter is the book's last (index 2), so last
        // is its final page's index.
        int last = aloud.zhu.chapterLoader.getCurPage().page.pages.size() - 1;
        assertTrue(seen.toString(), seen.get(seen.size() - 1).startsWith("2/" + last + "/"));
        aloud.assertEnded();
    }
}
