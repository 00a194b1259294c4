package app.reader.util;

import com.facebook.appevents.cloudbridge.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers of the reader: the display script of texts, full-width spaces for chapter text, and
 * the searches of the automatic paragraphing (DUANLUOAUTO).
 */
public final class ArrayLengthHelper {
    public final int kind;

    public ArrayLengthHelper(int kind) {
        this.kind = kind;
    }

    /** The display script: traditional when the language is zh_tw. */
    public static String format(String s) {
        return c.b(s);
    }

    /**
     * Display script, with each half-width space made a full-width one (U+3000), so an indent of
     * "  " reads as two full-width spaces.
     */
    public static String convertText(String s) {
        String text = format(s);
        return text == null ? null : text.replace(' ', '\u3000');
    }

    /**
     * The last index from from down to to (both inclusive, clamped to the string) whose character
     * is one of chars, or -1.
     */
    public static int lastIndexOfAny(int from, int to, String s, String chars) {
        for (int i = Math.min(from, s.length() - 1); i >= Math.max(to, 0); i--) {
            if (chars.indexOf(s.charAt(i)) != -1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Breaks for a stretch without quotes that holds more than trigger sentences: after sentence
     * min + gain - 1 and then after every gain sentences, never after the last one. Positions are
     * the sentence ends plus offset.
     */
    public static List<Integer> findBreaks(String seg, int offset, int min, int gain, int trigger) {
        ArrayList<Integer> ends = new ArrayList<>();
        for (int i = 0; i < seg.length(); i++) {
            boolean end = "。！？!?~".indexOf(seg.charAt(i)) != -1;
            if (end && (i + 1 == seg.length() || "。！？!?~".indexOf(seg.charAt(i + 1)) == -1)) {
                ends.add(i);
            }
        }
        ArrayList<Integer> breaks = new ArrayList<>();
        if (ends.size() <= trigger || gain <= 0) {
            return breaks;
        }
        for (int n = min + gain - 1; n < ends.size() - 1; n += gain) {
            breaks.add(ends.get(n) + offset);
        }
        return breaks;
    }

    /** A narration line that leads into dialogue ends with a colon instead of a comma. */
    public static String adjustLine(String s) {
        return s.replaceFirst("[,，]\\s*$", "：");
    }
}
