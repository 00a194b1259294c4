/*
 * Describes one laid-out character: its value, index, width and the four corner points of its box.
 * charData starts as a space.
 */
package app.reader;

import android.graphics.Point;

public final class ShowChar {
    public char charData;
    public Point bottomLeft;
    public Point bottomRight;
    public float charWidth;
    public int index;
    public Point topLeft;
    public Point topRight;

    public ShowChar() {
        this.charData = ' ';
    }

    /**
     * Reports Selected=false in every case, since no selection state is stored.
     */
    public final String toString() {
        char c = this.charData;
        Boolean bool = Boolean.FALSE;
        return "ShowChar [chardata=" + c + ", Selected=" + bool + ", TopLeftPosition=" + this.topLeft + ", TopRightPosition=" + this.topRight + ", BottomLeftPosition=" + this.bottomLeft + ", BottomRightPosition=" + this.bottomRight + ", charWidth=" + this.charWidth + ", Index=" + this.index + "]";
    }
}
