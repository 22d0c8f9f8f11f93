/*
 * inject() casts the activity component to this type, so that component must implement it or the
 * cast throws.
 */
package fm.qingting.live.page.localmusic;

public interface LocalMusicActivityInjector {
  void injectActivity(LocalMusicActivity activity);
}
