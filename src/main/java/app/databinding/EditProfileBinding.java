/*
 * Exposes the views of a single-input editing layout, with a counter, label and hint beside the
 * field, and an extra accessor that returns the input under another name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final TextView counterText;
    public final TextView labelText;
    public final TextView hintText;
    public final ConstraintLayout inputLayout;
    public final EditText inputField;

    /**
     * The parameter order differs from the field order: inputField first, then inputLayout,
     * labelText, contentLayout, counterText and hintText.
     */
    protected EditProfileBinding(Object bindingComponent, View root, int localFieldCount,
            EditText inputField, ConstraintLayout inputLayout, TextView labelText,
            ConstraintLayout contentLayout, TextView counterText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.counterText = counterText;
        this.hintText = hintText;
    }

    /** ReplyDialog's name for inputField. */
    public EditText getEditText() {
        // Returns the same EditText instance as the public field, so edits through either
        // reference affect one view.
        return inputField;
    }
}
