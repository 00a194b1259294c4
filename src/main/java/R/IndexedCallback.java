/*
 * Callback that receives an int index paired with a word string.
 */
package R;

public interface IndexedCallback {
    void onIndexed(int i, String word);
}
