package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a refreshable list with a root container and a state layout. No variables are declared.
 */
public abstract class RefreshListBinding extends ViewDataBinding {

    public final FrameLayout layoutState;
    public final FrameLayout container;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Views arrive as container, refresh layout, state layout, list. Both are FrameLayouts, so
     * swapping them compiles but exchanges the root and the state layout.
     */
    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, SmartRefreshLayout refreshLayout, FrameLayout layoutState, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.layoutState = layoutState;
        this.listView = listView;
    }
}
