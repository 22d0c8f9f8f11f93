/*
 * Completion-only subscription surface: takes a completion action and an error consumer and
 * returns a Disposable that cancels the subscription.
 */
package app.autodispose;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public interface ScopedCompletable {

  Disposable subscribeComplete(Action onComplete, Consumer<? super Throwable> onError);
}
