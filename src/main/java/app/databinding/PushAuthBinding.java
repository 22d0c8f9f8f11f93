/*
 * Binds a push permission prompt: the root view acts as the close target and contentView as the
 * agree target, both routed through ClickHandler to the Callback2 held in mHeader. The full rebind
 * turns on exposure tracking and attaches the click listeners. Any text change re-binds auto-track
 * data on the root. Setters mark bits and request a rebind, while setPresenter only stores its
 * value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackHelper;
import listener.ClickHandler;
import app.binding.click.ViewClickBindings;
import cn.udesk.R;
import app.dialog.PushAuthDialog;
import exposure.PageExposureHelper;

public class PushAuthBinding extends TwoTextImageBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps three layout ids to slots 2 to 4, which the constructor hands to the superclass as its
     * text and image fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297872, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.content, 4);
    }


    /**
     * Bits: 0x1 header, 0x2 text, 0x8 full rebind; -1 until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;
    private final TextView contentView;

    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;


    public PushAuthBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PushAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (TextView) bindings[4]
              , (TextView) bindings[3]
              , (ImageView) bindings[2]
           );

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.contentView = (TextView) bindings[1];
        this.contentView.setTag(null);

        setRootTag(root);

        // Id 1 is bound to the root and closes; id 2 is bound to contentView and agrees.
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener2 = new ClickHandler(this, 2);

        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }

            requestRebind();

    }

    @Override
    public final void onClickCallback(int sourceId , View callbackArg_0) {


        switch(sourceId) {
            case 1: {


                // Both paths do nothing while mHeader is null, so taps before setHeader are
                // dropped.
                boolean listenerTrue = this.mHeader!= null;

                if (listenerTrue) {
                        handleListener1();
                }

                break;
            }
            case 2: {


                boolean listenerTrue = this.mHeader!= null;

                if (listenerTrue) {
                        handleListener2();
                }

                break;
            }
        }
    }
    private void handleListener1() {

        PushAuthDialog.Callback2 listener = this.mHeader;
        if(listener!= null) {
        listener.onCloseClick();
        }
    }

    private void handleListener2() {

        PushAuthDialog.Callback2 listener = this.mHeader;
        if(listener!= null) {
        listener.onAgreeClick();
        }
    }
    @Override

    public boolean setVariable(int variableId, Object variable) {


        // Ids 50, 80 and 37 select header, text and presenter; other ids return false.
        if (50 == variableId) {
                setHeader((PushAuthDialog.Callback2) variable);
        }
        else if (80 == variableId) {
                setText((String) variable);
        }
        else if (37 == variableId) {
            setPresenter((PageExposureHelper) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeader(PushAuthDialog.Callback2 Header) {

        // Bit 0x1 is tested by no branch of executeBindings, so no view changes; the click paths
        // read mHeader when a tap fires.
        this.mHeader = Header;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);

        super.requestRebind();
    }

    @Override
    public void setText(String Text) {

        this.mText = Text;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String text = this.mText;



        // Runs only on the full rebind, so exposure tracking and both click listeners are set
        // once.
        if ((dirtyFlags & 0x8L) != 0) {

            AutoTrackHelper.setTrackExposure(this.root, Boolean.TRUE);

            ViewClickBindings.bindOnClick(this.root, this.clickListener1, null);
            ViewClickBindings.bindOnClick(this.contentView, this.clickListener2, null);

        }
        if ((dirtyFlags & 0xaL) != 0) {


            // Re-runs on a text change (0x2) or full rebind, passing the current text with the
            // fixed popup name and position key; the remaining arguments are null.
            AutoTrackHelper.bindAutoTrack(this.root, "push_auth_popup"
                                                            , text
                                                            , "position"
                                                            , null
                                                            , null
                                                            , null
                                                            , null
                                                            , null
                                                            , null
                                                            , null);

        }
    }

    /**
     * Stores the helper in mInfo without setting a dirty bit or requesting a rebind, so this call
     * refreshes no view.
     */
    public void setPresenter(PageExposureHelper Presenter) {

        this.mInfo = Presenter;

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since nothing observable is registered; the 0 passed to the superclass
        // means no slots.
        return false;
    }
}
