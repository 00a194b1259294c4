/*
 * Groups the ShowChar entries of one text line and rebuilds the line's text from them.
 */
package app.reader;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShowLine {
    public ArrayList<ShowChar> chars;

    public ShowLine() {
    }

    /**
     * Characters are appended in list order, so chars 'a','b' give "ab". A null or empty list
     * yields "".
     */
    public final String getText() {
        ArrayList chars = this.chars;
        if (chars != null) {
            if (!chars.isEmpty()) {
                String data = "";
                Iterator iterator = this.chars.iterator();
                while (iterator.hasNext()) {
                    ShowChar tempChar = (ShowChar) iterator.next();
                    StringBuilder sb = new StringBuilder();
                    sb.append(data);
                    sb.append(tempChar.charData);
                    data = sb.toString();
                }
                return data;
            }
        }
        return "";
    }

    public final String toString() {
        return "ShowLine [Linedata=" + this.getText() + "]";
    }
}
