/*
 * Declares a single no-argument action; SaveCacheAction implements it to queue a book for saving.
 */
package app.books;

public interface CacheAction {
    void execute();
}
