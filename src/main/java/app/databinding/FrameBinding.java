/*
 * Binds a three-view layout where one view forwards taps to a dismiss listener and no view shows
 * data. The constructor maps the views and builds one ClickHandler with source id 1. It then calls
 * invalidateAll(), which schedules executeBindings() to attach that handler through a throttled
 * click wrapper. The listener given to setPresenter() or setVariable() is read only inside
 * onClick(), so it can be replaced at any time without another pass over the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import charm.rank.ui.CharmRankDialog;
import app.binding.click.ViewClickBindings;
import callback.ClickHandler;

public class FrameBinding extends ContainerBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener clickHandler1;

    private final LinearLayout containerLayout;
    private final View clickableView;

    /**
     * Starts with every bit set. The constructor's invalidateAll() then narrows it to 0x2, the
     * only bit executeBindings() tests.
     */
    private long dirtyFlags = -1;

    public FrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // mapBindings() fills 3 view slots. Slots 0 and 1 are the tagged container and clickable
        // view. Slot 2 is filled from the single entry in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // The 0 means this binding observes no fields, which is why onFieldChange() always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) objects[2]
        );
        this.containerLayout = (LinearLayout) objects[0];
        this.containerLayout.setTag(null);
        this.clickableView = (android.view.View) objects[1];
        this.clickableView.setTag(null);
        setRootTag(root);
        this.clickHandler1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(final CharmRankDialog.DismissListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // executeBindings() never tests 0x1. The presenter is read only at click time, so setting it changes
            // no view.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on the full rebind. clickHandler1 is created before
            // invalidateAll() marks that bit.
            ViewClickBindings.setThrottledClickListener(this.clickableView, this.clickHandler1, null);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // The presenter is copied to a local once, so the null check and the call use the same
        // reference. When no presenter is set, a tap does nothing.
        final CharmRankDialog.DismissListener presenterOnClick = this.presenter;
        final boolean presenterNotNull = presenterOnClick != null;
        // sourceId is not checked because the only handler created carries id 1.
        if (presenterNotNull) {
            presenterOnClick.onDismissRequested();
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 50 is handled here; any other id returns false so the caller can treat
        // it as unknown.
        if (50 == variableId) {
            setPresenter((CharmRankDialog.DismissListener) variable);
        } else {
            return false;
        }
        return true;
    }
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id has no binding expression and is reached only through slot 2.
        FrameBinding.sViewsWithIds.put(2131296495, 2);
    }
}
