/*
 * Shows a title string and a list of card items on a QtCardView that sits inside a LinearLayout
 * root. Each setter stores its value, sets its own dirty bit (0x1 for the title, 0x2 for the
 * cards), notifies listeners and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock and pushes only the changed values to the card view. invalidateAll sets bit
 * 0x4, which both masks in executeBindings include, so the pass after construction pushes both
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.card.QtCardView;
import fm.qingting.lib.zhibo.view.card.QtCardView.QtCardItem;

import java.util.List;

public class CardViewBinding extends QtCardListBinding  {

    /**
     * There are no included layouts and no id map, so mapBindings finds both views through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;

    // pending-change bits; invalidateAll() sets the highest one
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that the setters and executeBindings use, so a bit
        // set on another thread is seen here.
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
            // Assigning 0x4 replaces any pending 0x1 or 0x2 bit, and nothing is lost because 0x4
            // is part of both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes a count of 0), so no field
        // change needs a rebind.
        return false;
    }

    public CardViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout goes in slot 0 and the card view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0x0
                , (QtCardView) bindings[0x1]
        );
                    // The tag only served to locate the view during mapping, so it is cleared.
                    this.cardView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0x0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 7 and 11 match the ids the setters pass to notifyPropertyChanged; an unknown id
            // returns false, and a value of the wrong type throws ClassCastException.
            if (7 == variableId) {
                setTitle((String) variable);
            }
            else      if (11 == variableId) {
                setCards((List<QtCardItem>) variable);
            }
            else {
                variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCards(List<QtCardItem> Cards) {
        this.cards = Cards;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setter that runs during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Title = this.title;
        List<QtCardItem> Cards = this.cards;

        // 0x5 is the title bit 0x1 plus the invalidate bit 0x4; after only setCards the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the title is not pushed again.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cardView.setBgImg(Title);
        }
        // 0x6 is the cards bit 0x2 plus the invalidate bit 0x4, so a title-only change (0x1)
        // leaves the card list alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardView.setBtnList(Cards);
        }
    }
}
