/*
 * Binds a row with two tappable text views, titleText and a second text view, to a
 * ChatActionCallback item and a title string. The title sets the styling: when it equals the
 * BLOCK_CHAT type string, the two views take opposite text colours and backgrounds, so their looks
 * swap with the title. Taps go through two ClickHandler instances that call onClick with source id
 * 1 or 2, and onClick forwards to the current item. The setters set dirty bits and request a
 * rebind. executeBindings applies styling when a title change or a full invalidation is pending,
 * and it attaches click listeners only on a full invalidation.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickHandler;
import app.hilt.BlockType;
import app.hilt.ChatActionCallback;
import app.binding.click.ViewClickBindings;
import io.rong.imkit.R;

public class BlockChatItemBinding extends FrameTextBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids are views the layout names but does not tag. The numbers are their slots in
        // the 7-entry bindings array built by mapBindings.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    private final ConstraintLayout rootLayout;
    private final TextView mboundView2;
    private final View.OnClickListener mPrimaryListener;
    private final View.OnClickListener mSecondaryListener;

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ChatActionCallback item = mItem;
                if (item != null) {
                    item.onChatBlock();
                }
                break;
            }
            case 2: {
                ChatActionCallback item = mItem;
                if (item != null) {
                    item.onEnterBlock();
                }
                break;
            }
        }
    }
    public BlockChatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BlockChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (View) bindings[5]
            , (TextView) bindings[4]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // These ids are the source ids that onClick switches on. Swapping them would swap which
        // callback each view triggers.
        mPrimaryListener = new ClickHandler(this, 2);
        mSecondaryListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 0x4 is the full-rebind bit. It is also the only bit that attaches the click
                    // listeners.
                    mDirtyFlags = 0x4L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setItem((ChatActionCallback) variable);
        }
        else if (112 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ChatActionCallback Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 is outside both masks used in executeBindings, so a new item requests a rebind
            // but changes no view. onClick picks up the new item directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x2 falls inside mask 0x6, so a new title restyles both views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        boolean titleEqualsBlockChat = false;
        int titleTextColor = 0;
        int mboundView2TextColor = 0;
        Drawable titleTextBackground = null;
        Drawable mboundView2Background = null;

        if ((dirtyFlags & 0x6L) != 0) {
            String blockChat = BlockType.BLOCK_CHAT.getType();
            // A null title counts as not matching, so both views take the non-matching style.
            if (title != null) {
                // read title.equals(BLOCK_CHAT)
                titleEqualsBlockChat = title.equals(blockChat);
            }
            if (titleEqualsBlockChat) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }

            Context titleTextContext = titleText.getContext();
            // Each resource pair is used in reverse order for the other view. When the title
            // matches, titleText takes the style the second view has otherwise, and the reverse
            // holds too.
            titleTextBackground = titleEqualsBlockChat ? AppCompatResources.getDrawable(titleTextContext, 2131230960) : AppCompatResources.getDrawable(titleTextContext, 2131230959);
            mboundView2TextColor = titleEqualsBlockChat ? getColorFromResource(mboundView2, 2131100071) : getColorFromResource(mboundView2, 2131100213);
            mboundView2Background = titleEqualsBlockChat ? AppCompatResources.getDrawable(mboundView2.getContext(), 2131230959) : AppCompatResources.getDrawable(mboundView2.getContext(), 2131230960);
            titleTextColor = titleEqualsBlockChat ? getColorFromResource(titleText, 2131100213) : getColorFromResource(titleText, 2131100071);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.titleText, titleTextBackground);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            this.mboundView2.setTextColor(mboundView2TextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.titleText, mSecondaryListener, null);
            ViewClickBindings.setThrottledClickListener(this.mboundView2, mPrimaryListener, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
