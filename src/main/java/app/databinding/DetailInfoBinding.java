/*
 * Holds references to the fifteen views of a fixed statistics layout and its root, and binds no
 * variables or data. mapBindings fills 16 slots. sViewsWithIds ties layout ids to slots 1–15, and
 * the private constructor passes those slots to the superclass in its parameter order. The
 * dirty-flag methods follow the usual contract: invalidateAll sets one bit, executeBindings clears
 * it, and hasPendingBindings reports whether a bit remains.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.rong.imkit.R;

public class DetailInfoBinding extends StatsGridBinding {

    //on demand optional
    private static final IncludedLayouts sIncludes = null;
    /**
     * Covers slots 1–15; slot 0 is the root and has no entry.
     */
    private static final SparseIntArray sViewsWithIds;

    //root
    private final ConstraintLayout mRootLayout;

    /**
     * Starts at -1 (all bits set) and is replaced by 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root at slot 0 plus the 15 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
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
        // Returns true for every id without storing the value, so callers see any variable as
        // accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so clearing the flags is the whole pass; after it
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }


    }

    private DetailInfoBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example slot 2
        // (tv_title) is passed thirteenth and slot 1 is passed last as a plain View.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
                , (View) bindings[1]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is reset once mapBindings has located it.
        mRootLayout.setTag(null);

        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);

        // Marks the binding dirty so one pass runs and clears the flags.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298236, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(2131297901, 3);
        sViewsWithIds.put(2131297902, 4);
        sViewsWithIds.put(2131297903, 5);
        sViewsWithIds.put(2131297904, 6);
        sViewsWithIds.put(2131297995, 7);
        sViewsWithIds.put(2131297985, 8);
        sViewsWithIds.put(2131297996, 9);
        sViewsWithIds.put(2131297986, 10);
        sViewsWithIds.put(2131297997, 11);
        sViewsWithIds.put(2131297987, 12);
        sViewsWithIds.put(2131297998, 13);
        sViewsWithIds.put(2131297988, 14);
        sViewsWithIds.put(2131298002, 15);
    }
}
