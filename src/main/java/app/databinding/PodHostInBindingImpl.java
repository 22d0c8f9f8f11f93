/*
 * Binds the host-in page. The constructor finds seven views by their tags and starts a first pass.
 * Each setter stores its variable, sets its dirty bit and requests a rebind. executeBindings then
 * copies and clears the bits under the instance lock and writes the presenter's title. No field is
 * observed, so only the setters and invalidateAll start a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;
import fm.qingting.lib.ui.view.NoScrollViewPager;
import fm.qingting.live.BR;
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;
import podhostin.PodHostInFragment;

/**
 * Binding of podhost_in (PodHostInFragment): the presenter's title goes into nameText; the views
 * are found by their binding tags 1 to 6.
 */
public class PodHostInBindingImpl extends PodHostInBinding {

    private final FrameLayout rootLayout;

    /** 0x1 presenter, 0x2 viewModel, 0x4 full rebind. */
    private long mDirtyFlags = -1L;

    public PodHostInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PodHostInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (CheckBox) bindings[4]
                , (BlurView) bindings[5]
                , (NoScrollViewPager) bindings[6]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Each view's binding tag is cleared after mapBindings has found it by that tag in slots 0
        // to 6.
        this.rootLayout.setTag(null);
        this.background.setTag(null);
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.selectBox.setTag(null);
        this.blurView.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first pass writes the title once a
        // presenter is present.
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
        // Any other id returns false and leaves both variables as they were.
        if (BR.presenter == variableId) {
            setPresenter((PodHostInFragment.Type2) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PodHostInViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(PodHostInFragment.Type2 presenter) {
        // Stored before the bit is set, so the pass reads the new presenter from the field.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PodHostInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is outside the 0x5 mask in executeBindings, so a view model change alone
            // updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a setter call during the pass from losing its
        // bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodHostInFragment.Type2 presenter = mPresenter;
        // For example, flags 0x1 give 0x1 & 0x5 != 0, so the title is written. A null presenter
        // leaves the text unchanged.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            nameText.setText(presenter.getTitle());
        }
    }
}
