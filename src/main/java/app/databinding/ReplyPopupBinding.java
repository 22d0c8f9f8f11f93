/*
 * Binds a popup layout that has no variables. The constructor maps six views, five by id and one
 * by tag, and the pass that follows invalidateAll turns on click tracking for inputLayout. The
 * only state is mDirtyFlags, which invalidateAll and executeBindings share under the object's
 * monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackHelper;

public class ReplyPopupBinding extends EditProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297693, 1);
        sViewsWithIds.put(2131297692, 2);
        sViewsWithIds.put(2131297953, 3);
        sViewsWithIds.put(2131297888, 4);
        sViewsWithIds.put(2131296653, 5);
    }

    public ReplyPopupBinding(
            DataBindingComponent bindingComponent, View root
    ) {
        // Six slots: index 0 plus the five slots listed in sViewsWithIds. The private constructor
        // casts each slot to its widget type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds
        ));
    }

    ;

    private ReplyPopupBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings
    ) {
        super(bindingComponent,
                root,
                0,
                (EditText) bindings[5],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    ;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses and nothing else sets it, so the tracking
            // calls run on the first pass and again only after another invalidateAll.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so an invalidateAll that arrives
        // mid-pass schedules another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {


            AutoTrackHelper.setTrackClick(this.inputLayout, Boolean.TRUE);

            // Passes the fixed key reply_popup and leaves every other argument null.
            AutoTrackHelper.bindAutoTrack(this.inputLayout, "reply_popup", null, null, null, null, null, null, null, null, null);
        }
    }
}
