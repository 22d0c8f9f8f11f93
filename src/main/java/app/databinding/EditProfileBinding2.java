/*
 * Holds the edit profile page's six views and its two variables, a view model and a clear handler,
 * for a subclass that implements the setters. The views are fixed at construction; the getters
 * return whatever was last stored in the protected fields, or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.profile.EditProfileActivity;
import fm.qingting.live.page.profile.EditProfileViewModel;

/**
 * Base binding for the edit profile page: clear button, notice, bio input and the length counters.
 */
public abstract class EditProfileBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView clearButton;

  public final TextView noticeText;

  public final EditText bioEdit;

  public final TextView countText;

  public final TextView maxText;

  protected EditProfileViewModel viewModel;

  /**
   * The handler type is EditProfileActivity.TextClearListener. It is set through setHandler below.
   */
  protected EditProfileActivity.TextClearListener handler;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register.
   */
  protected EditProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView clearButton, TextView noticeText, EditText bioEdit,
      TextView countText, TextView maxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.clearButton = clearButton;
    this.noticeText = noticeText;
    this.bioEdit = bioEdit;
    this.countText = countText;
    this.maxText = maxText;
  }

  /**
   * Implementations store into the protected field that getHandler reads directly.
   */
  public abstract void setHandler(EditProfileActivity.TextClearListener handler);

  public abstract void setViewModel(EditProfileViewModel viewModel);

  public EditProfileViewModel getViewModel() {
    return viewModel;
  }

  public EditProfileActivity.TextClearListener getHandler() {
    return handler;
  }
}
