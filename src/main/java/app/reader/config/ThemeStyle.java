package app.reader.config;

/**
 * One reader theme: page colour, theme index, background drawable, and whether it is the chosen
 * one in the theme list.
 */
public final class ThemeStyle {
    public int color;
    public int index;
    public int backgroundResId;
    public boolean selected;
}
