package app.playmusic;

/**
 * BaseBindingFragment casts its component to this type to inject PlayMusicFragment.
 */
public interface PlayMusicInjector {
  void injectPlayMusicFragment(PlayMusicFragment fragment);
}
