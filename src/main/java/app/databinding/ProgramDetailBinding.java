/*
 * Binds a program-detail layout whose eleven child views are found by id and handed to the
 * superclass, with a ConstraintLayout root kept here. There are no variables and no observed data.
 * The constructor maps twelve slots, clears the root's tag and invalidates, and executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.R;

public class ProgramDetailBinding extends GridItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 11 are filled by view id, so these views need no binding tags and none of
		// their tags are cleared. Slot 0 is left for the tagged root.
		sViewsWithIds.put(R.id.top_layout, 1);
		sViewsWithIds.put(R.id.cover_view, 2);
		sViewsWithIds.put(R.id.start_span, 3);
		sViewsWithIds.put(R.id.title_view, 4);
		sViewsWithIds.put(R.id.end_span, 5);
		sViewsWithIds.put(R.id.time_view, 6);
		sViewsWithIds.put(R.id.start_span2, 7);
		sViewsWithIds.put(R.id.des_view, 8);
		sViewsWithIds.put(R.id.end_span2, 9);
		sViewsWithIds.put(R.id.info_view, 10);
		sViewsWithIds.put(R.id.show_view, 11);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	private long dirtyFlags = -1L;

	public ProgramDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Twelve slots in total: the root plus the eleven id-mapped views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private ProgramDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes the slots in its own parameter order rather than slot order, so
		// cover (2) comes first and topLayout (1) last; a new view must be added to both the map
		// and this list.
		super(bindingComponent, root, 0,
				(View)bindings[2], // coverView
				(TextView)bindings[4], // titleView
				(View)bindings[3], // startSpan
				(View)bindings[5], // endSpan
				(View)bindings[7], // startSpan2
				(View)bindings[9], // endSpan2
				(View)bindings[11], // showView
				(TextView)bindings[10], // infoView
				(TextView)bindings[6], // timeView
				(TextView)bindings[8], // desView
				(View)bindings[1] // topLayout
		);
		this.rootLayout = (ConstraintLayout)bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// sync bindings
		invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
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
	public boolean setVariable(int localFieldId, @Nullable Object variable) {
		boolean variableSet = true;
		// Returns true for every id without storing anything.
		return variableSet;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No view depends on data, so the pass only clears the pending state.
			dirtyFlags = 0;
		}
	}

}
