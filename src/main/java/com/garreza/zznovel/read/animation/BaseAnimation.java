package com.garreza.zznovel.read.animation;

/**
 * The enums of the page animations (app.reader.animation.PageAnimation and its subclasses).
 */
public final class BaseAnimation {
    private BaseAnimation() {
    }

    /** Ordinals 1 (NEXT) and 2 (PREV) are read by onPageTurned, advanceBitmaps and startSlide. */
    public enum Direction {
        NONE, NEXT, PREV
    }

    /** Indexed by ReaderSettings.skipMode (MODESKPI). */
    public enum Mode {
        COVER, SLIDE, SCROLL, NONE;

        public static Mode getPageMode(int index) {
            return index >= 0 && index < values().length ? values()[index] : COVER;
        }
    }
}
