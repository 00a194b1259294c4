package app.disposables;

import app.disposable.Disposable;

/**
 * Groups disposables so they can be released together. Per the notes below, add disposes its
 * argument when the container is already disposed, so whatever is handed to add is either tracked
 * or released.
 */
public interface DisposableContainer {


    /**
     * Adds a disposable.
     * <p>Note: the operation should check if the container has been disposed and if that is true then
     * {@code dispose()} should be called on the argument {@code disposable}.
     * @param disposable the disposable to add, not null (not verified)
     * @return {@code true} if the {@link Disposable} was successfully added to the {@link DisposableContainer},
     *         {@code false} if the container has been disposed.
     */
    boolean add(Disposable disposable);

    /**
     * Removes a disposable, without disposing it, from the {@link DisposableContainer}.
     * @param disposable the {@link Disposable} to remove, not null (not verified)
     * @return {@code true} if the {@link Disposable} was successfully removed from the {@link DisposableContainer},
     *         {@code false} otherwise. Note that the result can be {@code false} if something else
     *         has removed the {@code disposable} from it.
     */
    boolean remove(Disposable disposable);

    /**
     * Removes and disposes a disposable.
     * @param disposable the {@link Disposable} to remove, not null (not verified)
     * @return {@code true} if the {@link Disposable} was successfully removed from the {@link DisposableContainer},
     *         {@code false} otherwise. Note that the result can be {@code false} if something else
     *         has removed the {@code disposable} from it.
     */
    boolean delete(Disposable disposable);
}
