/*
 * Provides the CreateAlbumViewModel class name as a string key, failing through
 * checkNotNullFromProvides if that name is null.
 */
package fm.qingting.live.page.album;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAlbumViewModelKeyProvider implements Provider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(CreateAlbumViewModelNames.getViewModelClassName());
  }

  @Override
  public Object get() {
    return getViewModelKey();
  }
}
