/*
 * Declares the one hook that injects a CreateAlbumActivity's dependencies.
 */
package fm.qingting.live.page.album;

public interface CreateAlbumActivityInjector {
  void injectActivity(CreateAlbumActivity activity);
}
