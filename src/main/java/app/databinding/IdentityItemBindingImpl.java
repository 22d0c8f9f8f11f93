/*
 * Binds an identity item to a ConstraintLayout holding one ImageView. The setters record which
 * variable changed as a dirty bit and request a rebind. Later, executeBindings copies the view
 * model's icon, label and placeholder into the image view. A click on the image goes through a
 * ClickHandler to onClick, which passes the current view model to the presenter. Dirty bits are
 * read and cleared under the object's lock, so a setter that runs during a rebind is not lost.
 * Flag 0x1 is the presenter, 0x2 the view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import adapter.ImageBindingAdapter;

public class IdentityItemBindingImpl extends IdentityItemBinding implements ClickHandler.ClickCallback {

    /**
     * Both are null: the layout includes no other layouts and lists no views by id, so mapBindings
     * finds views only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout container;
    /**
     * Created once in the constructor and reused on every bind. It is a ClickHandler with callback
     * id 1 that forwards each click to onClick.
     */
    private final View.OnClickListener clickListener;

    public IdentityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 views. Index 0 is the root ConstraintLayout, and index
        // 1 is the ImageView handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IdentityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable local fields, which agrees with onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared once the views are mapped. setRootTag then ties the root view to this
        // binding.
        this.avatarView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings both loads the image and wires the
        // click listener.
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
                // Assigns rather than ORs, replacing the all-ones initial value. The value 0x4
                // falls inside both the 0x6 image mask and the 0x4 click mask, so a full
                // invalidation runs every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 and 64 are the same ids passed to notifyPropertyChanged by the two setters. Any other
        // id returns false, telling the caller the variable does not belong here. A value of the
        // wrong type throws ClassCastException at the cast.
        if (50 == variableId) {
            setPresenter((app.fragment2.OrgSupplementHost) variable);
        }
        else if (64 == variableId) {
            setViewModel((fm.qingting.live.page.identity.IdentityItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable app.fragment2.OrgSupplementHost Presenter) {
        // Sets only flag 0x1, which no view update in executeBindings tests. A new presenter still
        // takes effect because onClick reads this field at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setViewModel(@Nullable fm.qingting.live.page.identity.IdentityItem ViewModel) {
        // Flag 0x2 lies inside the 0x6 mask, so the next pass reloads the image from this item. A
        // null item leaves the icon id at 0 and the label and placeholder at null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because with no local fields registered there is nothing observed
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a setter called during the rest of
            // this method sets fresh bits and triggers another rebind instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelIconResId = null;
        java.lang.String viewModelLabel = null;
        java.lang.Integer viewModelPlaceholderResId = null;
        fm.qingting.live.page.identity.IdentityItem viewModel = this.viewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconResId = 0;

        // Example: after setViewModel alone the flags are 0x2. Since 0x2 & 0x6 is nonzero, the
        // values are read and applied. Since 0x2 & 0x4 is zero, the click listener is not bound
        // again.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getIconResId()
                    viewModelIconResId = viewModel.getIcon();
                    // read viewModel.getLabel()
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.getPlaceholderResId()
                    viewModelPlaceholderResId = viewModel.getEmptyIconResId();
                }


            // safeUnbox turns a null Integer into 0, so a missing view model or icon passes 0 to
            // setBackgroundResource, which removes the background instead of throwing.
            androidxDatabindingViewDataBindingSafeUnboxViewModelIconResId = ViewDataBinding.safeUnbox(viewModelIconResId);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                this.avatarView.setBackgroundResource(androidxDatabindingViewDataBindingSafeUnboxViewModelIconResId);
            // The label goes in the second argument and the placeholder id directly after the
            // CENTER_INSIDE scale type. The remaining optional arguments are null or false.
            ImageBindingAdapter.loadImage(this.avatarView, viewModelLabel, null, null, this.avatarView.getResources().getDimension(2131165779), null, android.widget.ImageView.ScaleType.CENTER_INSIDE, viewModelPlaceholderResId, null, null, null, false, null);
        }
        // Only a full invalidation, as done in the constructor, binds the click listener. Because
        // the listener is a final field, later variable changes do not need it bound again.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewClickBindings.bindClick(this.avatarView, this.clickListener, null);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // presenter
        app.fragment2.OrgSupplementHost presenter = this.presenter;
        // viewModel
        fm.qingting.live.page.identity.IdentityItem viewModel = this.viewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With a null presenter the click does nothing. The view model is passed as it is, even
        // when null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onFragmentReady(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
