/*
 * Binds a layout whose root is a LinearLayout holding a SeekBar, an ImageView and two TextViews,
 * and hands those views to the parent binding without binding any variables. The constructor maps
 * the views into a five-slot array and then calls invalidateAll. executeBindings only clears the
 * dirty flag, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeekBarBinding extends AudioPlayerBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable

    private static final SparseIntArray sViewsWithIds;

    static {

        // Maps four view ids to slots 1 to 4 of the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(2131296922, 1);

        sViewsWithIds.put(2131296391, 2);

        sViewsWithIds.put(2131297972, 3);

        sViewsWithIds.put(2131298001, 4);
    }

    @NonNull

    private final LinearLayout root;

    /**
     * Starts at -1, so every bit reads dirty until the constructor's invalidateAll replaces it
     * with the single full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;


    public SeekBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SeekBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {

        // The local field count is 0 because nothing observable is registered; each slot is cast
        // to the view type the parent expects.
        super(bindingComponent, view, 0, (SeekBar) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);

        this.root = (LinearLayout) bindings[0];

        this.root.setTag(null);

        setRootTag(view);

        invalidateAll();
    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }


    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;
            }

        }

        return false;
    }


    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and stores nothing; executeBindings reads no variables.
        final boolean variableSet = true;

        return variableSet;
    }


    @Override

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }


    @Override

    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

}
