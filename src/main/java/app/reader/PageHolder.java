/*
 * Mutable holder for one page's Chapter, null until a chapter is assigned.
 */
package app.reader;

public final class PageHolder {
    public Chapter page;

    public PageHolder() {
        this.page = null;
    }
}
