package app.garvinex;

import io.reactivex.rxjava3.core.c0_2;

import pi.Disposable;

import ri.Consumer;

/**
 * Offers either a callback pair that returns a Disposable, or a c0_2 subscriber with no return
 * value.
 */
public interface ScopedSingle<T> {

  Disposable subscribe(Consumer<? super T> onSubscribe, Consumer<? super Throwable> onError);

  void subscribe(c0_2<? super T> subscriber);
}
