/*
 * Binds a notice row: a title from text, a content line from label that is hidden when the label
 * is empty, and auto-track data plus exposure tracking on the container. The three setters mark
 * their bit and request a rebind, and executeBindings refreshes only the views tied to set bits.
 * Nothing is observed, so onFieldChange reports no changes.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackData;
import app.autotrack.AutoTrackHelper;

public class NoticeItemBinding extends TextLinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps one layout id to slot 3, which is passed to the superclass as its LinearLayout field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296464, 3);
    }


    /**
     * Bits: 0x1 header, 0x2 text, 0x4 label, 0x8 full rebind; -1 until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout container2;
    private final TextView titleView;
    private final TextView contentView;


    public NoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, as this binding reads only plain variables.
        super(bindingComponent, root, 0
              , (LinearLayout) bindings[3]
           );

        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);

        setRootTag(root);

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

    public boolean setVariable(int variableId, Object variable) {


        // Ids 36, 134 and 75 select header, text and label; other ids return false.
        if (36 == variableId) {
                setHeader((AutoTrackData) variable);
        }
        else if (134 == variableId) {
                setText((String) variable);
        }
        else if (75 == variableId) {
                setLabel((CharSequence) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeader(AutoTrackData Header) {

        this.mHeader = Header;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);

        super.requestRebind();
    }

    @Override
    public void setText(String Text) {

        this.mText = Text;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);

        super.requestRebind();
    }

    @Override
    public void setLabel(CharSequence Label) {

        this.mLabel = Label;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AutoTrackData header = this.mHeader;
        String text = this.mText;
        CharSequence label = this.mLabel;

        // Starts at 0, which is View.VISIBLE, so a non-empty label leaves the content view shown.
        // For example, a null or "" label makes TextUtils.isEmpty true and sets GONE, while "a"
        // keeps 0.
        int labelVisibility = 0;
        if ((dirtyFlags & 0xcL) != 0) {

                boolean labelFlag = TextUtils.isEmpty(label);
                // These bits are set only on the local copy and do not reach mDirtyFlags.
                if((dirtyFlags & 0xcL) != 0) {
                    if(labelFlag) {
                            dirtyFlags |= 0x20L /* 32 */;
                    }
                    else {
                            dirtyFlags |= 0x10L /* 16 */;
                    }
                }

                // An empty label hides the content view.
                if (labelFlag) {
                    labelVisibility = View.GONE;
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {
                // Re-attaches tracking data whenever header changes or on a full rebind; a null
                // header is handed to setAutoTrackData as it is.
                AutoTrackHelper.setAutoTrackData(this.container2, header);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Exposure tracking is switched on once, on the full rebind only.
            AutoTrackHelper.setTrackExposure(this.container2, Boolean.TRUE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, label);

            // The text is set even when the view is hidden, so it is current if a later label
            // makes the view visible again.
            this.contentView.setVisibility(labelVisibility);
        }
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no LiveData or observable is registered in this binding.
        return false;
    }
}
