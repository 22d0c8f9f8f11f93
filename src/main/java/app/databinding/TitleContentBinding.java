/*
 * Binds a layout of a root ConstraintLayout and two TextViews. It has no variables and no observed
 * fields, so it only locates the views, hands them to the base class, and on each pass just clears
 * its dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.rong.imkit.R;

public class TitleContentBinding extends CountersBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The two text views are found by id into slots 1 and 2; the base constructor receives
		// slot 2 first, then slot 1.
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.tv_content, 2);
	}

	// views
	private final ConstraintLayout mRoot;
	private long mDirtyFlags = -1L;

	public TitleContentBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 observed fields, so onFieldChange never has anything to handle and always returns
		// false.
		super(bindingComponent, root, 0
			, (TextView) bindings[2]
			, (TextView) bindings[1]
		);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for every id and stores nothing, since no view here depends on a variable.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flags is the whole pass, and afterwards hasPendingBindings reports
			// false.
			mDirtyFlags = 0L;
		}
	}
}
