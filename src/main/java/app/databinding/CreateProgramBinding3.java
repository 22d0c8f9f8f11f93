/*
 * Holds the views of the create-program label page and the variables its layout binds: two view
 * models and two label handlers. The constructor only stores the views it is given; a subclass
 * provides the four setters, which are the only way the protected variables are set. Views are
 * final and fixed at construction, while the variables may be set again later.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.createprogram.CreateProgramViewModel;
import fm.qingting.live.page.createprogram.EditLabelViewModel;
import fm.qingting.live.view.TitleBarView;
import app.createprogram.label.LabelPickFragment;

public abstract class CreateProgramBinding3 extends ViewDataBinding {
  public final DataBindingRecyclerView labelList;

  public final FrameLayout container;

  public final TextView nextText;

  public final View divider;

  public final TextView titleText;

  public final TextView searchText;

  public final View bottomBar;

  public final TextView saveText;

  public final TitleBarView titleBar;

  protected CreateProgramViewModel createViewModel;

  protected EditLabelViewModel labelViewModel;

  protected LabelPickFragment.LabelChangeListener createHandler;

  protected LabelPickFragment.LabelActionListener labelHandler;

  /**
   * The order of the view parameters must match the caller's argument order, as several share the
   * TextView type and a swap would still compile.
   */
  protected CreateProgramBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      DataBindingRecyclerView labelList, FrameLayout container, TextView nextText, View divider,
      TextView titleText, TextView hintText, View bottomBar, TextView saveText,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelList = labelList;
    this.container = container;
    this.nextText = nextText;
    this.divider = divider;
    this.titleText = titleText;
    this.searchText = hintText;
    // The view passed in as hintText is kept here as searchText.
    this.bottomBar = bottomBar;
    this.saveText = saveText;
    this.titleBar = titleBar;
  }

  public abstract void setCreateHandler(LabelPickFragment.LabelChangeListener createHandler);

  public abstract void setLabelHandler(LabelPickFragment.LabelActionListener labelHandler);

  public abstract void setCreateViewModel(CreateProgramViewModel createViewModel);

  public abstract void setLabelViewModel(EditLabelViewModel labelViewModel);
}
