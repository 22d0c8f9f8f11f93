/*
 * Binds a layout's five text views to a single handler object. Each view gets a throttled click
 * listener that forwards to the handler, and the handler's cancelable flag decides whether
 * hintText or statusText is shown. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, and when bit
 * 0x1 or 0x2 is set it reapplies every listener and both visibilities. The nested listener classes
 * are created once per binding and re-pointed at the current handler on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;

import adapter.VisibilityBindingAdapter;

public class ActivityBindingA extends ChatInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 6, 7 and 8 of the bindings array, for views that mapBindings
     * finds by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298042, 6);
        sViewsWithIds.put(2131296717, 7);
        sViewsWithIds.put(2131298260, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * Created lazily in executeBindings and reused across passes; only the handler stored inside
     * them changes.
     */
    private CancelClickListener mCancelListener;
    private MoreClickListener mMoreListener;
    private ShareClickListener mShareListener;
    private EditClickListener mEditListener;
    private DeleteClickListener mDeleteListener;
    /**
     * Bit 0x1 marks a new viewModel and bit 0x2 a full invalidation. The all-ones start value is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBindingA(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 5 are views found by binding tag, and 6 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindingA(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed fields, so no observable is watched and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[8]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views, once they are held as fields.
        this.mRootView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get listeners and visibility even if setViewModel
        // is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit counts as pending, including the bit the constructor sets before
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough because executeBindings tests
                // the combined mask 0x3, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 is accepted and any other id returns false; a value of the wrong
        // type fails at the cast.
        if (50 == variableId) {
            setViewModel((live.share.ShareClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable live.share.ShareClickListener viewModel) {
        // The field is written before the dirty bit is set, so a pass triggered by this call reads
        // the new handler.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. A setter that runs
            // during this pass sets fresh bits and schedules another pass, instead of having its
            // change erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareClickListener viewModelWechatClick = null;
        boolean viewModelIsCancelableWithChatInputHost = false;
        boolean viewModelIsCancelable = false;
        CancelClickListener viewModelCancelClick = null;
        EditClickListener viewModelTimelineClick = null;
        MoreClickListener viewModelMoreClick = null;
        DeleteClickListener viewModelCopyLinkClick = null;

        // Read once into a local, so every listener and the cancelable flag in this pass come from
        // the same handler.
        live.share.ShareClickListener viewModel = this.viewModel;

        // A null viewModel leaves every listener null and isCancelable false. All five click
        // handlers are then cleared, hintText is hidden and statusText is shown.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {




                    if (mCancelListener == null) {
                        mCancelListener = new CancelClickListener();
                    }
                    // bind returns the listener itself for a non-null handler. bind is only
                    // reached here with a non-null viewModel, so each listener's mHandler is set
                    // before any view can click through it.
                    viewModelCancelClick = mCancelListener.bind(viewModel);
                    if (mMoreListener == null) {
                        mMoreListener = new MoreClickListener();
                    }
                    viewModelMoreClick = mMoreListener.bind(viewModel);


                    // Example: when isCancelable() returns true, hintText gets true and its
                    // listener, while statusText gets false; when it returns false, the two roles
                    // swap.
                    viewModelIsCancelable = viewModel.isCancelable();
                    if (mShareListener == null) {
                        mShareListener = new ShareClickListener();
                    }
                    viewModelWechatClick = mShareListener.bind(viewModel);
                    if (mEditListener == null) {
                        mEditListener = new EditClickListener();
                    }
                    viewModelTimelineClick = mEditListener.bind(viewModel);
                    if (mDeleteListener == null) {
                        mDeleteListener = new DeleteClickListener();
                    }
                    viewModelCopyLinkClick = mDeleteListener.bind(viewModel);
                }


                // read !viewModel.isCancelable()
                viewModelIsCancelableWithChatInputHost = !viewModelIsCancelable;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText uses ShareClickListener, subtitleText CancelClickListener, errorText
            // EditClickListener, statusText MoreClickListener and hintText DeleteClickListener.
            // The handler method each one reaches is the one called in that class's onClick.
            ViewClickBindings.setThrottledClickListener(this.hintText, viewModelCopyLinkClick, null);
            ViewClickBindings.setThrottledClickListener(this.statusText, viewModelMoreClick, null);
            ViewClickBindings.setThrottledClickListener(this.subtitleText, viewModelCancelClick, null);
            ViewClickBindings.setThrottledClickListener(this.titleText, viewModelWechatClick, null);
            ViewClickBindings.setThrottledClickListener(this.errorText, viewModelTimelineClick, null);
            VisibilityBindingAdapter.setVisible(this.hintText, viewModelIsCancelable);
            VisibilityBindingAdapter.setVisible(this.statusText, viewModelIsCancelableWithChatInputHost);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private live.share.ShareClickListener mHandler;
        /**
         * Stores the handler and returns null for a null one. A view bound with the result then
         * gets no listener at all, rather than one holding a null handler.
         */
        public CancelClickListener bind(live.share.ShareClickListener value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on bind having handed this listener out, which only happens for a non-null
            // handler.
            this.mHandler.onWechatClick(arg0);
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private live.share.ShareClickListener mHandler;
        public DeleteClickListener bind(live.share.ShareClickListener value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onCopyLinkClick(arg0);
        }
    }
    public static class EditClickListener implements android.view.View.OnClickListener{
        private live.share.ShareClickListener mHandler;
        public EditClickListener bind(live.share.ShareClickListener value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onTimelineClick(arg0);
        }
    }
    public static class MoreClickListener implements android.view.View.OnClickListener{
        private live.share.ShareClickListener mHandler;
        public MoreClickListener bind(live.share.ShareClickListener value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onNoneClick(arg0);
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private live.share.ShareClickListener mHandler;
        public ShareClickListener bind(live.share.ShareClickListener value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onCancelClick(arg0);
        }
    }
}
