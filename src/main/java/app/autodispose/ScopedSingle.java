package app.autodispose;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Offers either a callback pair that returns a Disposable, or an Observer with no return
 * value.
 */
public interface ScopedSingle<T> {

  Disposable subscribe(Consumer<? super T> onSubscribe, Consumer<? super Throwable> onError);

  void subscribe(Observer<? super T> subscriber);
}
