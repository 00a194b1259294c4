/*
 * Presenter with no behaviour: release does nothing, and the int constructor leaves view
 * unassigned.
 */
package app.books;

public final class PlaceholderPresenter extends BasePresenter2 {
    @Override
    public void release() {
    }

    public PlaceholderPresenter() {
        super(0);
    }
}
