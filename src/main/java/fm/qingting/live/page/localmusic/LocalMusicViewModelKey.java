/*
 * Supplies the LocalMusicViewModel class name as a key. Both getViewModelKey() and get() return
 * that same non-null string on every call.
 */
package fm.qingting.live.page.localmusic;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalMusicViewModelKey implements Provider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(LocalMusicViewModelClassName.getViewModelClassName());
  }

  @Override
  public Object get() {
    return getViewModelKey();
  }
}
