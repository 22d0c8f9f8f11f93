/*
 * Returns the fully qualified CreateAlbumViewModel class name as a constant string.
 */
package fm.qingting.live.page.album;

public final class CreateAlbumViewModelNames {
  public static String getViewModelClassName() {
    return "fm.qingting.live.page.album.CreateAlbumViewModel";
  }
}
