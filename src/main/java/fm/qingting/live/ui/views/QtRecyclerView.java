/*
 * RecyclerView that hides itself and shows a separate empty view whenever its adapter is missing
 * or has no items. setAdapter moves one shared observer from the old adapter to the new one. That
 * observer re-checks the count after full changes, inserts and removals, the callbacks that can
 * change the item count.
 */
package fm.qingting.live.ui.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class QtRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * One instance is reused across adapters, so setAdapter can unregister exactly what it
     * registered.
     */
    final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    public QtRecyclerView(Context context) {
        super(context);
    }

    public QtRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QtRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Shows the empty view instead of the list while the adapter has no items
    private void updateEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is read before super replaces it. Otherwise the observer could not be
        // removed from it, and that adapter would keep toggling this view.
        final Adapter oldAdapter = getAdapter();

        super.setAdapter(adapter);

        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Applied right away because the new adapter may start empty or with items; a null
        // adapter, for example, shows the empty view and hides the list.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        // The adapter may already be set, so the state is applied here right away. With a null
        // emptyView nothing is toggled.
        updateEmptyState();
    }
}
