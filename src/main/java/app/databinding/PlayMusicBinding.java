/*
 * Abstract data-binding base for a layout with two buttons, a ConstraintLayout container, an
 * action bar, an included LinearTextBinding3 toolbar, a DataBindingRecyclerView, an empty-state
 * text and a TitleBarView, all handed in once by the subclass. It declares two variables, a
 * PlayMusicViewModel and a PlaylistEditorFragment.PlaylistItemActions presenter, and subclasses
 * implement their setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel;
import fm.qingting.live.view.TitleBarView;

import playlist.PlaylistEditorFragment;

public abstract class PlayMusicBinding extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final ConstraintLayout container;

  public final LinearLayout actionBar;

  /**
   * toolbar is the binding of an included layout, not a view, so its own views are reached through
   * that binding.
   */
  public final LinearTextBinding3 toolbar;

  public final DataBindingRecyclerView listView;

  public final TextView emptyText;

  public final TitleBarView titleBar;

  protected PlayMusicViewModel viewModel;

  protected PlaylistEditorFragment.PlaylistItemActions presenter;

  protected PlayMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, ConstraintLayout container, LinearLayout actionBar,
      LinearTextBinding3 toolbar, DataBindingRecyclerView listView, TextView emptyText,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.container = container;
    this.actionBar = actionBar;
    this.toolbar = toolbar;
    this.listView = listView;
    this.emptyText = emptyText;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(PlayMusicViewModel viewModel);

  public abstract void setPresenter(PlaylistEditorFragment.PlaylistItemActions presenter);
}
