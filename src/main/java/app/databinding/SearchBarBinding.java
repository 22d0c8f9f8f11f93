/*
 * Holds view references for a fixed search bar layout: six views plus a root, with no variables or
 * data bound. mapBindings fills 7 slots, and the private constructor passes slots 1–6 to the
 * superclass in its parameter order. The dirty-flag methods only record whether the first pass has
 * run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

public class SearchBarBinding extends InputFieldBinding {

    //opt
    private static final IncludedLayouts sIncludes = null;
    /**
     * Covers slots 1–6; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    //root
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public SearchBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings only clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }

    }

    private SearchBarBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 5 comes first and slot 2 last.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[6]
                , (EditText) bindings[3]
                , (Guideline) bindings[2]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so one pass runs and clears the flags.
        invalidateAll();
    }

    static {
        // Maps each layout id to the slot the private constructor reads it from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296516, 1);
        sViewsWithIds.put(2131296751, 2);
        sViewsWithIds.put(2131296659, 3);
        sViewsWithIds.put(2131296521, 4);
        sViewsWithIds.put(2131296469, 5);
        sViewsWithIds.put(2131296558, 6);
    }
}
