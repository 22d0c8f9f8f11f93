/*
 * Binds a logoff confirmation layout to a checked flag and an actions object, with an included
 * title layout nested at binding slot 5. Setters record a bit in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose bits are
 * set. The checked flag picks the confirm button's background and text colour, while a full rebind
 * also wires three throttled click listeners and sets the included title's text. Clicks come back
 * through handleClick, which reads the current actions object at click time, so replacing it needs
 * no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.click.ViewClickBindings;
import app.binding.click.ClickHandler;
import fm.qingting.live.R;
import logoff.LogoffFragment2;

public class LogoffDialogBinding extends CheckBoxScrollBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.view.View.OnClickListener clickListener2;
    @NonNull
    private final android.view.View.OnClickListener clickListener3;
    @NonNull
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Pending-change bits read and cleared by executeBindings: 0x1 is set when the included title
     * reports a change and 0x2 by setInfo. Starting at -1 marks every bit until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;
    static {
        // Ten binding slots; slot 1, the content layout, hosts the included title layout, whose
        // binding is placed in slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1, new String[]{"view_logoff_verify_title"}, new int[]{5}, new int[]{
                R.layout.view_logoff_verify_title});
        // Views with an id but no binding expression are mapped to slots 6 to 9, so mapBindings
        // can find them and the superclass can receive them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.confirm_layout, 6);
        viewsWithIds.put(R.id.logoff_tips_layout, 7);
        viewsWithIds.put(R.id.check_protocol_box, 8);
        viewsWithIds.put(R.id.container, 9);
    }

    public LogoffDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts,
                viewsWithIds));
    }
    private LogoffDialogBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 1 reserves one observable slot, which onFieldChange handles as index 0 for the
        // included title.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ScrollView) bindings[6]
                , (app.databinding.DividerTitleBinding) bindings[5]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.backToHomeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.contractLink.setTag(null);
        setContainedBinding(this.includedTitle);
        setRootTag(root);
        // Each listener carries a callback id that handleClick switches on: 1 for the contract
        // link, 2 for confirm and 3 for back to home, matching the wiring in executeBindings.
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener1 = new ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Assigning 0x8 rather than OR-ing is enough, because every block in
                    // executeBindings runs when 0x8 is set.
                    this.dirtyFlags = 0x8L;
        }
                    // The included title keeps its own flags, so it is invalidated separately.
                    this.includedTitle.invalidateAll();

                    requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
                // Pending work in the included title counts too, since executeBindings also runs
                // it.
                if (this.includedTitle.hasPendingBindings()) {
                    return true;
                }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 50 goes to setInfo and 16 to setChecked. A value of the wrong type throws
            // ClassCastException, and any other id returns false so the caller knows the variable
            // does not belong to this layout.
            if (50 == variableId) {
                        setInfo((LogoffFragment2.LogoffActions) variable);
            }
            else if (16 == variableId) {
                        setChecked((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes with the same lifecycle owner.
        this.includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        boolean checkedValue = false;
        android.graphics.drawable.Drawable confirmButtonBackground = null;
        int confirmButtonTextColor = 0;

        // 0x4: checked changed, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {
                    // A null checked value unboxes to false, so an unset flag shows the unchecked
                    // look. For example, setChecked(true) sets 0x4, this block runs and the first
                    // drawable and colour are chosen; setChecked(false) or null chooses the second
                    // pair.
                    checkedValue = ViewDataBinding.safeUnbox(checked);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(checkedValue) {
                                dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                        }
                    }
                    confirmButtonBackground = checkedValue ? AppCompatResources.getDrawable(this.confirmButton.getContext(), 2131231293) : AppCompatResources.getDrawable(this.confirmButton.getContext(), 2131231294);
                    confirmButtonTextColor = checkedValue ? getColorFromResource(this.confirmButton, 2131099900) : getColorFromResource(this.confirmButton, 2131100213);
        }
        // Listeners and the title depend on no variable, so they change only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
                    ViewClickBindings.setThrottledClickListener(this.backToHomeButton, this.clickListener3, null);
                    ViewClickBindings.setThrottledClickListener(this.confirmButton, this.clickListener2, null);
                    ViewClickBindings.setThrottledClickListener(this.contractLink, this.clickListener1, null);
                    this.includedTitle.setTitle(getRoot().getContext().getString(2131755491));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                    ViewBindingAdapter.setBackground(this.confirmButton, confirmButtonBackground);
                    this.confirmButton.setTextColor(confirmButtonTextColor);
        }
        // Runs the included title's own pending bindings in the same pass, after its title was set
        // above.
        ViewDataBinding.executeBindingsOn(this.includedTitle);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 is the included title; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVerifyTitle((app.databinding.DividerTitleBinding) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeVerifyTitle(app.databinding.DividerTitleBinding VerifyTitle, int fieldId) {
        // Field id 0 is the notification for the whole object; other ids are ignored and return
        // false, so no rebind is asked for.
        if (fieldId == 0) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                    }
                    return true;
        }
        return false;
    }
    @Override
    public void setInfo(@Nullable LogoffFragment2.LogoffActions Info) {
        // Only a flag is recorded here; the click handlers read info when a click happens.
        this.info = Info;
        synchronized(this) {
                    this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
                    super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // Records bit 0x4 so the next pass recomputes the confirm button's background and text
        // colour.
        this.checked = Checked;
        synchronized(this) {
                    this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
                    super.requestRebind();
    }
    @Override
    public final void handleClick(int callbackId, android.view.View view) {
        boolean listenerNotNull = false;
        LogoffFragment2.LogoffActions listener;

        // A null actions object makes any click do nothing.
        switch(callbackId) {
            case 1: {
                listener = this.info;
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onShowContract();
                }
                break;
            }
            case 2: {
                listener = this.info;
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onConfirm();
                }
                break;
            }

            case 3: {
                listener = this.info;
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onBackToHome();
                }
                break;
            }
        }
    }
}
