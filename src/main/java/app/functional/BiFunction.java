/*
 * Maps a pair of objects to a single result object.
 */
package app.functional;

public interface BiFunction {
    Object apply(Object obj, Object obj2);
}
