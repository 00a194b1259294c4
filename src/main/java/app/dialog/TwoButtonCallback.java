/*
 * Receives the cancel and confirm taps of TwoButtonDialog.
 */
package app.dialog;

public interface TwoButtonCallback {

    void cancel();

    void onConfirm();
}
