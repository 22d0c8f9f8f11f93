/*
 * Abstract binding for a refreshable rank list. It exposes a recycler, an empty-state container,
 * header and footer containers and a SmartRefreshLayout, and declares setters for five variables
 * that a concrete subclass implements. The getters return the protected fields directly, so they
 * report whatever value that subclass last stored.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.bj.lib.ui.nobility.OnlineNobilityView;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public abstract class RankRefreshBinding extends ViewDataBinding {

    public final DataBindingRecyclerView mRecyclerView;
    public final LinearLayout mEmptyContainer;
    public final ConstraintLayout mHeaderContainer;
    public final ConstraintLayout mFooterContainer;
    public final SmartRefreshLayout mRefreshLayout;

    /**
     * Each getter below returns its field as is, with no copy and no default value.
     */
    protected OnlineNobilityView.NobilityListener mPresenter;
    protected Integer mPage;
    protected Boolean mHasMore;
    protected Boolean mLoading;
    protected List mRankList;


    protected RankRefreshBinding(Object bindingComponent, View root, int localFieldCount
            , DataBindingRecyclerView RecyclerView0
            , LinearLayout EmptyContainer
            , ConstraintLayout HeaderContainer
            , ConstraintLayout FooterContainer
            , SmartRefreshLayout RefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = RecyclerView0;
        this.mEmptyContainer = EmptyContainer;
        this.mHeaderContainer = HeaderContainer;
        this.mFooterContainer = FooterContainer;
        this.mRefreshLayout = RefreshLayout;
    }

    /**
     * Each of these setters is implemented by a concrete subclass. How it marks dirty bits and
     * requests a rebind is decided there, not here.
     */
    public abstract void setHasMore(@Nullable Boolean HasMore);

    public abstract void setRankList(@Nullable List RankList);

    public abstract void setPresenter(@Nullable OnlineNobilityView.NobilityListener Presenter);

    public abstract void setLoading(@Nullable Boolean Loading);

    public abstract void setPage(@Nullable Integer Page);

    @Nullable
    public Integer getPage() {
        return mPage;
    }

    @Nullable
    public OnlineNobilityView.NobilityListener getPresenter() {
        return mPresenter;
    }

    @Nullable
    public Boolean getHasMore() {
        return mHasMore;
    }

    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }

    @Nullable
    public List getRankList() {
        return mRankList;
    }
}
