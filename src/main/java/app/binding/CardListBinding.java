/*
 * Binds a card holding a recycler list and an empty-state icon to two variables, a click handler
 * and a list of WordListItem. Each setter stores its value in an ItemListBinding field, sets its
 * own dirty bit and asks for a rebind. executeBindings later takes the flags under the lock and
 * writes only the views those flags affect. The empty icon's click goes through a ClickHandler
 * with index 1 back to onClick, which calls whichever handler is stored at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;
import fastword.ItemClickHandler;
import fastword.WordListItem;
import fm.qingting.live.BR;
import callback.ClickHandler;
import app.ui.recycler.RecyclerBinder;

import java.util.List;

public class CardListBinding extends ItemListBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    private final android.view.View.OnClickListener clickListener;

    public CardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three bound views are mapped from the roots, and the private constructor reads them as
        // bindings[0] the card, [1] the list and [2] the empty icon.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private CardListBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[1]
            );
        this.emptyIcon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.itemList.setTag(null);
        setRootTag(roots);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    // one bit per variable, 0x4 requests a full rebind
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone makes executeBindings
                // set up the icon and card and, through the 0x7 mask, rebind the list.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout; a value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setClickHandler((ItemClickHandler) variable);
        }
        else if (BR.items == variableId) {
            setItems((List<WordListItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickHandler(@Nullable ItemClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItems(@Nullable List<WordListItem> Items) {
        this.mItems = Items;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setter that races with this pass sets a
            // fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemClickHandler handler = clickHandler;
        List<WordListItem> items = mItems;
        android.content.res.ColorStateList cardBackgroundColor = null;
        float cardRadius = 0.0f;

    if ((dirtyFlags & 0x4L) != 0) {
        VisibilityBindingAdapter.setOnClick(this.emptyIcon, this.clickListener, null);
        cardView.setCardBackgroundColor(cardBackgroundColor);
        cardRadius = cardView.getResources().getDimension(fm.qingting.lib.zhibo.R.dimen.zhibo_fast_word_round);
        cardView.setRadius(cardRadius);
    }
    // 0x7 is handler (0x1), items (0x2) and full rebind (0x4). For example, setItems alone leaves
    // flags at 0x2, so only the list is rebound, using the current handler.
    if ((dirtyFlags & 0x7L) != 0) {
        RecyclerBinder.bind(this.itemList, items, handler);
    }
    }

    @Override
    public final void onClick(int index, View callbackArg0) {
        boolean handlerNotNull = false;
        ItemClickHandler handler = clickHandler;

        // The index is not checked because only one listener uses this callback, and a click with
        // no handler set does nothing.
        handlerNotNull = (handler) != (null);
        if (handlerNotNull) {
            handler.onClick();
        }
    }
}
