package app.autodispose;

import com.google.errorprone.annotations.DoNotMock;

/**
 * provideCompletable may throw. fromProvider in ScopedCompletables handles OutsideScopeException
 * from it.
 */
@DoNotMock("Use TestScopeProvider instead")
public interface CompletableProvider {

  static final CompletableProvider DEFAULT_PROVIDER = io.reactivex.rxjava3.core.Completable::never;

  /**
   * Provides the completable source that the scope is bound to.
   */
  io.reactivex.rxjava3.core.CompletableSource provideCompletable() throws Exception;
}
