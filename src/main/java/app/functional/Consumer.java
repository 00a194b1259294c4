/*
 * Callback that takes one object and returns nothing.
 */
package app.functional;

public interface Consumer {
    void accept(Object obj);
}
