/*
 * Value-and-error subscription surface for an Observable-backed stream, returning a Disposable to
 * cancel it.
 */
package app.autodispose;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

public interface ScopedObservable<T> {

  Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError);
}
