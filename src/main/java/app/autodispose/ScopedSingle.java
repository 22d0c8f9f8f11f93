package app.autodispose;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Offers either a callback pair that returns a Disposable, or a SingleObserver with no return
 * value.
 */
public interface ScopedSingle<T> {

  Disposable subscribe(Consumer<? super T> onSubscribe, Consumer<? super Throwable> onError);

  void subscribe(SingleObserver<? super T> subscriber);
}
