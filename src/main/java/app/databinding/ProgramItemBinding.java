/*
 * Shows a program row from a ProgramItem and forwards taps on its icon to a ProgramItemListener2.
 * setItem stores the item in the inherited field presenter and sets bit 0x2, setHandler stores the
 * listener in viewModel and sets 0x1, and both request a rebind. executeBindings walks presenter,
 * its data info and its content type with null checks, builds the subtitle, relative time and
 * category text, and writes them to the inherited text views. The click listener is attached only
 * on a full rebind (bit 0x4), and onClick reads both fields at tap time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.message2.AudioCategoryItem;
import app.message2.Program;
import app.util5.DateUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.program.ProgramItem;
import fm.qingting.live.page.program.ProgramItemListener2;
import callback.ClickHandler;
import adapters.TextBindingAdapter;

public class ProgramItemBinding extends ProgramBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6 of the seven-slot bindings array is found by this view id instead of by tag.
        sViewsWithIds.put(2131297972,6);
    }

    /**
     * Bits: 0x1 handler, 0x2 item, 0x4 full rebind from invalidateAll, which assigns 0x4 and so
     * drops any pending setter bits; 0x4 is inside both masks executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container;
    private final ImageView iconView;
    private final android.view.View.OnClickListener clickListener;

    public ProgramItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProgramItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[5];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int view, android.view.View v) {
        // localize variables for thread safety
        // viewModel
        ProgramItemListener2 viewModel = this.viewModel;
        // item
        ProgramItem item = this.presenter;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both the handler and the item must be set; the program passed on comes from getDataInfo
        // and may itself be null.
        if ((viewModelJavaLangObjectNull) && (itemJavaLangObjectNull)) {
            viewModel.onItemClick(item.getDataInfo());
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHandler((fm.qingting.live.page.program.ProgramItemListener2) variable);
        }
        else if (64 == variableId) {
            setItem((fm.qingting.live.page.program.ProgramItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x1 is in no mask executeBindings tests, so a new handler updates no view and only affects
     * later taps.
     */
    public void setHandler(fm.qingting.live.page.program.ProgramItemListener2 Handler) {
        this.viewModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setItem(fm.qingting.live.page.program.ProgramItem item) {
        this.presenter = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = null;
        java.lang.String presenterDataInfoContentTypeName = null;
        java.lang.String presenterDataInfoTitle = null;
        java.lang.String time = null;
        ProgramItem presenter = this.presenter;
        boolean presenterDataInfoContentTypeNameNotEmpty = false;

        // 0x6 covers an item change or a full rebind; a handler change alone (0x1) skips all text
        // work.
        if ((dirtyFlags & 0x6L) != 0) {
                Program presenterDataInfo = null;
                AudioCategoryItem presenterDataInfoContentType = null;
                java.lang.String presenterDataInfoChannelTitle = null;
                java.lang.String presenterDataInfoCreateTime = null;
                // Each level of the chain is read only when the one above it is non-null, so a
                // missing item or data info leaves the title, channel title, create time and
                // content type name null.
                if (presenter != null) {
                    // read presenter.dataInfo
                    presenterDataInfo = presenter.getDataInfo();
                }
                if (presenterDataInfo != null) {
                    // read presenter.dataInfo.contentType
                    presenterDataInfoContentType = presenterDataInfo.getContentType();
                    // read presenter.dataInfo.title
                    presenterDataInfoTitle = presenterDataInfo.getTitle();
                    // read presenter.dataInfo.channelTitle
                    presenterDataInfoChannelTitle = presenterDataInfo.getChannelTitle();
                    // read presenter.dataInfo.createTime
                    presenterDataInfoCreateTime = presenterDataInfo.getCreateTime();
                }
                if (presenterDataInfoContentType != null) {
                    // read presenter.dataInfo.contentType.name
                    presenterDataInfoContentTypeName = presenterDataInfoContentType.getName();
                }

                // formats the channel title into the subtitle string resource
                subtitle = java.lang.String.format(this.titleText.getResources().getString(2131755105), presenterDataInfoChannelTitle);
                // The create time string is turned into relative time text by DateUtils.timeAgo
                // and shown in priceText.
                time = DateUtils.timeAgo(presenterDataInfoCreateTime);

                // Example: a content type name that is null or "" gives false, which bindVisible
                // then applies to subtitleText; any non-empty name gives true.
                presenterDataInfoContentTypeNameNotEmpty = !TextUtils.isEmpty(presenterDataInfoContentTypeName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // titleText receives the formatted channel subtitle, subtitleText the category name,
            // priceText the relative time and dateText the program title.
            TextBindingAdapter.setText(this.titleText, subtitle);
            TextBindingAdapter.setText(this.subtitleText, presenterDataInfoContentTypeName);
            ViewBindingAdapters.bindVisible(this.subtitleText, presenterDataInfoContentTypeNameNotEmpty);
            TextBindingAdapter.setText(this.priceText, time);
            TextBindingAdapter.setText(this.dateText, presenterDataInfoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener reads viewModel and presenter when tapped, so it is attached once per
            // full rebind and not on every setter call.
            ViewClickBindings.setThrottledClickListener(this.iconView, clickListener, null);
        }
    }
}
