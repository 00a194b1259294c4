package app.books;

/**
 * What a screen holds of its presenter: it detaches the presenter when the screen is destroyed.
 */
public interface BasePresenter {
    void detachView();

    default void detach() {
        detachView();
    }

    default void release() {
    }
}
