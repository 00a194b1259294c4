/*
 * Receives a text string; TagView holds one as textCallback.
 */
package app.tagview;

public interface TextCallback {
    void onText(String text);
}
