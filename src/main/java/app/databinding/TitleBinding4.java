/*
 * Binds one string into a text view held along with the root layout. setText stores the string,
 * marks bit 0x1 and requests a rebind, and executeBindings copies it into titleView. The other
 * mapped views, in slots 2 to 6, are handed to the base class by slot number and never updated
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import fm.qingting.live.R;

public class TitleBinding4 extends ImageLinearBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 2 to 6 are keyed by ids from this app's R class, other libraries' R classes and
        // plain numbers; each slot must match the index the constructor casts below.
        sViewsWithIds.put(2131297029, 2);
        sViewsWithIds.put(R.id.buttonBack, 3);
        sViewsWithIds.put(2131296553, 4);
        sViewsWithIds.put(io.rong.imkit.R.id.divider, 5);
        sViewsWithIds.put(cn.udesk.R.id.content, 6);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView titleView;


    /**
     * Begins with all bits set and is narrowed to 0x2, the full-rebind bit, by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public TitleBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TitleBinding4(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[2]
        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the id setText passes to notifyPropertyChanged; other ids leave the binding
        // unchanged and return false.
        if (134 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;

        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String text = this.text;

        // 0x3 covers both the text bit and the full-rebind bit, so titleView is written on the
        // first pass even while text is still null, and again after each setText.
        if ((dirtyFlag & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

}
