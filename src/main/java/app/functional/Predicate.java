/*
 * Tests one object and answers true or false.
 */
package app.functional;

public interface Predicate {
    boolean test(Object obj);
}
