/*
 * Callback interface that receives a single Disposable through handle.
 */
package app.disposables;

import app.disposable.Disposable;

public interface DisposableHandler {
    void handle(Disposable d);
}
