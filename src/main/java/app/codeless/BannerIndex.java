package app.codeless;

/**
 * Position arithmetic of the looping banner.
 */
public final class BannerIndex {

    private BannerIndex() {
    }

    /** The data index a (looping) adapter position shows: 7 in a list of 3 gives 1. */
    public static int wrapIndex(int position, int size) {
        return size == 0 ? 0 : (position + size) % size;
    }
}
