/*
 * Serves as one callback object for several unrelated roles, and each instance method casts the
 * shared `target` to the type its role needs. With a Class target it casts values for RxJava, and
 * with a Consumer target it wraps errors into onError Notifications. With a MineFragment target it
 * switches the stored gender preference, and with an InterstitialAdManager target it tracks
 * interstitial ad state. Static helpers lazily build one DaoSession over the "history" database
 * and turn a cached chapter file into reformatted paragraphs laid out as pages. Calling a method
 * whose cast does not match the current target throws ClassCastException.
 */
package com.garreza.zznovel.db;

import app.reader.config.ReaderSettings;

import com.garreza.zznovel.dao.DaoMaster;
import com.garreza.zznovel.dao.DaoSession;

import app.dialog.OptionCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Notification;

import app.network.SignErrorInterceptor;

import app.reader.Chapter;
import app.reader.ChapterPageLoader;
import app.reader.ShowChar;
import app.reader.ShowLine;
import app.reader.TxtPage;

import app.reader.util.ArrayLengthHelper;
import app.reader.util.ChapterFiles;

import android.database.sqlite.SQLiteDatabase;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.Log;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.InterstitialAdManager;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.view.fragment.MineFragment;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements RxJava Function and Consumer, the dialog OptionCallback and the TradPlus
 * InterstitialAdListener, so one instance type can be handed to any of these APIs as long as its
 * target fits the method being called.
 */
public final class CallbackHandler implements Function, Consumer, OptionCallback, InterstitialAdListener
{
    /**
     * Holds whatever the active role works on: a Class for apply, a Consumer for accept, a
     * MineFragment for the option callbacks, an InterstitialAdManager for the ad callbacks, a
     * ChapterPageLoader for loadChapterContent, or the DaoSession inside the singleton.
     */
    public Object target;
    /**
     * Singleton whose target is the history DaoSession; volatile so that the double-checked
     * locking in getHistorySession publishes it only once fully built.
     */
    public static volatile CallbackHandler instance;

    public CallbackHandler(Object target) {
        this.target = target;
    }

    /**
     * Keeps chapter.offsets as running totals of page text lengths: adding pages of 120 and 95
     * characters gives [120, 215], and the first call stores i itself.
     */
    public static void addChapterOffset(Chapter chapter, int i) {
        ArrayList<Integer> arrayList = chapter.offsets;
        if (arrayList.isEmpty()) {
            arrayList.add(Integer.valueOf(i));
            return;
        }
        ArrayList<Integer> arrayList2 = chapter.offsets;
        arrayList2.add(Integer.valueOf(arrayList2.get(arrayList2.size() - 1).intValue() + i));
    }

    /**
     * Opens the database on first use only; the outer null check skips locking once built, and the
     * inner check stops two threads that both passed it from opening the database twice.
     */
    public static DaoSession getHistorySession() {
        if (instance == null) {
            synchronized (CallbackHandler.class) {
                if (instance == null) {
                    CallbackHandler dbContainer = new CallbackHandler();
                    AppDatabaseHelper appDatabaseHelper =
                            new AppDatabaseHelper(GlobleApplication.instance, "history",
                                    null, 3, 1);
                    SQLiteDatabase sQLiteDatabase = appDatabaseHelper.getWritableDatabase();
                    // The locale sets how SQLite's LOCALIZED collation orders text in this
                    // database.
                    sQLiteDatabase.setLocale(Locale.CHINESE);

                    DaoMaster sessionFactory = new DaoMaster(sQLiteDatabase);

                    dbContainer.target = sessionFactory.newSession();
                    // Published only after target is set, so no thread reading instance can see a
                    // container with a null session.
                    instance = dbContainer;
                }
            }
        }
        return (DaoSession) instance.target;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable error = (Throwable) obj;
        ObjectHelper.requireNonNull(error, "error is null");
        Notification notification = Notification.createOnError(error);

        Consumer consumer = (Consumer) target;
        consumer.accept(notification);
    }

    @Override
    public Object apply(Object obj) {
        return ((Class) target).cast(obj);
    }

    @Override
    public void onSecondOption() {
        if (AppLocalSet.isSexMan()) {
            MineFragment fragment = (MineFragment) target;
            if (fragment.getActivity() != null) {
                com.facebook.appevents.g.r("yj_mypage_gender_edit", "tran", "M");
                fragment.isMale = false;
                PrefsHolder.getInstance().putBoolean("SEXMAN", false);
                fragment.getActivity().recreate();
            }
        }
    }

    /**
     * Builds a Chapter for content. When z is false or no cache file exists, it returns an empty
     * chapter with no pages. When the cache is read, the text may be reformatted into paragraphs
     * (autoParagraph), then cut into lines and pages with StaticLayout. Read failures, a null text
     * or a result with no pages return an ERROR chapter with a message.
     */
    public Chapter loadChapterContent(Zhang content, boolean z) {
        Chapter chapterContent = new Chapter(content.getCurrIndex());
        // In the cache branch the loader's fields are read without a null check, so target must be
        // a ChapterPageLoader there; only the no-cache branch tests it for null.
        ChapterPageLoader loader = (ChapterPageLoader) target;

        boolean isCache = false;
        if (z) {
            isCache = ChapterFiles.hasChapterFile(content);
        }
        if (isCache) {
            String text;
            try {
                text = ChapterPageLoader.loadChapterCache(content);
            } catch (Exception e) {
                chapterContent.setStatus(TxtChapter.Status.ERROR);
                chapterContent.errorMessage = "读取内容出错\n" + e.getLocalizedMessage();
                return chapterContent;
            }
            if (text == null) {
                chapterContent.setStatus(TxtChapter.Status.ERROR);
                chapterContent.errorMessage = "缓存文件不存在";
                return chapterContent;
            }
            // A fresh Chapter is used for the success path; the one above only carried early error
            // statuses.
            chapterContent = new Chapter(content.getCurrIndex());
            // Logs the last third of the text; with integer division a length of 10 gives 10 / 3 *
            // 2 = 6, so the last 4 characters are printed.
            Log.i("content-1", content.getDurChapterName() + "\n" + text.substring(text.length() / 3 * 2));

            text = ArrayLengthHelper.convertText(text);
            String durChapterName = content.getDurChapterName();
            if (ReaderSettings.getInstance().autoParagraph) {
                // Strip the chapter title from the body before re-splitting paragraphs
                String pattern = durChapterName.trim();
                int i = pattern.length();
                // A title of one character is never stripped. Titles longer than 5 characters are
                // removed everywhere. Shorter ones are removed only where they open the text after
                // leading whitespace. Because each whitespace run in the quoted title became
                // \E(\s*)\Q, a title of "Part 1" also matches "Part1" or "Part   1".
                if (i > 1) {
                    pattern = Pattern.quote(pattern).replaceAll("\\s+", "\\\\E(\\\\s*)\\\\Q");
                    if (i > 5) {
                        text = text.replaceAll(pattern, "").trim();
                    } else {
                        text = text.replaceFirst("^\\s*" + pattern, "").trim();
                    }
                }
                // Collect short quoted words; those seen in several spellings form the dictionary
                Pattern pattern2 = Pattern.compile("(?<=[\"'”“])([^\n\\p{P}]{1,16})(?=[\"'”“])");
                Matcher matcher = pattern2.matcher(text);
                ArrayList<String> seenWords = new ArrayList<>();
                ArrayList<String> dictWords = new ArrayList<>();
                ArrayList<String> quotedWords = new ArrayList<>();
                // Each match is 1 to 16 characters between quote marks, and the look-arounds leave
                // the marks themselves out. Both the raw form and the whitespace-free form are
                // kept, each once.
                while (matcher.find()) {
                    String group = matcher.group();
                    String replaceAll = group.replaceAll("\\s+", "");
                    if (!quotedWords.contains(group))
                        quotedWords.add(group);
                    if (!quotedWords.contains(replaceAll))
                        quotedWords.add(replaceAll);
                }
                // A word's compact form goes into dictWords when that form was already seen. For
                // quotedWords ["a b", "ab"], "a b" marks "ab" and "a b" as seen, then "ab" finds
                // "ab" seen and adds "ab" to the dictionary. Words quoted only without inner
                // spaces never reach it.
                for (String str : quotedWords) {
                    String compact = str.replaceAll("\\s+", "");
                    if (seenWords.contains(compact)) {
                        if (!dictWords.contains(compact)) {
                            dictWords.add(compact);
                            if (!dictWords.contains(str))
                                dictWords.add(str);
                        }
                    } else {
                        seenWords.add(compact);
                        seenWords.add(str);
                    }
                }
                // Before splitting, &quot; becomes “, a colon followed by quote marks becomes ：“,
                // and back-to-back quote runs become ”\n“ so adjoining quotes land on separate
                // lines. The split also eats whitespace after each newline.
                String[] split = text.replaceAll("&quot;", "“").
                        replaceAll("[:：]['\"‘”“]+", "：“").
                        replaceAll("[\"”“]+[\\s]*[\"”“][\\s\"”“]*", "”\n“").split("\n(\\s*)");
                // Extra capacity leaves room for the inserted newlines and quote marks; this sets
                // only the initial size.
                StringBuffer sb2 = new StringBuffer((int) (text.length() * 1.15));
                // The leading space makes sb2 non-empty, so charAt(length - 1) in the loop is
                // valid even when split[0] is dropped.
                sb2.append(" ");
                if (!durChapterName.trim().equals(split[0].trim()))
                    sb2.append(split[0].replaceAll("[　\\s]+", ""));
                // Pieces are joined without whitespace, and a newline is kept only after
                // sentence-ending punctuation, so text broken mid-sentence is merged. "天黑了" then
                // "回家" give "天黑了回家", while "天黑了。" then "回家" stay on two lines.
                for (int lineIndex = 1; lineIndex < split.length; lineIndex++) {
                    if ("？。！?!~".indexOf(sb2.charAt(sb2.length() - 1)) != -1)
                        sb2.append("\n");
                    String line = split[lineIndex];
                    sb2.append(line.replaceAll("[　\\s]", ""));
                }
                StringBuffer result = new StringBuffer((int) (text.length() * 1.15));
                // Splits again at dialogue boundaries: a closing quote followed by an opening one,
                // a sentence end between quotes, a sentence end after a quote, and a speech verb
                // followed by a full stop (which gets 。 and a newline). Each piece is then
                // processed on its own.
                for (String str : sb2.toString().replaceAll("[\"”“]+[\\s]*[\"”“]+", "”\n“").
                        replaceAll("[\"”“]+([？。！?!~])[\"”“]+", "”$1\n“").
                        replaceAll("[\"”“]+([？。！?!~])([^\"”“])", "”$1\n$2")
                        .replaceAll("([问说喊唱叫骂道着答])[\\.。]", "$1。\n").split("\n")) {
                    // Every piece starts on a new line, so result begins with "\n"; that leading
                    // whitespace is trimmed when the final text is built.
                    result.append("\n");

                    // sb3 receives the rewritten quote glyphs while str keeps the original
                    // characters for lookups; positions in both agree until a closing quote may be
                    // appended to sb3.
                    StringBuffer sb3 = new StringBuffer(str);
                    ArrayList<Integer> quotes = new ArrayList<>();
                    new ArrayList<>();
                    ArrayList<Integer> breaks = new ArrayList<>();
                    ArrayList<Integer> dictBreaks = new ArrayList<>();
                    // 1 opens a quote, -1 closes it, 0 is still undecided
                    int[] quoteTypes = new int[str.length()];
                    // True after a quote that followed a comma or colon, meaning an opened speech
                    // whose next quote should close it.
                    boolean afterColon = false;
                    for (int pos = 0; pos < str.length(); pos++) {
                        if ("\"“”".indexOf(str.charAt(pos)) != -1) {
                            int count = quotes.size();
                            if (count > 0) {
                                int last = count - 1;
                                // Handles a quote exactly two characters after the previous one
                                // with a list separator between, such as "甲"，"乙". The earlier
                                // quote becomes ” and this one “ in sb3, the earlier quote is
                                // dropped from the list and this one is not registered. Outside a
                                // colon context 和, 与 and 或 also count as separators.
                                if (pos - quotes.get(last) == 2 && (afterColon
                                        ? ",，、/".indexOf(str.charAt(pos - 1)) != -1
                                        : ",，、/和与或".indexOf(str.charAt(pos - 1)) != -1)) {
                                    sb3.setCharAt(pos, '“');
                                    sb3.setCharAt(pos - 2, '”');
                                    quotes.remove(last);
                                    quoteTypes[last] = 1;
                                    quoteTypes[count] = -1;
                                    continue;
                                }
                            }
                            quotes.add(Integer.valueOf(pos));
                            // Only quotes past position 1 are checked for the punctuation before
                            // them.
                            if (pos > 1) {
                                char charAt = str.charAt(pos - 1);
                                if ("，：,:".indexOf(charAt) != -1) {
                                    if (quotes.size() > 1) {
                                        Integer previous = quotes.get(quotes.size() - 2);
                                        int previousPos = previous;
                                        char before;
                                        int beforePos;
                                        // A break candidate is chosen only for a comma with at
                                        // least three quotes so far, by looking at the character
                                        // before the third-to-last quote. In every other case
                                        // before is '\0', which takes the lastIndexOfAny path.
                                        if (charAt != ',' && charAt != '，' || quotes.size() <= 2) {
                                            before = '\0';
                                            beforePos = 0;
                                        } else {
                                            beforePos = quotes.get(quotes.size() - 3);
                                            if (beforePos > 0) {
                                                before = str.charAt(beforePos - 1);
                                            } else {
                                                before = '\0';
                                            }
                                        }
                                        // If that character ends a sentence, the break goes one
                                        // position before the quote's predecessor. If it is 的, no
                                        // break is added. Otherwise the break goes at a sentence
                                        // end found between this quote and the previous one, or at
                                        // the previous quote when none is found (result not > 0).
                                        if (".？。！?!~".indexOf(before) != -1) {
                                            beforePos--;
                                            breaks.add(Integer.valueOf(beforePos));
                                        } else if ("的".indexOf(before) == -1) {
                                            int found = ArrayLengthHelper.lastIndexOfAny(pos, previousPos, str, "？。！?!~");
                                            if (found > 0) {
                                                breaks.add(Integer.valueOf(found));
                                            } else {
                                                breaks.add(previous);
                                            }
                                        }
                                    }
                                    // A quote after a comma or colon opens speech, so the quote
                                    // before it is marked closing and the one before that opening.
                                    quoteTypes[count] = 1;
                                    if (count > 0) {
                                        quoteTypes[count - 1] = -1;
                                        if (count > 1)
                                            quoteTypes[count - 2] = 1;
                                    }
                                    afterColon = true;
                                } else if (afterColon) {
                                    breaks.add(Integer.valueOf(pos));
                                    afterColon = false;
                                }
                            }
                        }
                    }
                    // Resolves the undecided types by walking the quotes with an open flag.
                    // Undecided ones alternate 2 (open) and -2 (close), and a closer met while
                    // nothing is open (except the first) becomes 3. Three undecided quotes become
                    // 2, -2, 2, leaving open true.
                    int quoteCount = quotes.size();
                    if (quoteCount > 0) {
                        boolean open = false;
                        for (int n = 0; n < quoteCount; n++) {
                            int type = quoteTypes[n];
                            if (type > 0) {
                                open = true;
                            } else if (type < 0) {
                                if (!open && n > 0)
                                    quoteTypes[n] = 3;
                                open = false;
                            } else {
                                if (!open)
                                    quoteTypes[n] = 2;
                                else
                                    quoteTypes[n] = -2;
                                open = !open;
                            }
                        }
                        // If a quote is still open and the last quote sits in the final two
                        // characters (position minus length > -3, for example 18 in a length of
                        // 20), the last pair is marked 4/-4. Otherwise a ” is appended unless the
                        // second-to-last character is one of the listed ones.
                        if (open) {
                            int last = quoteCount - 1;
                            if (quotes.get(last) - sb3.length() > -3) {
                                if (quoteCount > 1)
                                    quoteTypes[quoteCount - 2] = 4;
                                quoteTypes[last] = -4;
                            } else if (("文句点按照句中标点".indexOf(sb3.charAt(sb3.length() - 2)) == -1)) {
                                sb3.append("”");
                            }
                        }
                        // When the first quote is at position 0 it has no preceding character, so
                        // scanning starts at the second quote; otherwise the text before the first
                        // quote counts as closed (previousType -1).
                        int n;
                        int previousType;
                        if (quotes.get(0) - 1 < 0) {
                            n = 1;
                            previousType = 0;
                        } else {
                            n = 0;
                            previousType = -1;
                        }
                        while (n < quoteCount) {
                            int beforeQuote = quotes.get(n) - 1;
                            int type = quoteTypes[n];
                            // Adds a break before an opening quote that follows a closing one,
                            // when the character before it ends a sentence.
                            if (previousType < 0 && type > 0 && "？。！?!~".indexOf(sb3.charAt(beforeQuote)) != -1)
                                breaks.add(Integer.valueOf(beforeQuote));
                            n++;
                            previousType = type;
                        }
                    }
                    // Drop breaks that would split a dictionary word or a word joined by a particle
                    ArrayList<Integer> filtered = new ArrayList<>();
                    for (Integer breakPos : breaks) {
                        int pos = breakPos;
                        // Only breaks that sit on a quote mark are checked. The search looks back
                        // at most 16 characters for an earlier quote, matching the 16-character
                        // limit of the dictionary pattern.
                        if ("\"'”“".indexOf(sb3.charAt(pos)) != -1) {
                            int quoteStart = ArrayLengthHelper.lastIndexOfAny(pos - 1, pos - 16, str, "\"'”“");
                            if (quoteStart > 0) {
                                String word = str.substring(quoteStart + 1, pos);
                                if (dictWords.contains(word)) {
                                    dictBreaks.add(breakPos);
                                    continue;
                                }
                                System.out.println("使用字典验证 插入\tins_n=" + pos + "  word=" + word);
                                // A break is also dropped when str has 的, 地, 得, 和 or 或 at the
                                // found quote position.
                                if (("的地得和或".indexOf(str.charAt(quoteStart)) != -1))
                                    continue;
                            }
                        }
                        filtered.add(breakPos);
                    }
                    // The HashSet removes duplicate break positions before sorting.
                    ArrayList<Integer> splits = new ArrayList<>(new HashSet<>(filtered));
                    Collections.sort(splits);
                    int insertNum;
                    if (splits.size() > 0) {
                        insertNum = splits.get(0);
                    } else {
                        insertNum = -1;
                    }
                    // Walks the quotes in order and, for each, feeds the text between consecutive
                    // breaks below it to findBreaks with that segment's start offset. A quote at
                    // position 0 uses mode 0/3/2 and any later quote 4/4 with mode 2. Returned
                    // positions are appended to splits, and because the loop bound re-reads
                    // splits.size(), they are visited too.
                    int mode = 0;
                    int splitIndex = 0;
                    int start = 0;
                    int innerMode = 3;
                    int outerMode = 2;
                    for (int q = 0; q < quotes.size(); q++) {
                        int quotePos = quotes.get(q);
                        if (quotePos > 0) {
                            mode = 2;
                            innerMode = 4;
                            outerMode = 4;
                        } else {
                            mode = 0;
                            innerMode = 3;
                            outerMode = 2;
                        }
                        for (; splitIndex < splits.size() && insertNum < quotePos; splitIndex++) {
                            insertNum = splits.get(splitIndex);
                            if (start < insertNum) {
                                splits.addAll(ArrayLengthHelper.findBreaks(sb3.substring(start, insertNum), start, mode, innerMode, outerMode));
                                start = insertNum + 1;
                            }
                        }
                        // Passes the stretch up to and including the quote itself; the increment
                        // makes the exclusive end cover the quote mark.
                        if (start < quotePos) {
                            quotePos++;
                            splits.addAll(ArrayLengthHelper.findBreaks(sb3.substring(start, quotePos), start, mode, innerMode, outerMode));
                            start = quotePos;
                        }
                    }
                    // Breaks after the last quote are handled with the mode values left from that
                    // quote.
                    for (; splitIndex < splits.size(); splitIndex++) {
                        int splitPos = splits.get(splitIndex);
                        if (start < splitPos) {
                            splits.addAll(ArrayLengthHelper.findBreaks(sb3.substring(start, splitPos), start, mode, innerMode, outerMode));
                            splitPos++;
                            start = splitPos;
                        }
                    }
                    if (start < sb3.length()) {
                        splits.addAll(ArrayLengthHelper.findBreaks(sb3.substring(start, sb3.length()), start, mode, innerMode, outerMode));
                    }
                    // Writes the final glyphs: positive types become “ and negative ones ”, while
                    // type 0 alternates. reopened marks an opening quote met while one was already
                    // open.
                    boolean[] reopened = new boolean[quoteCount];
                    boolean inQuote = false;
                    for (int q = 0; q < quoteCount; q++) {
                        int quotePos = quotes.get(q);
                        int type = quoteTypes[q];
                        if (type > 0) {
                            sb3.setCharAt(quotePos, '“');
                            if (inQuote)
                                reopened[q] = true;
                            inQuote = true;
                        } else if (type < 0) {
                            sb3.setCharAt(quotePos, '”');
                            inQuote = false;
                        } else {
                            inQuote = !inQuote;
                            if (inQuote) {
                                sb3.setCharAt(quotePos, '“');
                            } else {
                                sb3.setCharAt(quotePos, '”');
                            }
                        }
                    }
                    // Sorted and deduplicated again, since findBreaks may have added positions
                    // already present.
                    ArrayList<Integer> sortedSplits = new ArrayList<>(new HashSet<>(splits));
                    Collections.sort(sortedSplits);
                    // Rebuilds the piece by copying sb3 up to and including each split position
                    // followed by a newline, so split characters stay at line ends.
                    StringBuffer sb4 = new StringBuffer((int) (str.length() * 1.15));
                    if (sortedSplits.size() > 0) {
                        insertNum = sortedSplits.get(0);
                    } else {
                        insertNum = -1;
                    }
                    int index = 0;
                    int printPos = 0;
                    for (int q = 0; q < quotes.size(); q++) {
                        int quotePos = quotes.get(q);
                        while (index < sortedSplits.size() && insertNum < quotePos) {
                            insertNum = sortedSplits.get(index);
                            int end = insertNum + 1;
                            sb4.append(sb3, printPos, end);
                            sb4.append('\n');
                            index++;
                            printPos = end;
                        }
                        if (printPos < quotePos) {
                            quotePos++;
                            sb4.append(sb3, printPos, quotePos);
                            printPos = quotePos;
                        }
                        // For a reopened quote, a newline just before it gets “ appended.
                        // Otherwise ”\n is inserted before the quote just copied, closing the
                        // earlier speech: "...好“" becomes "...好”\n“".
                        if (reopened[q] && sb4.length() > 2) {
                            if (sb4.charAt(sb4.length() - 1) == '\n') {
                                sb4.append('“');
                            } else {
                                sb4.insert(sb4.length() - 1, "”\n");
                            }
                        }
                    }
                    while (index < sortedSplits.size()) {
                        int pos = sortedSplits.get(index);
                        // Skips split positions already covered by the copy.
                        if (printPos <= pos) {
                            sb4.append(sb3, printPos, pos + 1);
                            sb4.append('\n');
                            printPos = pos + 1;
                        }
                        index++;
                    }
                    if (printPos < sb3.length()) {
                        sb4.append(sb3, printPos, sb3.length());
                    }
                    result.append(sb4.toString());
                }
                // A line counts as dialogue only when it is one quoted span with no quote marks
                // inside.
                String[] split2 = result.toString().split("\n");
                int lineCount = split2.length;
                boolean[] isDialogue = new boolean[lineCount];
                for (int n = 0; n < lineCount; n++) {
                    if (split2[n].matches("^[\"”“][^\"”“]+[\"”“]$")) {
                        isDialogue[n] = true;
                    } else {
                        isDialogue[n] = false;
                    }
                }
                int dialogueRun = 0;
                for (int n = 0; n < lineCount; n++) {
                    if (isDialogue[n]) {
                        if (dialogueRun < 0) {
                            dialogueRun = 1;
                        } else if (dialogueRun < 2) {
                            dialogueRun++;
                        }
                    } else if (dialogueRun > 1) {
                        split2[n] = ArrayLengthHelper.adjustLine(split2[n]);
                        dialogueRun--;
                    } else if (dialogueRun > 0 && n < lineCount - 2 && isDialogue[n + 1]) {
                        split2[n] = ArrayLengthHelper.adjustLine(split2[n]);
                    }
                }
                StringBuffer sb5 = new StringBuffer();
                for (int n = 0; n < lineCount; n++) {
                    sb5.append('\n');
                    sb5.append(split2[n]);
                }
                // Prefixes the chapter name and a blank line, then tidies up: leading whitespace
                // goes, adjacent quote pairs become ”\n“ again, and colon-plus-quote becomes ：“. A
                // line opening with a quote that later has a comma or colon and quote becomes
                // speaker：“speech. Mixed runs of dots, commas or ellipses collapse to ……, and
                // whitespace, commas and colons are removed from line starts.
                text =
                        new StringBuilder(durChapterName).append("\n\n").append(sb5.toString()
                                        .replaceFirst("^\\s+", "")
                                        .replaceAll("\\s*[\"”“]+[\\s]*[\"”“][\\s\"”“]*", "”\n“")
                                        .replaceAll("[:：][”“\"\\s]+", "：“")
                                        .replaceAll("\n[\"“”]([^\n\"“”]+)([,:，：][\"”“])([^\n\"“”]+)", "\n$1：“$3")
                                        .replaceAll("\n(\\s*)", "\n")
                                        .replaceAll("[.,。，…]+\\s*[.,。，…]+", "……")
                                        .replaceAll("\n([\\s:：，,]+)", "\n")
                        ).toString();
            }
            // Lay the paragraphs out into pages; the first element of the split is skipped
            String[] paragraphs = text.split("\n");
            ArrayList<String> lines = new ArrayList<>();
            ArrayList<ShowLine> showLines = new ArrayList<>();
            // Available height for the page; each laid line subtracts its font size and top
            // padding.
            int remainingHeight = loader.pageHeight - loader.titleBaseOffset * 2;
            boolean showTitle = loader.settings.titleShown;
            String paragraph;
            // When titles are shown, the chapter name is laid out first as its own paragraph and
            // showTitle stays true only for that pass; paragraphs[0] is not used for it.
            if (showTitle) {
                paragraph = ArrayLengthHelper.convertText(content.getDurChapterName()).trim() + "\n";
            } else {
                paragraph = null;
            }

            int titleLines = 0;
            int paragraphIndex = 1;
            while (true) {
                ArrayList<TxtPage> pages = chapterContent.pages;
                // Once the title is done and paragraphs run out, any partial page is flushed. The
                // chapter is FINISH if it has at least one page, otherwise ERROR.
                if (!showTitle && paragraphIndex >= paragraphs.length) {
                    if (lines.size() != 0) {
                        TxtPage txtPage = new TxtPage(pages.size());
                        content.getDurChapterName();
                        txtPage.lines.addAll(lines);
                        txtPage.marks = new ArrayList<>(showLines);
                        // startOffset holds how many title lines the page carries; it is reset to
                        // 0 for each new page.
                        txtPage.startOffset = titleLines;
                        pages.add(txtPage);
                        addChapterOffset(chapterContent, txtPage.getText().length());
                        lines.clear();
                        showLines.clear();
                    }
                    if (pages.size() > 0) {
                        chapterContent.setStatus(TxtChapter.Status.FINISH);
                        return chapterContent;
                    }
                    chapterContent.setStatus(TxtChapter.Status.ERROR);
                    chapterContent.errorMessage = "未加载到内容";
                    return chapterContent;
                }
                if (!showTitle) {
                    // Whitespace becomes plain spaces and is trimmed. Empty paragraphs are skipped
                    // before any offset is recorded. The rest get indentString in front and "\n"
                    // behind, so each paragraph's last line ends with a newline.
                    paragraph = paragraphs[paragraphIndex].replaceAll("\\s", " ").trim();
                    paragraphIndex++;

                    if (paragraph.equals("")) {
                        continue;
                    }
                    paragraph = loader.indentString + paragraph + "\n";
                }
                int length = paragraph.length();
                // endOffsets keeps running character totals per paragraph, title included: lengths
                // 10 and 25 give [10, 35].
                ArrayList<Integer> endOffsets = chapterContent.endOffsets;
                if (endOffsets.isEmpty()) {
                    endOffsets.add(Integer.valueOf(length));
                } else {
                    endOffsets.add(Integer.valueOf(endOffsets.get(endOffsets.size() - 1).intValue() + length));
                }
                while (paragraph.length() > 0) {
                    if (showTitle) {
                        remainingHeight = (int) (remainingHeight - loader.titleBoldPaint.getTextSize());
                    } else {
                        remainingHeight = (int) (remainingHeight - loader.contentPaint.getTextSize());
                    }
                    // A line whose height no longer fits closes the current page before it is cut.
                    // The continue then charges that same line again against the fresh page
                    // height.
                    if (remainingHeight <= 0) {
                        TxtPage txtPage = new TxtPage(pages.size());
                        content.getDurChapterName();
                        txtPage.lines.addAll(lines);
                        txtPage.marks = new ArrayList<>(showLines);
                        txtPage.startOffset = titleLines;
                        pages.add(txtPage);
                        addChapterOffset(chapterContent, txtPage.getText().length());
                        lines.clear();
                        showLines.clear();
                        remainingHeight = loader.pageHeight - loader.titleBaseOffset * 2;
                        titleLines = 0;
                        continue;
                    }
                    int lineEnd;
                    if (showTitle) {
                        // getLineEnd(0) gives the character offset where StaticLayout ends the
                        // first line at textWidth, so each pass takes one wrapped line off the
                        // front of the paragraph.
                        lineEnd = new StaticLayout(paragraph, loader.titleBoldPaint, loader.textWidth,
                                Layout.Alignment.ALIGN_NORMAL, 0, 0, false).getLineEnd(0);
                    } else {
                        lineEnd = new StaticLayout(paragraph, loader.contentPaint, loader.textWidth,
                                Layout.Alignment.ALIGN_NORMAL, 0, 0, false).getLineEnd(0);
                    }
                    String line = paragraph.substring(0, lineEnd);
                    // A leftover lone "\n" is consumed without being stored as a line.
                    if (!line.equals("\n")) {
                        lines.add(line);
                        char[] chars = line.toCharArray();
                        ShowLine showLine = new ShowLine();
                        showLine.chars = new ArrayList<>();
                        // Each character's width is measured with the paint of its line, title
                        // paint for the title, so marks match what is drawn.
                        for (char c2 : chars) {
                            String charText = String.valueOf(c2);
                            float charWidth = loader.contentPaint.measureText(charText);
                            if (showTitle) {
                                charWidth = loader.titleBoldPaint.measureText(charText);
                            }
                            ShowChar showChar = new ShowChar();
                            showChar.charData = c2;
                            showChar.charWidth = charWidth;
                            showChar.index = 66;
                            showLine.chars.add(showChar);
                        }
                        showLines.add(showLine);
                        int spacing;
                        if (showTitle) {
                            titleLines++;
                            spacing = loader.titlePaddingTop;
                        } else {
                            spacing = loader.contentPaddingTop;
                        }
                        remainingHeight -= spacing;
                    }
                    paragraph = paragraph.substring(lineEnd);
                }
                // Between paragraphs the line spacing is charged and one top padding returned; the
                // title uses its own spacing values and then hands over to normal paragraphs.
                if (!showTitle && lines.size() != 0) {
                    remainingHeight = (remainingHeight - loader.contentLineSpacing) + loader.contentPaddingTop;
                }
                if (showTitle) {
                    remainingHeight = (remainingHeight - loader.titleLineSpacing) + loader.titlePaddingTop;
                    showTitle = false;
                }
            }
        } else {
            // Without a usable cache the chapter has no pages; it is marked ERROR only when the
            // network is down or the sign error flag is set, otherwise its status is left as
            // constructed.
            if (loader != null) {
                if (!CommonUtils.isNetworkConnected() || SignErrorInterceptor.signError) {
                    chapterContent.setStatus(TxtChapter.Status.ERROR);
                    chapterContent.errorMessage = "网络连接不可用";
                }
            }
            return chapterContent;
        }
    }

    @Override 
    public void onAdClicked(TPAdInfo tpAdInfo) {

        com.facebook.appevents.g.t("gg_insert_click", "position_id", tpAdInfo.adSourceId, "result", "ok", "sdk", tpAdInfo.adSourceName);

        InterstitialAdManager manager = (InterstitialAdManager) target;

        InterstitialAdManager.saveChapterTime();
    }

    @Override 
    public void onAdClosed(TPAdInfo tpAdInfo) {
        InterstitialAdManager manager = (InterstitialAdManager) target;
        manager.chapterAd = null;
        InterstitialAdManager.saveChapterTime();
        manager.adDisabled = false;
    }

    @Override 
    public void onAdFailed(TPAdError tpAdError)
    {
        com.facebook.appevents.g.r("gg_insert_load", "result",
                "fail-" + tpAdError.getErrorMsg() + " code:" + tpAdError.getErrorCode());
        InterstitialAdManager manager = (InterstitialAdManager) target;
        manager.chapterAd = null;
    }

    @Override 
    public void onAdImpression(TPAdInfo tpAdInfo) {
        InterstitialAdManager manager = (InterstitialAdManager) target;
        com.facebook.appevents.g.s(manager.pendingPlacement, "position_id", InterstitialAdManager.chapterAdUnitId, "sdk",
                tpAdInfo.adSourceName);
        InterstitialAdManager.saveChapterTime();
        manager.adDisabled = true;
    }

    @Override 
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        com.facebook.appevents.g.t("gg_insert_load", "position_id", tpAdInfo.adSourceId, "result", "ok", "sdk", tpAdInfo.adSourceName);
    }

    /**
     * Video events are ignored for interstitials here.
     */
    @Override 
    public void onAdVideoEnd(TPAdInfo tpAdInfo) {}

    @Override 
    public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {}

    @Override 
    public void onAdVideoStart(TPAdInfo tpAdInfo) {}

    @Override 
    public void onFirstOption() {
        if (!AppLocalSet.isSexMan()) {
            MineFragment fragment = (MineFragment) target;
            if (fragment.getActivity() != null) {
                com.facebook.appevents.g.r("yj_mypage_gender_edit", "tran", "F");
                fragment.isMale = true;
                PrefsHolder.getInstance().putBoolean("SEXMAN", true);
                fragment.getActivity().recreate();
            }
            
        }
    }

    /**
     * Leaves target null; getHistorySession uses it and sets target to the session right after.
     */
    public CallbackHandler() {}

}
