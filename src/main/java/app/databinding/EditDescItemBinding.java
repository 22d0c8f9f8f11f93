/*
 * Binds a four-slot layout to a LogoffReason held in the inherited userState field and shows that
 * state's description in countText. Setting the state raises a dirty bit and requests a rebind.
 * executeBindings later takes and clears the pending bits under the object lock, then writes the
 * text. Bit 0x1 means the state changed and bit 0x2 means everything must be rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.message2.LogoffReason;

public class EditDescItemBinding extends CheckEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The two entries place the views carrying those ids at slots 2 and 3 of the mapped array,
     * where the constructor casts them to CheckBox and EditText.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296498, 2);
        viewsWithIds.put(2131297212, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set so the binding reports pending work until the constructor's
     * invalidateAll call narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public EditDescItemBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private EditDescItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[2], (android.widget.EditText) bindings[3], (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 0x2 alone already forces every expression under
            // the 0x3 mask to be recomputed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted. Any other id returns false so the caller can tell it
        // was not recognised, and a value of another type fails the cast.
        if (29 == variableId) {
            setUserState((LogoffReason) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUserState(@Nullable LogoffReason UserState) {
        this.userState = UserState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a state set while binding runs marks the
            // field again and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        LogoffReason userState = this.userState;
        java.lang.String userStateDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null state leaves the description null, so null is handed to setText.
                if (userState != null) {
                    // read userState.getDesc()
                    userStateDesc = userState.getDesc();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countText, userStateDesc);
        }
    }
}
