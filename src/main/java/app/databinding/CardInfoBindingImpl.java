/*
 * Maps the card_info layout's views into CardInfoBinding once and then has nothing to update. The
 * constructor maps the root and seven views found by id into an eight-slot array, passes them up
 * and calls invalidateAll. The first executeBindings only clears the dirty flag, after which
 * hasPendingBindings returns false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.R;

/**
 * Binding of layout card_info (the privacy dialog's card). No variables and no observed fields:
 * every view is found by id.
 */
public class CardInfoBindingImpl extends CardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the order of the super constructor's arguments: 1 image, 2 to 4
        // title, subtitle and footer, 5 content, 6 agree, 7 disagree; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.footer_text, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.btn_agree, 6);
        sViewsWithIds.put(R.id.btn_disagree, 7);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1;

    public CardInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indexes 0 through 7; an id mapped to a higher index would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Only the root carries a binding tag to clear; the other views were matched by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flag is the whole bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
