/*
 * Binds a rounded bottom bar whose two views act as confirm and cancel buttons, passing taps to
 * the barState callback held by the base class. The constructor maps the views, creates two
 * ClickHandler listeners with ids 1 and 2, and calls invalidateAll, so the first executeBindings
 * pass attaches click tracking and listeners once. Later taps go through onClick, which reads
 * barState at tap time, so replacing barState needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackHelper;
import blurdialog.BlurDialog;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.ui.view.RoundCornerLayout;
import fm.qingting.live.page.streaming.bottombar.BottomBarViewModel;

public class BottomBarBinding2 extends BottomBarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; slots 3, 4 and 5 are filled this way.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131296409, 3);
        viewsWithIds.put(2131297718, 4);
        viewsWithIds.put(2131297250, 5);
    }

    // bits 0x1: barState, 0x4: initial bind
    private long dirtyFlags = 0xffffffffffffffffL;
    private final RoundCornerLayout rootLayout;
    /**
     * Callback id 1, which onClick routes to barState.onConfirm; executeBindings attaches it to
     * shadowView.
     */
    private final View.OnClickListener confirmClickListener;
    /**
     * Callback id 2, routed to onCancel and attached to dividerView.
     */
    private final View.OnClickListener cancelClickListener;

    public BottomBarBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a six-slot array: slot 0 is the root layout, slots 1
        // and 2 are tagged views, and slots 3 to 5 come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private BottomBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding observes no LiveData or observable fields, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Space) bindings[4]
            );
        this.rootLayout = (fm.qingting.lib.ui.view.RoundCornerLayout) bindings[0];
        // The tags only served to locate views during mapBindings, so they are cleared once the
        // references are held.
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
        this.shadowView.setTag(null);
        setRootTag(root);
        confirmClickListener = new ClickHandler(this, 1);
        cancelClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId, View view) {
            switch(callbackId) {
                case 1: {
                    BlurDialog.ActionCallback barState = this.barState;
                    if (barState != null) {
                        barState.onConfirm();
                    }
                    break;
                }
                case 2: {
                    BlurDialog.ActionCallback barState = this.barState;
                    if (barState != null) {
                        barState.onCancel();
                    }
                    break;
                }
            }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (50 == variableId) {
                setBarState((BlurDialog.ActionCallback) variable);
            }
            else if (146 == variableId) {
                setViewModel((BottomBarViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBarState(BlurDialog.ActionCallback barState) {
        this.barState = barState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setViewModel(BottomBarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs once after each invalidateAll: both views are marked for click tracking, given
        // their auto-track event data, and given their listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            View dividerView = this.dividerView;
            Boolean trackClick = Boolean.TRUE;
            AutoTrackHelper.setTrackClick(dividerView, trackClick);
            AutoTrackHelper.bindAutoTrack(this.dividerView, "connect_pk_entrance_window", "podcaster_pk_button", "tab_type", null, null, null, null, null, null, null);
            ViewClickBindings.setOnClick(this.dividerView, this.cancelClickListener, null);
            AutoTrackHelper.setTrackClick(this.shadowView, trackClick);
            AutoTrackHelper.bindAutoTrack(this.shadowView, "connect_pk_entrance_window", "connect_button", "tab_type", null, null, null, null, null, null, null);
            ViewClickBindings.setOnClick(this.shadowView, this.confirmClickListener, null);
        }
    }
}
