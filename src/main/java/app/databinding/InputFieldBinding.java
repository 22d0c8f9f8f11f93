/*
 * Declares the binding holder for an input row: a title, an icon, an edit field and a guideline
 * inside a ConstraintLayout and a FrameLayout. Two getters give other names to the title container
 * and the edit field, and each returns the same object as its public field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ConstraintLayout constraintContainer;

  public final ImageView iconView;

  public final FrameLayout frameContainer;

  /**
   * Also returned by getEditText, so both paths reach the same EditText.
   */
  public final EditText inputField;

  /**
   * Guideline is a ConstraintLayout helper; it only positions the other views and draws nothing.
   */
  public final Guideline guideline;

  protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout constraintContainer, ImageView iconView,
      FrameLayout frameContainer, EditText inputField, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.constraintContainer = constraintContainer;
    this.iconView = iconView;
    this.frameContainer = frameContainer;
    this.inputField = inputField;
    this.guideline = guideline;
  }

  /** SearchActivity's names for constraintContainer (the title row) and inputField. */
  public ConstraintLayout getClTitle() {
    // Returns the field itself, so any change made through either name shows through the other.
    return constraintContainer;
  }

  /**
   * Returns the same instance as the public inputField field.
   */
  public EditText getEditText() {
    return inputField;
  }
}
