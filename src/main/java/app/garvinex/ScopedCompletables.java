package app.garvinex;

import autodispose2.OutsideScopeException;

import ri.Consumer;

public final class ScopedCompletables {

  /**
   * Only OutsideScopeException is caught here. Any other exception from provideCompletable
   * propagates out of the lambda.
   */
  public static io.reactivex.rxjava3.core.b_2 fromProvider(CompletableProvider provider) {

    return io.reactivex.rxjava3.core.b_2.i(
        () -> {
          io.reactivex.rxjava3.core.e_2 source;
          try {
            source = provider.provideCompletable();
          } catch (OutsideScopeException e) {
            Consumer handler = autodispose2.j_2.a();
            // When a handler is set, it gets the exception and the source is built without it.
            // Otherwise the exception is passed into the source.
            if (handler != null) {
              handler.accept(e);
              source = io.reactivex.rxjava3.core.b_2.h();
            } else {
              source = io.reactivex.rxjava3.core.b_2.o(e);
            }
          }
          return source;
        });
  }
}
