/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.reader.animation;

public abstract class SlideDirectionMap {
}
