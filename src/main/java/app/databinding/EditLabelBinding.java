/*
 * Declares the views of a label-editing screen (a label list, a divider, a search field, a save
 * text and a title bar) and two bound variables that are set through abstract setters. A concrete
 * subclass supplies the views to the constructor and implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.createprogram.label.LabelSearchFragment.OnLabelSelectListener;
import fm.qingting.live.page.createprogram.EditLabelViewModel;
import fm.qingting.live.view.TitleBarView;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

public abstract class EditLabelBinding extends ViewDataBinding {
  @NonNull
  public final DataBindingRecyclerView labelList;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Typed as the label-select listener, and set through setListModel.
   */
  protected OnLabelSelectListener listModel;

  protected EditLabelViewModel viewModel;

  protected EditLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataBindingRecyclerView labelList, View divider, EditText nameInput, TextView saveText,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelList = labelList;
    this.divider = divider;
    // The EditText arrives as the nameInput parameter and is exposed as editSearch.
    this.editSearch = nameInput;
    this.saveText = saveText;
    this.titleBar = titleBar;
  }

  public abstract void setListModel(@Nullable OnLabelSelectListener listModel);

  public abstract void setViewModel(@Nullable EditLabelViewModel viewModel);
}
