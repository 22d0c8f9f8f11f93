/*
 * Binds one keyword row: it shows the text of a view model's keyword and, when that text is
 * tapped, hands the keyword to a label-select listener. Each setter records which variable changed
 * as a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Bit 0x1 marks the handler, 0x2
 * the view model and 0x4 a full invalidation; the single click listener is built once in the
 * constructor and attached only on a full pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CreateProgramKeywordBinding extends CreateProgramBinding5 implements app.click.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mBoundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    // variables
    private long mDirtyFlags = -1L;

    public CreateProgramKeywordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the tagged views under root: slot 0 is the
        // constraint-layout root and slot 1 is the keyword TextView handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CreateProgramKeywordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout observes no observable fields, which is why
        // onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only markers that mapBindings used to locate these views, so they are
        // cleared once the references are held.
        this.mBoundView0.setTag(null);
        this.keywordText.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback = new app.click.ClickHandler(this, 1);
        // Replaces the initial all-ones flags with the single full-invalidation bit and schedules
        // the first binding pass, which therefore sets both the text and the click listener.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        app.createprogram.label.LabelSearchFragment.OnLabelSelectListener item = this.item;
        fm.qingting.live.page.createprogram.KeywordItem viewModel = this.viewModel;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item != null & viewModel != null
        boolean itemJavaLangObjectNullViewModelJavaLangObjectNull = false;
        // item != null
        itemJavaLangObjectNull = (item) != (null);
        // viewModel != null
        itemJavaLangObjectNullViewModelJavaLangObjectNull = (itemJavaLangObjectNull) && (viewModel != null);

        if (itemJavaLangObjectNullViewModelJavaLangObjectNull) {
            item.onLabelSelected(viewModel.getKeyword());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 50 and 64 are the same ones setHandler and setViewModel pass to
        // notifyPropertyChanged; any other id leaves variableSet false so the caller learns this
        // layout has no such variable.
        if (50 == variableId) {
            setHandler((app.createprogram.label.LabelSearchFragment.OnLabelSelectListener) variable);
        }
        else if (64 == variableId) {
            setViewModel((fm.qingting.live.page.createprogram.KeywordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(app.createprogram.label.LabelSearchFragment.OnLabelSelectListener Handler) {
        this.item = Handler;
        synchronized(this) {
            // Bit 0x1 is in no mask tested by executeBindings, so a new handler redraws nothing;
            // onClick simply reads this.item at the moment of the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setViewModel(fm.qingting.live.page.createprogram.KeywordItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        fm.qingting.live.page.createprogram.KeywordItem viewModel = this.viewModel;
        // viewModel != null ? viewModel.getKeyword() : null
        app.message2.Keywords ViewModelKeyword = null;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel != null ? viewModel.getKeyword().getKeywords() : null
        java.lang.String ViewModelKeywordKeywords = null;

        // 0x6 covers the view-model bit and the full-invalidation bit. After setViewModel alone,
        // dirtyFlags is 0x2 and 0x2 & 0x6 is nonzero, so the text is recomputed; after setHandler
        // alone, 0x1 & 0x6 is 0 and nothing is read. A null view model or a null keyword leaves
        // the text null.
        if ((dirtyFlags & 0x6L) != 0) {
                // viewModel != null
                ViewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null ? viewModel.getKeyword() : null
                ViewModelKeyword = ((ViewModelJavaLangObjectNull) ? (viewModel.getKeyword()) : (null));

                if (ViewModelKeyword != null) {
                    // read viewModel.getKeyword().getKeywords()
                    ViewModelKeywordKeywords = ViewModelKeyword.getKeywords();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            adapters.TextBindingAdapter.setText(this.keywordText, ViewModelKeywordKeywords);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is final and depends on no variable, so it only needs attaching on a
            // full pass (bit 0x4).
            app.binding.click.ViewClickBindings.setThrottledClickListener(this.keywordText, mCallback, null);
        }
    }
}
