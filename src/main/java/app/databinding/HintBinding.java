/*
 * Binds a layout to a title string and a button listener. setTitle and setItem store the value,
 * set a dirty bit and ask for a rebind; executeBindings later reads and clears those bits to
 * decide which views to update. The title is formatted into the info_b string shown in
 * secondaryText. The listener is wrapped in two reusable click stubs, so actionText calls its
 * negative handler and footerText its positive one. Bit 0x1 marks the title, 0x2 the listener and
 * 0x4 a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.dialog.AppStoreDialog;
import fm.qingting.live.R;

public class HintBinding extends TitleTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.messageText, 4);
        sViewsWithIds.put(R.id.avatarImage, 5);
    }

    private OnFirstClickListener mFirstClickListener;
    private OnSecondClickListener mSecondClickListener;
    // view

    private final android.widget.FrameLayout rootLayout;


    /**
     * Starts fully set; invalidateAll in the constructor replaces it with 0x4, so the first
     * executeBindings updates every view.
     */
    private long mDirtyFlags = -1L;

    public HintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                        Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]

                , (android.widget.TextView) bindings[4]

                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );

        this.actionText.setTag(null);
        this.footerText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Ids 144 and 50 are the ones setTitle and setItem pass to notifyPropertyChanged; any
        // other id returns false so the caller knows the value was not applied.
        if (144 == variableId) {
            setTitle((String) variable);
        } else if (50 == variableId) {
            setItem((AppStoreDialog.ButtonListener) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(144);

        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable AppStoreDialog.ButtonListener item) {
        this.item = item;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);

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
            // Taking and clearing the flags under the lock means a setter that runs during this
            // update sets its bit again and requests another pass, instead of having its change
            // wiped.
            mDirtyFlags = 0L;
        }
        String title = this.title;
        AppStoreDialog.ButtonListener item = this.item;

        String stringFormatInfoB142 = null;
        OnFirstClickListener firstClickListener = null;
        OnSecondClickListener secondClickListener = null;

        // 0x5 is the title bit or the full rebind. After setTitle alone the flags are 0x1, so 0x1
        // & 0x5 reformats the text, while 0x1 & 0x6 is 0 and the click listeners are left as they
        // are.
        if ((dirtyFlag & 0x5L) != 0) {
            stringFormatInfoB142 = String.format(secondaryText.getResources().getString(R.string.info_b), title);
        }
        if ((dirtyFlag & 0x6L) != 0) {
            // With a null item both listener locals stay null, so null is passed as the click
            // listener for actionText and footerText below.
            if (item != null) {
                if (mFirstClickListener == null) {
                    mFirstClickListener = new OnFirstClickListener();
                }
                // The stub is created once and reused; setHandler only swaps the listener it
                // forwards to.
                firstClickListener = mFirstClickListener.setHandler(item);
                if (mSecondClickListener == null) {
                    mSecondClickListener = new OnSecondClickListener();
                }
                secondClickListener = mSecondClickListener.setHandler(item);
            }
        }

        if ((dirtyFlag & 0x6L) != 0) {
            ViewClickBindings.setOnClick(this.actionText, firstClickListener, null);

            ViewClickBindings.setOnClick(this.footerText, secondClickListener, null);
        }
        if ((dirtyFlag & 0x5L) != 0) {
            TextBindingAdapter.setText(this.secondaryText, stringFormatInfoB142);
        }
    }

    // Listener Stub Implementations
    public static class OnFirstClickListener implements android.view.View.OnClickListener {
        private AppStoreDialog.ButtonListener mHandler;

        public OnFirstClickListener setHandler(AppStoreDialog.ButtonListener value) {
            this.mHandler = value;
            // Returning null for a null handler lets the binding pass no listener at all, rather
            // than a stub whose handler field is empty.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mHandler.onNegativeClick(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnSecondClickListener implements android.view.View.OnClickListener {
        private AppStoreDialog.ButtonListener mHandler;

        public OnSecondClickListener setHandler(AppStoreDialog.ButtonListener value) {
            this.mHandler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mHandler.onPositiveClick(arg0);
        }
    }
}
