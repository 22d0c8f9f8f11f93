package fm.qingting.live.page.localmusic;

import dagger.internal.Preconditions;

import inject.DialogProvider;

public final class LocalMusicViewModelKey implements DialogProvider {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws on null, which a constant literal never is.
    return Preconditions.checkNotNullFromProvides(LocalMusicViewModelClassName.getViewModelClassName());
  }
}
