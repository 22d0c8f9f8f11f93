/*
 * Returns the fully qualified name of LocalMusicViewModel as a constant string.
 */
package fm.qingting.live.page.localmusic;

public final class LocalMusicViewModelClassName {
  public static String getViewModelClassName() {
    return "fm.qingting.live.page.localmusic.LocalMusicViewModel";
  }
}
