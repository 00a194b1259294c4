/*
 * Callback that takes two objects and returns nothing.
 */
package app.functional;

public interface BiConsumer {
    void accept(Object obj, Object obj2);
}
