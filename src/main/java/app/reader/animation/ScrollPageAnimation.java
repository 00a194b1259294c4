/*
 * Scrolls continuously and vertically through chapters instead of turning pages one at a time.
 * Touch events feed setMovePoint and a VelocityTracker. Each drawPage takes the step between the
 * two latest touch points and adds it to the loader's scrollY. It turns loader pages as scrollY
 * crosses page heights, then draws the title and content lines of the current and following pages
 * until the view is filled. While drawing, it stores the on-screen corners and a running index in
 * the ShowChar of each drawn character. A release starts a fling, and a tap starts a fixed slide
 * of almost one page.
 */
package app.reader.animation;

import app.reader.ChapterPageLoader;
import app.reader.Chapter;
import app.reader.ShowChar;
import app.reader.ShowLine;
import app.reader.TxtPage;
import app.reader.config.ReaderSettings;
import app.reader.settings2.TtsSession;
import app.reader.util.ArrayLengthHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.animation.BaseAnimation;

import java.util.ArrayList;

public final class ScrollPageAnimation extends PageAnimation {
    public VelocityTracker velocityTracker;
    public Bitmap bitmap;

    /**
     * There are no page buffers to rotate here, so this always reports false.
     */
    @Override
    public final boolean advanceBitmaps() {
        return false;
    }

    /**
     * Stops a running fling or slide without moving the touch point, unlike the buffered version.
     */
    @Override
    public final void abort() {
        Scroller scroller = this.scroller;
        if (scroller.isFinished()) {
            return;
        }
        scroller.abortAnimation();
        this.needsRedraw = false;
    }

    @Override
    public final void drawPage(Canvas canvas) {
        // Positive when the finger moved up, which scrolls forward: lastY 800 and curY 760 give
        // 40.
        float scrollDelta = this.lastY - this.curY;
        ContentPage contentPage = this.pageController;
        // The background is drawn before the translate and clip, so it covers the whole view and
        // not only the page box.
        if (contentPage.viewReady) {
            ChapterPageLoader chapterPageLoader = contentPage.pageLoader;
            if (chapterPageLoader != null) {
                if (chapterPageLoader.getCurPage().page == null) {
                    chapterPageLoader.getCurPage().page = new Chapter(chapterPageLoader.chapterIndex);
                }
                chapterPageLoader.drawBackground(canvas, chapterPageLoader.getCurPage().page,
                        chapterPageLoader.getCurPage().page.getPage(chapterPageLoader.pageIndex));
            }
        }
        canvas.save();
        // Content is drawn below topOffset and clipped to the page box.
        canvas.translate(0.0f, this.topOffset);
        canvas.clipRect(0, 0, this.pageWidth, this.pageHeight);
        if (contentPage.viewReady) {
            ChapterPageLoader loader = contentPage.pageLoader;
            if (loader != null) {
                // Limit the distance scrolled in one frame.
                if (scrollDelta > 100.0f) {
                    // A 250 px step is applied as 100 px, and the rest is not kept.
                    scrollDelta = 100.0f;
                } else if (scrollDelta < -100.0f) {
                    scrollDelta = -100.0f;
                }
                Paint.FontMetrics titleMetrics = loader.titleBoldPaint.getFontMetrics();
                Paint.FontMetrics contentMetrics = loader.contentPaint.getFontMetrics();
                // Drawing continues one title line past the page bottom, so a partly visible last
                // line is still painted.
                float bottomLimit = loader.pageHeight + loader.titleLineHeight;
                if (loader.getCurPage().page == null) {
                    loader.getCurPage().page = new Chapter(loader.chapterIndex);
                }
                // Once the book end has set isScrolled, only backward steps are applied, and the
                // first backward step clears the flag.
                if (!loader.isScrolled || scrollDelta < 0.0f) {
                    loader.scrollY += scrollDelta;
                    loader.isScrolled = false;
                }
                // Scrolling above the first page of the first chapter is clamped at 0.
                if (loader.scrollY < 0.0f && loader.chapterIndex == 0 && loader.pageIndex == 0) {
                    loader.scrollY = 0.0f;
                }
                // The negated test also catches NaN, falling back to the loader's page height.
                float currentPageHeight = loader.getPageHeight(loader.getCurPage().page, loader.pageIndex);
                if (!(currentPageHeight > 0.0f)) {
                    currentPageHeight = loader.pageHeight;
                }
                boolean pageTurned = false;
                // Each crossing turns one page and keeps the remainder: scrollY 950 over a 900 px
                // page turns once and leaves 50.
                if (scrollDelta > 0.0f && loader.scrollY > currentPageHeight) {
                    while (loader.scrollY > currentPageHeight) {
                        loader.turnPage(1);
                        loader.scrollY -= currentPageHeight;
                        currentPageHeight = loader.getPageHeight(loader.getCurPage().page, loader.pageIndex);
                        if (!(currentPageHeight > 0.0f)) {
                            currentPageHeight = loader.pageHeight;
                        }
                        pageTurned = true;
                    }
                } else if (scrollDelta < 0.0f && loader.scrollY < 0.0f) {
                    // Going back, the height of the page just turned to is added: scrollY -30 with
                    // a 900 px previous page becomes 870.
                    while (loader.scrollY < 0.0f) {
                        loader.turnPage(-1);
                        float previousPageHeight = loader.getPageHeight(loader.getCurPage().page, loader.pageIndex);
                        if (!(previousPageHeight > 0.0f)) {
                            previousPageHeight = loader.pageHeight;
                        }
                        loader.scrollY += previousPageHeight;
                        pageTurned = true;
                    }
                }
                // The loader is notified once per frame, however many pages were crossed, with
                // direction NONE.
                if (pageTurned) {
                    loader.notifyChapterChanged();
                    loader.onPageTurned(BaseAnimation.Direction.NONE);
                }
                // Baseline of the first line: ascent() is negative, so subtracting it moves the
                // baseline down by the text's ascent, and then the scroll is removed.
                float pageTop = loader.titleBaseOffset - loader.contentPaint.ascent() - loader.scrollY;
                int chapterIndex = loader.chapterIndex;
                int pageIndex = loader.pageIndex;
                // A current chapter whose status is not FINISH shows its status text instead of
                // content and takes one page height; drawing then continues with page 0 of the
                // next chapter.
                if (loader.getCurPage().page.status != TxtChapter.Status.FINISH) {
                    loader.drawCenteredLines(canvas, loader.getStatusText(loader.getCurPage().page), loader.scrollY);
                    pageTop += (float) loader.pageHeight;
                    chapterIndex++;
                    pageIndex = 0;
                }
                loader.scrollOffset = 0;
                // Lines above this position are off screen and not drawn.
                float minVisibleY = loader.titleLineHeight * -2;
                boolean firstLineFound;
                if (loader.scrollY < loader.contentPaint.getTextSize()) {
                    loader.scrollOffset = 0;
                    firstLineFound = true;
                } else {
                    firstLineFound = false;
                }
                // charIndex numbers drawn characters across the whole frame, so the first one gets
                // 1.
                int charIndex = 0;
                boolean atBookEnd = false;
                while (pageTop < bottomLimit) {
                    // Only the current chapter and the loader's next chapter are reachable;
                    // anything further ends the frame.
                    Chapter chapter = (chapterIndex == loader.chapterIndex ? loader.getCurPage() : loader.getNextPage()).page;
                    if (chapter == null || chapterIndex - loader.chapterIndex > 1) {
                        break;
                    }
                    if (chapter.status != TxtChapter.Status.FINISH) {
                        loader.drawCenteredLines(canvas, loader.getStatusText(chapter), 0.0f - pageTop);
                        pageTop += (float) loader.pageHeight;
                        chapterIndex++;
                        pageIndex = 0;
                        continue;
                    }
                    ArrayList pages = chapter.pages;
                    if (pages.size() == 0) {
                        break;
                    }
                    TxtPage page = chapter.getPage(pageIndex);
                    if (page.lines.isEmpty() || pageTop > bottomLimit) {
                        break;
                    }
                    // During speech the title takes a resource color only while highlightCharIndex
                    // is 0.
                    boolean highlightTitle = TtsSession.speaking && loader.highlightCharIndex == 0;
                    Paint titlePaint = loader.titleBoldPaint;
                    ReaderSettings settings = loader.settings;
                    Context context = loader.context;
                    titlePaint.setColor(highlightTitle ? context.getResources().getColor(2131099740) : settings.wordColor);
                    float lineY = pageTop;
                    int lineIndex = 0;
                    int charCount = 0;
                    int titleLineCount;
                    // The first startOffset lines of a page are title lines, drawn at half the
                    // view width with the bold title paint.
                    while (true) {
                        titleLineCount = page.startOffset;
                        if (lineIndex >= titleLineCount || lineY > bottomLimit) {
                            break;
                        }
                        // Lines above minVisibleY are not drawn but still advance lineY, so the
                        // positions below them stay correct.
                        if (lineY > minVisibleY) {
                            String line = page.getLine(lineIndex);
                            charCount = line.length() + charCount;
                            canvas.drawText(ChapterPageLoader.removeNewlines(line), loader.viewWidth / 2.0f, lineY, loader.titleBoldPaint);
                            float charLeft = loader.viewWidth / 2.0f;
                            float lineBottom = loader.titleBoldPaint.getFontMetrics().descent + lineY;
                            float textHeight = Math.abs(titleMetrics.descent) + Math.abs(titleMetrics.ascent);
                            ArrayList marks = page.marks;
                            if (marks != null) {
                                // Each character box reaches from the line's descent up by the
                                // font's ascent plus descent, and boxes run left to right by
                                // charWidth from the horizontal center.
                                for (ShowChar showChar : (ArrayList<ShowChar>) ((ShowLine) marks.get(lineIndex)).chars) {
                                    float charRight = showChar.charWidth + charLeft;
                                    showChar.topLeft = new Point((int) charLeft, (int) (lineBottom - textHeight));
                                    showChar.bottomLeft = new Point((int) charLeft, (int) lineBottom);
                                    showChar.topRight = new Point((int) charRight, (int) (lineBottom - textHeight));
                                    showChar.bottomRight = new Point((int) charRight, (int) lineBottom);
                                    charIndex++;
                                    showChar.index = charIndex;
                                    charLeft = charRight;
                                }
                            }
                        }
                        // The last title line is followed by titleParagraphSpacing and the others
                        // by titleLineHeight.
                        lineY += (float) (lineIndex == page.startOffset - 1 ? loader.titleParagraphSpacing : loader.titleLineHeight);
                        // The first line of the current chapter whose advanced position passes the
                        // spacing becomes scrollOffset.
                        if (!firstLineFound && chapterIndex == loader.chapterIndex && lineY > loader.titleParagraphSpacing) {
                            loader.scrollOffset = lineIndex;
                            firstLineFound = true;
                        }
                        lineIndex++;
                    }
                    if (lineY > bottomLimit) {
                        break;
                    }
                    if (pageIndex == 0 && chapterIndex == 0) {
                        lineY += (float) 0;
                    }
                    if (lineY > bottomLimit) {
                        break;
                    }
                    // Content lines follow the title lines up to the end of the page.
                    for (int contentLine = titleLineCount; contentLine < page.lines.size(); contentLine++) {
                        String line2 = page.getLine(contentLine);
                        charCount = line2.length() + charCount;
                        // offset is a chapter position for this line: on page index 0 it is the
                        // running character count, and later pages add chapter.getOffset of the
                        // preceding index, so 1200 plus 35 counted characters gives 1235.
                        int pageStart = page.index;
                        int offset;
                        if (pageStart == 0) {
                            offset = charCount;
                        } else {
                            pageStart--;
                            offset = chapter.getOffset(pageStart) + charCount;
                        }
                        // The line is highlighted while speech is active and the page found for
                        // that offset matches highlightCharIndex.
                        boolean highlight = TtsSession.speaking && loader.highlightCharIndex == chapter.findPageIndex(offset);
                        loader.contentPaint.setColor(highlight ? context.getResources().getColor(2131099740) : settings.wordColor);
                        if (lineY > bottomLimit) {
                            break;
                        }
                        if (lineY > minVisibleY) {
                            // The StaticLayout at textWidth is built only to measure the first
                            // wrapped line, whose width is passed to drawCharByChar.
                            Layout layout = new StaticLayout(line2, loader.contentPaint, loader.textWidth, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                            float desiredWidth = Layout.getDesiredWidth(line2, layout.getLineStart(0), layout.getLineEnd(0), loader.contentPaint);
                            // Lines that do not end a paragraph go through drawCharByChar; empty
                            // lines and lines ending in a newline are drawn as plain text from
                            // leftPadding.
                            if (line2.length() != 0 && line2.charAt(line2.length() - 1) != '\n') {
                                loader.drawCharByChar(canvas, line2, desiredWidth, loader.contentPaint, lineY, contentLine, page.marks);
                            } else {
                                canvas.drawText(ChapterPageLoader.removeNewlines(line2), loader.leftPadding, lineY, loader.contentPaint);
                            }
                            float charLeft = loader.leftPadding;
                            // Character boxes start after the width of the converted two-space
                            // string when the line starts with an indent.
                            if (ChapterPageLoader.startsWithIndent(line2)) {
                                charLeft += Layout.getDesiredWidth(ArrayLengthHelper.convertText("  "), loader.contentPaint);
                            }
                            float lineBottom = loader.contentPaint.getFontMetrics().descent + lineY;
                            float textHeight = Math.abs(contentMetrics.descent) + Math.abs(contentMetrics.ascent);
                            ArrayList marks = page.marks;
                            if (marks != null) {
                                for (ShowChar showChar2 : (ArrayList<ShowChar>) ((ShowLine) marks.get(contentLine)).chars) {
                                    float charRight = showChar2.charWidth + charLeft;
                                    showChar2.topLeft = new Point((int) charLeft, (int) (lineBottom - textHeight));
                                    showChar2.bottomLeft = new Point((int) charLeft, (int) lineBottom);
                                    showChar2.topRight = new Point((int) charRight, (int) (lineBottom - textHeight));
                                    showChar2.bottomRight = new Point((int) charRight, (int) lineBottom);
                                    charIndex++;
                                    showChar2.index = charIndex;
                                    charLeft = charRight;
                                }
                            }
                        }
                        // Paragraph-ending lines are followed by paragraphSpacing and other lines
                        // by lineHeight.
                        lineY += (float) (line2.endsWith("\n") ? loader.paragraphSpacing : loader.lineHeight);
                        if (!firstLineFound && chapterIndex == loader.chapterIndex && lineY >= loader.paragraphSpacing) {
                            loader.scrollOffset = contentLine;
                            firstLineFound = true;
                        }
                    }
                    if (lineY > bottomLimit) {
                        break;
                    }
                    // After a chapter's last page, a footer is drawn one paragraph spacing below
                    // the text (a book-end message in the last chapter, a chapter-end message
                    // otherwise), and lineY moves two more spacings down.
                    if (pageIndex == pages.size() - 1) {
                        String endText;
                        if (chapterIndex == loader.book.realSize - 1) {
                            // atBookEnd is set only when that last page is the loader's current
                            // page index.
                            atBookEnd = pageIndex == loader.pageIndex;
                            endText = "⎯ ⎯ 所有章节已读完 ⎯ ⎯";
                        } else {
                            endText = "⎯ ⎯ 本章完 ⎯ ⎯";
                        }
                        float textY = lineY + loader.paragraphSpacing;
                        canvas.drawText(endText, loader.viewWidth / 2.0f, textY, loader.footerPaint);
                        lineY = textY + loader.paragraphSpacing * 2;
                    }
                    if (lineY > bottomLimit) {
                        break;
                    }
                    // A one-page chapter is padded to its page height, so a short chapter still
                    // fills that height before the next one begins.
                    if (pages.size() == 1) {
                        float singlePageHeight = loader.getPageHeight(chapter, pageIndex);
                        if (lineY - pageTop < singlePageHeight) {
                            lineY = pageTop + singlePageHeight;
                        }
                        if (lineY > bottomLimit) {
                            break;
                        }
                    }
                    // Chapters are separated by a 60 px gap; otherwise the next page of the same
                    // chapter follows directly.
                    if (pageIndex >= pages.size() - 1) {
                        chapterIndex++;
                        lineY += 60.0f;
                        pageIndex = 0;
                    } else {
                        pageIndex++;
                    }
                    pageTop = lineY;
                    // When the book's last page ends above the page height, forward scrolling is
                    // frozen through isScrolled.
                    if (atBookEnd && pageTop < loader.pageHeight) {
                        loader.isScrolled = true;
                        break;
                    }
                }
            }
        }
        canvas.restore();
    }

    @Override
    public final Bitmap getBitmap(int offset) {
        return this.bitmap;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        boolean moved;
        int scaledTouchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        ReaderSettings readerSettings = this.readConfig;
        // The tracker is created on first use and receives every event, including the down.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        setMovePoint(x, y);
        int action = motionEvent.getAction();
        // On down, setDownPoint after setMovePoint makes lastY equal curY, so the next frame
        // scrolls by 0; any running fling is also stopped.
        if (action == 0) {
            this.isMoved = false;
            this.needsRedraw = false;
            setDownPoint(x, y);
            abort();
            return;
        }
        if (action != 1) {
            // A move only records the point and the velocity and requests a redraw, and drawPage
            // then applies the step between the two latest points.
            if (action == 2) {
                if (!this.isMoved) {
                    moved = Math.abs(this.downX - ((float) x)) > ((float) scaledTouchSlop) || Math.abs(this.downY - ((float) y)) > ((float) scaledTouchSlop);
                } else {
                    moved = this.isMoved;
                }
                this.isMoved = moved;
                // Velocity is computed in pixels per second and is later read by requestRedraw for
                // the fling.
                this.velocityTracker.computeCurrentVelocity(1000);
                this.needsRedraw = true;
                this.view.postInvalidate();
                return;
            }
            if (action != 3) {
                return;
            }
        }
        this.needsRedraw = false;
        // A tap slides only when skipTouch is on and the DISSCROLL preference is false; the right
        // half, or any tap when protectTouchNext is set, slides forward.
        if (!this.isMoved) {
            if (!readerSettings.skipTouch || ((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("DISSCROLL", false)) {
                return;
            }
            if (x > this.screenWidth / 2 || readerSettings.protectTouchNext) {
                startSlide(BaseAnimation.Direction.NEXT);
            } else {
                startSlide(BaseAnimation.Direction.PREV);
            }
        } else {
            // A drag ends in a fling, which reads the tracker before it is recycled below.
            requestRedraw();
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Needs velocityTracker to be set, because its Y velocity seeds the fling. The fling starts at
     * curY and is bounded to ten page heights either way, which is ±18000 px for an 1800 px page.
     */
    @Override
    public final synchronized void requestRedraw() {
        super.requestRedraw();
        this.scroller.fling(0, (int) this.curY, 0, (int) this.velocityTracker.getYVelocity(), 0, 0, this.pageHeight * (-10), this.pageHeight * 10);
    }

    /**
     * Resets both points to 0 so no touch step is applied, then scrolls by the page height less
     * 300 px over 300 ms, which is 1500 px on an 1800 px page. Ordinal 1 moves toward negative y,
     * ordinal 2 toward positive y, and other directions do nothing. The base requestRedraw is used
     * because this class's version would start a fling.
     */
    public final void startSlide(BaseAnimation.Direction direction) {
        setDownPoint(0.0f, 0.0f);
        setMovePoint(0.0f, 0.0f);
        int ordinal = direction.ordinal();
        Scroller scroller = this.scroller;
        int height = this.pageHeight;
        if (ordinal == 1) {
            super.requestRedraw();
            scroller.startScroll(0, 0, 0, (-height) + 300, 300);
        } else {
            if (ordinal != 2) {
                return;
            }
            super.requestRedraw();
            scroller.startScroll(0, 0, 0, height - 300, 300);
        }
    }

    public ScrollPageAnimation(int screenWidth, int screenHeight, int topOffset, int bottomOffset, ContentPage contentPage, ContentPage contentPage2) {
        super(screenWidth, screenHeight, topOffset, bottomOffset, contentPage, contentPage2);
    }
}
