/*
 * Subscription surface for a zero-or-one-value stream. The first form adds an action for the empty
 * case, and both forms return a Disposable.
 */
package app.autodispose;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public interface ScopedMaybe<T> {

  Disposable subscribeWithComplete(
      Consumer<? super T> onSuccess, Consumer<? super Throwable> onError, Action onComplete);

  Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError);
}
