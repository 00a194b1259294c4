/*
 * Two callbacks, one for each option button of OptionDialog.
 */
package app.dialog;

public interface OptionCallback {

    void onFirstOption();

    void onSecondOption();
}
