/*
 * Keeps references to a check box, a text input and a count label, plus one nullable value that a
 * subclass binds through setUserState; the constructor only forwards the root to ViewDataBinding
 * and stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.message2.LogoffReason;

public abstract class CheckEditBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CheckBox agreeCheck;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView countText;
    // variables
    @Nullable
    protected LogoffReason userState;

    /**
     * localFieldCount is the number of observable fields the subclass tracks and is passed through
     * untouched.
     */
    protected CheckEditBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox agreeCheck
        , EditText inputText
        , TextView countText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.agreeCheck = agreeCheck;
        this.inputText = inputText;
        this.countText = countText;
    }
    public abstract void setUserState(@Nullable LogoffReason userState);

}
