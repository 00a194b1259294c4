/*
 * Maps one object to a result object.
 */
package app.functional;

public interface Function2 {
    Object apply(Object obj);
}
