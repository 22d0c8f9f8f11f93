package playlist;

/**
 * BaseBindingFragment casts its component to this type to inject PlaylistEditorFragment.
 */
public interface PlaylistInjector {
  void injectPlaylistEditorFragment(PlaylistEditorFragment fragment);
}
