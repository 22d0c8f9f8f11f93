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
 * Base binding for the edit profile page: avatar, nickname, bio input, gender and save texts.
 */
public abstract class EditProfileBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView avatarView;

  public final TextView nicknameText;

  public final EditText bioEdit;

  public final TextView saveText;

  public final TextView genderText;

  protected EditProfileViewModel viewModel;

  /**
   * The handler type is EditProfileActivity.TextClearListener. It is set through setHandler below.
   */
  protected EditProfileActivity.TextClearListener handler;

  protected EditProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView avatarView, TextView nicknameText, EditText bioEdit,
      TextView saveText, TextView genderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.bioEdit = bioEdit;
    this.saveText = saveText;
    this.genderText = genderText;
  }

  public abstract void setHandler(EditProfileActivity.TextClearListener handler);

  public abstract void setViewModel(EditProfileViewModel viewModel);

  public EditProfileViewModel getViewModel() {
    return viewModel;
  }

  public EditProfileActivity.TextClearListener getHandler() {
    return handler;
  }
}
