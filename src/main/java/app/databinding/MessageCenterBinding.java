/*
 * Binds the message center screen: a ConstraintLayout with a status bar placeholder, a
 * CommentItemListener presenter and a MessageCenterViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.commentdetail.CommentItemListener;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;

public abstract class MessageCenterBinding extends ViewDataBinding {
  /**
   * A view field passed in by the subclass, separate from the root view held by ViewDataBinding
   * itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StatusBarPlaceHolder statusBar;

  @Bindable
  protected CommentItemListener mPresenter;

  @Bindable
  protected MessageCenterViewModel mViewModel;

  protected MessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, StatusBarPlaceHolder statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.statusBar = statusBar;
  }

  /**
   * Both setters are left to the subclass, which stores the value and schedules the rebind. Null
   * is accepted for either.
   */
  public abstract void setPresenter(@Nullable CommentItemListener presenter);

  public abstract void setViewModel(@Nullable MessageCenterViewModel viewModel);
}
