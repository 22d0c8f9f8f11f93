/*
 * Binds a row that loads an icon from the item's key and shows the item's total amount as text.
 * setPaymentInfo stores the item, marks bit 0x1 and requests a rebind, and invalidateAll marks
 * 0x2. executeBindings takes and clears the bits under the lock. When either bit is set, it reads
 * the key and item.totalAmount with a null check at each step, then loads the image and writes the
 * amount string.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import roomfansrank.RankItemDiffItem;
import app.model.RewardInfo;

public class PaymentSummaryBinding extends ImageTextBinding4 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = null;
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * Every bit stays set until the constructor's invalidateAll replaces the value with 0x2; bit
	 * 0x1 means a new payment item was set.
	 */
	private long dirtyFlags = -1L;

	public PaymentSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots from binding tags: 0 is the LinearLayout root, 1 the icon and 2 the title
		// text.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private PaymentSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(ImageView)bindings[1], // iconImage
				(TextView)bindings[2] // titleText
		);
		// Each tag is cleared after mapBindings used it to find the view.
		this.iconImage.setTag(null);
		this.rootLayout = (LinearLayout)bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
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
			dirtyFlags = 0x2L;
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
		// Only id 65 is accepted; other ids return false and store nothing.
		if (65 == localFieldId) {
			setPaymentInfo((RankItemDiffItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPaymentInfo(@Nullable RankItemDiffItem Handler) {
		this.handler = Handler;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock keeps a setter that runs mid-pass from losing
			// its bit.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// field handler
		RankItemDiffItem handler = this.handler;
		// field handler.key
		String handlerKey = null;
		// field handler.item
		RewardInfo handlerItem = null;
		// field handler.item.totalAmount
		Integer handlerItemTotalAmount = null;
		// String.valueOf(handler.item.totalAmount)
		String handlerItemTotalAmountString = null;

		// Example: an item whose totalAmount is 1500 shows "1500", while a null item, or one
		// without reward info, passes a null key to loadImage and shows "0".
		if ((dirtyFlags & 0x3L) != 0) {
			if (handler != null) {
				// read handler.key
				handlerKey = handler.getKey();
				// read handler.item
				handlerItem = handler.getItem();
			}

			if (handlerItem != null) {
				// read handler.item.totalAmount
				handlerItemTotalAmount = handlerItem.getTotalAmount();
			}

			// a missing amount is shown as 0
			handlerItemTotalAmountString = String.valueOf(ViewDataBinding.safeUnbox(handlerItemTotalAmount));
		}

		if ((dirtyFlags & 0x3L) != 0) {
			// Icon and text share the same 0x3 test, so a new item always refreshes both together.
			ImageBindingAdapter.loadImage(this.iconImage, handlerKey, null, null, null, null, null, null, null, null, null, false, null);
			TextBindingAdapter.setText(this.titleText, handlerItemTotalAmountString);
		}
	}

}
