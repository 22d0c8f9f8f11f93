/*
 * Connects a two-option layout to a ConfirmDialog.ClickListener. The constructor maps the layout's
 * six views. setHandler stores the listener and sets a dirty bit, and the binding pass that
 * follows (executeBindings) wraps the listener in two View.OnClickListener adapters and installs
 * them on titleText and subtitleText through ViewClickBindings. mDirtyFlags is the only state
 * shared between the setters and executeBindings, and it is always accessed under the object's
 * monitor. Set the handler through setHandler or setVariable, not by assigning the field, so that
 * a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import dialog.ConfirmDialog;

/**
 * Binds a ConfirmDialog.ClickListener to two TextViews. Bit 0x1 means the handler changed and 0x2
 * means a full rebind.
 */
public class OptionItemBinding extends TextStatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps three view ids to binding slots 3 to 5; slots 0 to 2 are filled from views found by
        // their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298080, 3);
        sViewsWithIds.put(2131298029, 4);
        sViewsWithIds.put(2131298014, 5);
    }

    /**
     * The all-ones start value is overwritten by the constructor's invalidateAll, so after
     * construction only the full-rebind bit 0x2 is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mboundView0;
    // cached click listeners
    private SecondClickListener mHandlerOnConfirmDialogEXAndroidViewViewOnClickListener;
    private FirstClickListener mHandlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener;

    public OptionItemBinding(
            DataBindingComponent bindingComponent, View root
    ) {
        // Six is the size of the bindings array, one slot per mapped view, indexed 0 to 5 as the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds
        ));
    }

    ;

    private OptionItemBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings
    ) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    ;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 already passes both flag tests in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
        // 50 is the handler variable id; any other id is left alone and false is returned. A value
        // of the wrong type fails the cast with a ClassCastException.
        if (50 == variableId) {
            setHandler((ConfirmDialog.ClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ConfirmDialog.ClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // The bit is set before requestRebind so that the scheduled pass sees it. For example,
            // flags 0x0 become 0x1, and 0x1 & 0x3 selects the listener branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means that a setter running during the
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both listeners wrap the same handler even if the field changes
        // during the pass.
        ConfirmDialog.ClickListener handler = this.handler;
        View.OnClickListener handlerOnConfirmDialogEXAndroidViewViewOnClickListener = null;
        View.OnClickListener handlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener = null;


        // Listeners are built only when a handler exists; with a null handler both locals stay
        // null. The cached adapter objects are reused across passes and only retargeted through
        // setValue.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
            // read handler::onConfirmDialogEX
            handlerOnConfirmDialogEXAndroidViewViewOnClickListener = (((mHandlerOnConfirmDialogEXAndroidViewViewOnClickListener == null) ? (mHandlerOnConfirmDialogEXAndroidViewViewOnClickListener = new SecondClickListener()).setValue(handler) : mHandlerOnConfirmDialogEXAndroidViewViewOnClickListener.setValue(
                    handler)));
            // read handler::onConfirmDialogClickTwoDialogClickListener
            handlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener = (((mHandlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener == null) ? (mHandlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener = new FirstClickListener()).setValue(
                    handler) : mHandlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener.setValue(
                            handler)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText calls onCancel and subtitleText calls onConfirm.
            // With no handler, both receive null.
            ViewClickBindings.setThrottledClickListener(this.titleText, handlerOnConfirmDialogClickTwoDialogClickListenerAndroidViewViewOnClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.subtitleText, handlerOnConfirmDialogEXAndroidViewViewOnClickListener, null);
        }
    }

    /**
     * Adapter that forwards clicks to onCancel. setValue returns this only for a non-null target,
     * so its result can be installed directly as the listener.
     */
    public static class FirstClickListener implements View.OnClickListener {

        private ConfirmDialog.ClickListener value;

        public FirstClickListener setValue(ConfirmDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCancel(view);
        }
    }

    ;

    /**
     * Same pattern as FirstClickListener, but forwards clicks to onConfirm.
     */
    public static class SecondClickListener implements View.OnClickListener {

        private ConfirmDialog.ClickListener value;

        public SecondClickListener setValue(ConfirmDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onConfirm(view);
        }
    }

    ;

}
