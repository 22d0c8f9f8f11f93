/*
 * Abstract base for a create-program screen's binding that exposes that layout's views as public
 * final fields and holds two variables, a view model and a click handler. A subclass maps the
 * views and passes them to the constructor, together with the number of observed local fields it
 * tracks. The subclass implements the two setters, which store values in the protected fields for
 * its own bind pass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.createprogram.label.CreateProgramFragment;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.createprogram.CreateProgramViewModel;
import fm.qingting.live.view.MusicPlayView;
import fm.qingting.live.view.TitleBarView;

public abstract class CreateProgramBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final View divider;
  @NonNull
  public final MusicPlayView musicPlayView;
  @NonNull
  public final LinearLayout panelCategory;
  @NonNull
  public final View dividerLine;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final TextView tapIntro;
  @NonNull
  public final ImageView tapCover;
  @NonNull
  public final TextView tapDesc;
  @NonNull
  public final RelativeLayout panelLeft;
  @NonNull
  public final RelativeLayout panelTop;
  @NonNull
  public final RelativeLayout panelRight;
  @NonNull
  public final RelativeLayout panelBottom;
  @NonNull
  public final DataBindingRecyclerView recyclerView;
  @NonNull
  public final TextView doneText;
  @NonNull
  public final TitleBarView titleBar;
  @NonNull
  public final View tipText;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView extraText;
  // variables
  protected CreateProgramViewModel mViewModel;
  /**
   * Written by the subclass's setHandler and read back during its bind pass.
   */
  protected CreateProgramFragment.CreateProgramClickHandler mHandler;

  protected CreateProgramBaseBinding(Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull View divider, @NonNull MusicPlayView musicPlayView,
      @NonNull LinearLayout bottomBar, @NonNull View dividerLine, @NonNull EditText searchInput,
      @NonNull TextView hintText, @NonNull ImageView iconView, @NonNull TextView actionText,
      @NonNull RelativeLayout panelLeft, @NonNull RelativeLayout panelTop,
      @NonNull RelativeLayout panelRight, @NonNull RelativeLayout panelBottom,
      @NonNull DataBindingRecyclerView recyclerView, @NonNull TextView doneText,
      @NonNull TitleBarView titleBar, @NonNull View tipText, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull TextView extraText) {
    // localFieldCount is how many observable slots the subclass registers, and the superclass
    // sizes its tracking to match.
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.musicPlayView = musicPlayView;
    // The constructor parameter names differ from four of the fields: bottomBar is stored as
    // panelCategory, hintText as tapIntro, iconView as tapCover and actionText as tapDesc, so
    // callers must pass views in parameter order.
    this.panelCategory = bottomBar;
    this.dividerLine = dividerLine;
    this.searchInput = searchInput;
    this.tapIntro = hintText;
    this.tapCover = iconView;
    this.tapDesc = actionText;
    this.panelLeft = panelLeft;
    this.panelTop = panelTop;
    this.panelRight = panelRight;
    this.panelBottom = panelBottom;
    this.recyclerView = recyclerView;
    this.doneText = doneText;
    this.titleBar = titleBar;
    this.tipText = tipText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.extraText = extraText;
  }

  public abstract void setViewModel(@Nullable CreateProgramViewModel viewModel);

  public abstract void setHandler(@Nullable CreateProgramFragment.CreateProgramClickHandler handler);
}
