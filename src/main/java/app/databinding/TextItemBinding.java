/*
 * Binds a single TextView row to an ActionSheet.ActionItem stored in presenterOne and an
 * ActionSheet.ActionSheetListener stored in presenterTwo. Setters set a dirty bit and request a
 * rebind. executeBindings shows the item title and attaches the click callback on a full refresh,
 * and a click hands the item to the listener read at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.bottomsheet.ActionSheet;
import app.callback.ClickHandler;
import adapters.TextBindingAdapter;

public class TextItemBinding extends PresenterPairBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the listener, 2 the item and 4 a full refresh; the constructor's invalidateAll
     * replaces -1 with 4.
     */
    private long mDirtyFlags = -1L;
    private final TextView mTextView;
    private final View.OnClickListener mCallback;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to handle; slot 0 is the TextView, which
        // is also the root.
        super(bindingComponent, root, 0);
        this.mTextView = (TextView) bindings[0];
        this.mTextView.setTag(null);
        setRootTag(root);
        // Given this binding as its ClickCallback with id 1; onCallbackClick does not read the id.
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void onCallbackClick(int i, View view) {
        ActionSheet.ActionSheetListener actionSheetListener = this.presenterTwo;
        ActionSheet.ActionItem actionItem = this.presenterOne;
        // Without a listener the click does nothing; when a listener exists, a null item is still
        // forwarded.
        if (actionSheetListener != null) {
            actionSheetListener.onItemClick(actionItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setPresenter((ActionSheet.ActionSheetListener) variable);
        } else if (64 == variableId) {
            setItem((ActionSheet.ActionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(ActionSheet.ActionSheetListener str) {
        this.presenterTwo = str;
        synchronized (this) {
            // Bit 1 lies outside masks 6 and 4, so changing only the listener leaves the view as
            // is.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setItem(ActionSheet.ActionItem str) {
        this.presenterOne = str;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ActionSheet.ActionItem item = this.presenterOne;
        // Mask 6 is item or full refresh; a null item puts null text into the view.
        if ((dirtyFlags & 6L) != 0L) {
            if (item != null) {
                title = item.getTitle();
            } else {
                title = null;
            }
        } else {
            title = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextBindingAdapter.setText(mTextView, title);
        }

        if ((dirtyFlags & 4L) != 0L) {
            ViewClickBindings.setOnClick(this.mTextView, this.mCallback, null);
        }
    }
}
