/*
 * Declares the one hook that injects a CreateAlbumFragment's dependencies.
 */
package fm.qingting.live.page.album;

public interface CreateAlbumFragmentInjector {
  void injectFragment(CreateAlbumFragment fragment);
}
