/*
 * Subscription surface for a multi-value stream: value and error consumers, returning a
 * Disposable.
 */
package app.autodispose;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

public interface ScopedFlowable<T> {

  Disposable subscribe(Consumer<? super T> onSubscribe, Consumer<? super Throwable> onError);
}
