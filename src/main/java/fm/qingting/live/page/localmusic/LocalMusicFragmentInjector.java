/*
 * injectFragment() casts the fragment component to this type, so that component must implement it
 * or the cast throws.
 */
package fm.qingting.live.page.localmusic;

public interface LocalMusicFragmentInjector {
  void injectFragment(LocalMusicFragment fragment);
}
