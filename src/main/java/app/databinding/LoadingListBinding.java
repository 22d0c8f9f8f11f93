/*
 * Binds a layout holding a loading animation, a recycler list and a text view to two variables: a
 * click handler and a list of items. Each setter stores its value, sets its dirty bit and requests
 * a rebind. executeBindings later takes and clears all dirty bits under the lock and updates only
 * the views those bits touch. Whether the animation or the list is visible depends on whether the
 * items are null, empty or non-empty. A click on the text view is forwarded to the handler's
 * onDismiss through one reused ListClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import album.picker.AlbumClassifyDialog;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;

import java.util.List;

public class LoadingListBinding extends RecyclerBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Neither table is needed: no layout is included and no view in this binding is looked up by
	 * id, so mapBindings finds all four views through their binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	// views
	private final LinearLayout mRoot;
	private final TextView mTvEmpty;
	/**
	 * Created on the first pass that has a non-null handler and then kept; later passes only swap
	 * the handler it holds.
	 */
	private ListClickListener mItemClickListener;
	// bit 0: handler, bit 1: items, bit 2: rebind all; bits 3-6 are set while binding
	private long mDirtyFlags = -1L;

	public LoadingListBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots come back: 0 is the root layout, 1 and 2 go to the base as the animation and
		// the list, and 3 is the text view.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the count of observed fields, so nothing is ever registered and onFieldChange
		// has nothing to react to.
		super(bindingComponent, root, 0
			, (LottieAnimationView) bindings[1]
			, (DataBindingRecyclerView) bindings[2]
		);
		// Clearing the tags drops the markers mapBindings used to locate these views.
		this.loadingAnimation.setTag(null);
		this.mRoot = (LinearLayout) bindings[0];
		this.mRoot.setTag(null);
		this.mTvEmpty = (TextView) bindings[3];
		this.mTvEmpty.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		// Narrows the all-ones starting flags to the rebind-all bit, so the first executeBindings
		// refreshes every view.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any bit counts, including the rebind-all bit left by the constructor until the first
			// pass runs.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because bit 2 alone already meets every mask tested in
			// executeBindings (0x7, 0x5 and 0x6).
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only ids 50 and 67 are known; any other id returns false so the caller learns this
		// binding has no such variable.
		switch (variableId) {
			case 50:
				setHandler((AlbumClassifyDialog.ClassifyListener) variable);
				break;
			case 67:
				setItems((List<DataBindingRecyclerView.BindingItem>) variable);
				break;
			default:
				return false;
		}
		return true;
	}

	@Override
	public void setHandler(AlbumClassifyDialog.ClassifyListener Handler) {
		this.handler = Handler;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(50);
		// No view is touched here: the new handler reaches the views only when the scheduled
		// executeBindings runs.
		super.requestRebind();
	}

	@Override
	public void setItems(List<DataBindingRecyclerView.BindingItem> Items) {
		this.items = Items;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(67);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under one lock means a setter that runs during the pass sets
			// fresh bits for the next pass instead of losing them.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// Reading both fields once gives the whole pass a consistent handler and list, even if a
		// setter replaces one of them midway.
		AlbumClassifyDialog.ClassifyListener handler = this.handler;
		List<DataBindingRecyclerView.BindingItem> items = this.items;
		ListClickListener handlerDismiss;
		boolean itemsNull;
		boolean itemsNotNull;
		if ((dirtyFlags & 0x7L) != 0L) {
			// Mask 0x5 is handler or rebind-all. With a null handler, handlerDismiss stays null
			// and that null is what the text view is given.
			if ((dirtyFlags & 0x5L) != 0L && handler != null) {
				ListClickListener itemClickListener = this.mItemClickListener;
				if (itemClickListener == null) {
					itemClickListener = new ListClickListener();
					this.mItemClickListener = itemClickListener;
				}
				handlerDismiss = itemClickListener.setHandler(handler);
			} else {
				handlerDismiss = null;
			}
			// Mask 0x6 is items or rebind-all. Each null test sets one derived bit from 0x8 to
			// 0x40 in the local copy only, and those bits pick the size checks run below.
			if ((dirtyFlags & 0x6L) != 0L) {
				itemsNull = items == null;
				itemsNotNull = items != null;
				if (itemsNull) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
				if (itemsNotNull) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			} else {
				itemsNull = false;
				itemsNotNull = false;
			}
		} else {
			handlerDismiss = null;
			itemsNull = false;
			itemsNotNull = false;
		}
		boolean itemsEmpty;
		boolean itemsNotEmpty;
		// This block runs only for a non-null list, since 0x20 and 0x10 are set together only
		// then. Example: an empty list gives itemsEmpty true and itemsNotEmpty false; a list of
		// three gives the reverse.
		if ((dirtyFlags & 0x30L) != 0L) {
			int size;
			if (items != null) {
				size = items.size();
			} else {
				size = 0;
			}
			itemsEmpty = (dirtyFlags & 0x20L) != 0L && size == 0;
			itemsNotEmpty = (dirtyFlags & 0x10L) != 0L && size > 0;
		} else {
			itemsEmpty = false;
			itemsNotEmpty = false;
		}
		if ((dirtyFlags & 0x6L) != 0L) {
			// loading shows while the list is missing or empty, the list only when it has items
			boolean showList = itemsNotNull ? itemsNotEmpty : false;
			// Example: null items give showLoading true and showList false; an empty list gives
			// the same; a non-empty list flips both.
			boolean showLoading = itemsNull ? true : itemsEmpty;
			ViewBindingAdapters.setVisible(this.loadingAnimation, showLoading);
			ViewBindingAdapters.setVisible(this.recyclerView, showList);
		}
		if ((dirtyFlags & 0x5L) != 0L) {
			// Guarded by 0x5, so a change to the items alone leaves the text view's click listener
			// as it was.
			ViewClickBindings.setThrottledClickListener(this.mTvEmpty, handlerDismiss, null);
		}
		if ((dirtyFlags & 0x7L) != 0L) {
			// Runs whenever any bit is dirty and hands both the list and the handler to the
			// recycler in one call.
			DataBindingRecyclerView.bindData(this.recyclerView, items, handler);
		}
	}

	/**
	 * Turns a view click into the handler's onDismiss. setHandler returns null for a null handler,
	 * so no listener is bound rather than one with nothing to call.
	 */
	public static class ListClickListener implements View.OnClickListener {
		private AlbumClassifyDialog.ClassifyListener mHandler;

		public ListClickListener setHandler(AlbumClassifyDialog.ClassifyListener value) {
			this.mHandler = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.mHandler.onDismiss(arg0);
		}
	}
}
