package fm.qingting.live.page.album;

import app.di.KeyFormatter;

import provider.DialogProvider;

public final class CreateAlbumViewModelKeyProvider implements DialogProvider {
  /**
   * The key is derived from the class-name string and changes whenever that string changes.
   */
  public static String getViewModelKey() {
    return KeyFormatter.format(CreateAlbumViewModelNames.getViewModelClassName());
  }
}
