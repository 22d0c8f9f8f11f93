package app.garvinex;

import autodispose2.OutsideScopeException;

import ri.Consumer;

public final class ScopedCompletables {

  /**
   * Only OutsideScopeException is caught here. Any other exception from provideCompletable
   * propagates out of the lambda.
   */
  public static io.reactivex.rxjava3.core.Completable fromProvider(CompletableProvider provider) {

    return io.reactivex.rxjava3.core.Completable.i(
        () -> {
          io.reactivex.rxjava3.core.CompletableSource source;
          try {
            source = provider.provideCompletable();
          } catch (OutsideScopeException e) {
            Consumer handler = autodispose2.j_2.a();
            // When a handler is set, it gets the exception and the source is built without it.
            // Otherwise the exception is passed into the source.
            if (handler != null) {
              handler.accept(e);
              source = io.reactivex.rxjava3.core.Completable.h();
            } else {
              source = io.reactivex.rxjava3.core.Completable.o(e);
            }
          }
          return source;
        });
  }
}
