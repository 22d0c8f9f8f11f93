/*
 * Holds the local music page's views, its view model and its item handler for a subclass that
 * implements the setters. The views, including the toolbar's own nested binding, are fixed at
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.localmusic.LocalMusicFragment;
import fm.qingting.live.page.localmusic.LocalMusicViewModel;
import fm.qingting.live.view.MusicPlayView;

/**
 * Base binding for the local music page: toolbar, player view, music list, empty-state text and
 * divider.
 */
public abstract class LocalMusicBinding2 extends ViewDataBinding {
  /**
   * A binding of its own for the included toolbar layout; the toolbar's views are reached through
   * it, not through this class.
   */
  public final LinearTextBinding3 includedToolbar;

  public final MusicPlayView playView;

  public final DataBindingRecyclerView musicList;

  public final TextView emptyText;

  public final View divider;

  /**
   * Changed through setViewModel and setHandler, which subclasses implement.
   */
  protected LocalMusicViewModel viewModel;

  protected LocalMusicFragment.MusicItemActionListener handler;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register.
   */
  protected LocalMusicBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearTextBinding3 includedToolbar, MusicPlayView playView, DataBindingRecyclerView musicList,
      TextView emptyText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.playView = playView;
    this.musicList = musicList;
    this.emptyText = emptyText;
    this.divider = divider;
  }

  public abstract void setHandler(LocalMusicFragment.MusicItemActionListener handler);

  public abstract void setViewModel(LocalMusicViewModel viewModel);
}
