/*
 * Builds a lazy Completable from a CompletableProvider, so provideCompletable() runs again on each
 * subscription rather than when fromProvider is called. An OutsideScopeException goes to the
 * global outside-scope handler if one is installed, and otherwise becomes the stream's error.
 */
package app.autodispose;

import autodispose2.OutsideScopeException;

import io.reactivex.rxjava3.functions.Consumer;

public final class ScopedCompletables {

  public static io.reactivex.rxjava3.core.Completable fromProvider(CompletableProvider provider) {

    return io.reactivex.rxjava3.core.Completable.defer(
        () -> {
          io.reactivex.rxjava3.core.CompletableSource source;
          try {
            source = provider.provideCompletable();
          } catch (OutsideScopeException e) {
            Consumer handler = autodispose2.AutoDisposePlugins.getOutsideScopeHandler();
            if (handler != null) {
              handler.accept(e);
              // With a handler installed, the scope is treated as already ended, so subscribers
              // see an immediate completion.
              source = io.reactivex.rxjava3.core.Completable.complete();
            } else {
              source = io.reactivex.rxjava3.core.Completable.error(e);
            }
          }
          return source;
        });
  }
}
