package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a refreshable list with header and footer containers. No variables are declared.
 */
public abstract class RefreshListBinding extends ViewDataBinding {

    public final FrameLayout footerContainer;
    public final FrameLayout headerContainer;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Views arrive as header, refresh layout, footer, list. Both containers are FrameLayouts, so
     * swapping them compiles but exchanges header and footer.
     */
    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout headerContainer, SmartRefreshLayout refreshLayout, FrameLayout footerContainer, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.refreshLayout = refreshLayout;
        this.footerContainer = footerContainer;
        this.listView = listView;
    }
}
