/*
 * Binds a ranking screen made of a recycler list fed from rankData with viewModel as listener, a
 * LinearLayout that holds an included top-three binding, and a FrameLayout root. setRankList,
 * setTop3Item and setPresenter each store a field of BaseRecyclerBinding, set a dirty bit and
 * request a rebind. executeBindings shows the LinearLayout only when the list is null or empty. It
 * hands the top-three item to the included binding and rebinds the recycler whenever the list or
 * the listener changes. The included binding's pending work is checked and flushed together with
 * this one's.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.prank.CharmRankListener;
import app.prank.PodcasterTop3RankItem;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.BR;

import java.util.List;

public class LiveShowPrankBinding extends BaseRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 presenter, 0x2 top3Item, 0x4 rankList, 0x8 full rebind. Bits 0x10 and 0x20 are set
     * only inside executeBindings, to record whether the list is non-null or null.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mFrameLayout;
    private final LiveShowRankTop3Binding mTop3Binding;


    static {
        // Slot 2, the LinearLayout, includes the top-three layout, and its binding goes in slot 3
        // of the four-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, new String[]{"liveshow_prank_top3"}, new int[]{3}, new int[]{R.layout.liveshow_prank_top3});
        sViewsWithIds = null;
    }

    public LiveShowPrankBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveShowPrankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (DataBindingRecyclerView) bindings[1]);
        this.root.setTag(null);
        this.mFrameLayout = (FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mTop3Binding = (LiveShowRankTop3Binding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mTop3Binding);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTop3Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x8 is part of every mask in executeBindings (0xa, 0xc, 0xd), so
            // this one bit forces every step.
            mDirtyFlags = 0x8L;
        }
        mTop3Binding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharmRankListener mViewModel = viewModel;
        PodcasterTop3RankItem mPresenter = presenter;
        List mRankData = rankData;

        boolean mRankDataJavaLangObjectNull = false;
        boolean viewRoot = false;
        // 0xa means top3Item changed or a full rebind.
        long dirtyFlags_4 = dirtyFlags & 0xa;


        // 0xd covers presenter, rankList and full rebind. The null test inside runs only for
        // rankList or a full rebind (0xc).
        if ((dirtyFlags & 0xd) != 0) {
            if ((dirtyFlags & 0xc) != 0) {
                mRankDataJavaLangObjectNull = mRankData == null;
                if ((dirtyFlags & 0xc) != 0) {
                    // The null case is recorded as a bit, so the size is read only for a non-null
                    // list.
                    if (mRankDataJavaLangObjectNull) {
                        dirtyFlags |= 0x20;
                    } else {
                        dirtyFlags |= 0x10;
                    }
                }
            }
        }
        int RankDataSize = 0;
        if ((dirtyFlags & 0x10) != 0) {

            RankDataSize = ((mRankData) != null ? (mRankData.size()) : 0);
            // Example: a list of 3 gives size 3 and viewRoot false, while an empty list gives size
            // 0 and true.
            viewRoot = (RankDataSize) == 0 ? true : false;
        }
        long dirtyFlags_3 = dirtyFlags & 0xc;
        boolean viewRootJavaLangObjectNullViewRoot = false;
        if (dirtyFlags_3 != 0) {
            // A null list counts as empty. The LinearLayout holding the top-three include is
            // visible for null or empty data and hidden otherwise.
            viewRootJavaLangObjectNullViewRoot = mRankDataJavaLangObjectNull ? true : viewRoot;
        }

        if (dirtyFlags_3 != 0) {
            ViewBindingAdapters.bindVisible(this.root, viewRootJavaLangObjectNullViewRoot);
        }
        if (dirtyFlags_4 != 0) {
            this.mTop3Binding.setItem(mPresenter);
        }
        if ((dirtyFlags & 0xd) != 0) {
            // Passing viewModel as well means a presenter change alone (bit 0x1) rebinds the list
            // with the new listener.
            DataBindingRecyclerView.bindData(this.mRecyclerView, mRankData, mViewModel);
        }
        // Runs on every pass, so changes set directly on the included binding are flushed too.
        ViewDataBinding.executeBindingsOn(mTop3Binding);
    }

    /**
     * Only bit 0x4 is set here; the null and size checks are redone from the stored list at the
     * next executeBindings.
     */
    public void setRankList(@Nullable List RankList) {
        this.rankData = RankList;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rankList);
        super.requestRebind();
    }

    public void setTop3Item(@Nullable PodcasterTop3RankItem Top3Item) {
        this.presenter = Top3Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.top3Item);
        super.requestRebind();
    }

    public void setPresenter(@Nullable CharmRankListener Presenter) {
        this.viewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTop3Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((CharmRankListener) variable);
        } else if (BR.top3Item == variableId) {
            setTop3Item((PodcasterTop3RankItem) variable);
        } else if (BR.rankList == variableId) {
            setRankList((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
