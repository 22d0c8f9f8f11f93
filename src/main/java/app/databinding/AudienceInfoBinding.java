/*
 * Binds the audience info layout: an AudienceViewModel and the LiveData<Audience> it exposes set
 * the text, color, background and visibility of blockButton, blockEnterButton and divider, and an
 * AudienceActionListener receives the clicks. Setters and LiveData changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes the flags, zeroes them under the
 * lock, and refreshes only the views whose bits are set. On each pass that touches the audience
 * LiveData it registers that LiveData again in observed slot 0, so its updates come back through
 * onFieldChange as bit 1. Clicks reach onClick through two ClickHandler listeners tagged 1 and 2.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel;
import app.model.Audience;
import resources.ResourceUtils;
import app.room.useractions.AudienceActionListener;
import adapter.VisibilityBindingAdapter;

public class AudienceInfoBinding extends AudienceBinding implements ClickHandler.ClickCallback {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the blocked_red_icon view id to slot 4 of the array that mapBindings fills; the private
     * constructor reads that slot as an ImageView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.blocked_red_icon, 4);
    }
    private final FrameLayout mRoot;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Bit 1 means the audience LiveData changed, 2 a new view model, 4 a new handler, 8 a full
     * rebind. Starting at -1 marks everything pending until the constructor's invalidateAll
     * replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    public AudienceInfoBinding(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for a five-slot array, indices 0 to 4, which the private constructor
        // unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean isSet;
        if (146 == variableId) {
            this.setViewModel((fm.qingting.live.page.streaming.userinfo.AudienceViewModel) value);
            isSet = true;
        } else if (50 == variableId) {
            this.setHandler((AudienceActionListener) value);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public void setHandler(AudienceActionListener handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(fm.qingting.live.page.streaming.userinfo.AudienceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(146);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((LiveData<Audience>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 1 and returns true, which lets the next pass refresh the texts and
     * colors; any other fieldId is ignored.
     */
    private boolean onChangeViewModelLiveData(LiveData<Audience> ViewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model once into a local and derives every value before touching any view. It
     * then applies the values in groups guarded by masks: 0xb (bits 1, 2 and 8) for texts and
     * colors, 0xa (bits 2 and 8) for background and visibility, and bit 8 alone for the click
     * listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and zeroed under the lock, a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudienceViewModel viewModelValue = viewModel;
        String blockText = null;
        int blockTextColor = 0;
        String blockEnterText = null;
        int blockEnterTextColor = 0;
        Drawable blockBackground = null;
        boolean enterAllowed = false;

        // With a null view model the LiveData and the audience stay null and both blocked flags
        // stay false, so the unblocked texts and colors are shown.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Audience> viewModelAudience = null;
            if (viewModelValue != null) {
                viewModelAudience = viewModelValue.getAudience();
            }
            // Registering again on each such pass moves the slot 0 observation onto the current
            // model's LiveData.
            this.updateLiveDataRegistration(0, viewModelAudience);

            Audience audience = null;
            if (viewModelAudience != null) {
                audience = viewModelAudience.getValue();
            }

            boolean audienceBlocked = false;
            boolean audienceBlockedEnter = false;
            if (audience != null) {
                audienceBlocked = audience.isBlocked();
                audienceBlockedEnter = audience.isBlockedEnter();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (audienceBlocked) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (audienceBlockedEnter) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }

            // Each button chooses its label and color by its own flag. For example, an audience
            // that is blocked but not blocked from entering gets the first choice of each ternary
            // on blockButton and the second choice on blockEnterButton.
            blockText = blockButton.getResources().getString(audienceBlocked ? 2131756782 : 2131756779);
            blockTextColor = audienceBlocked ? ViewDataBinding.getColorFromResource(blockButton, 2131100290) : ViewDataBinding.getColorFromResource(blockButton, 2131100071);
            blockEnterTextColor = audienceBlockedEnter ? ViewDataBinding.getColorFromResource(blockEnterButton, 2131100290) : ViewDataBinding.getColorFromResource(blockEnterButton, 2131100071);
            blockEnterText = blockEnterButton.getResources().getString(audienceBlockedEnter ? 2131756495 : 2131756504);

            // isEnterDenied comes from the view model, not from the LiveData, so a bit-1 change
            // alone (1 & 0xa is 0) leaves the background and visibility as they were.
            if ((dirtyFlags & 0xaL) != 0) {
                boolean enterDenied = false;
                if (viewModelValue != null) {
                    enterDenied = viewModelValue.isEnterDenied();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (enterDenied) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Denied entry switches the block button background and passes false to setVisible
                // for both blockEnterButton and divider, because both follow enterAllowed.
                blockBackground = ResourceUtils.getDrawable(blockButton.getContext(), enterDenied ? 2131232137 : 2131232135);
                enterAllowed = !enterDenied;
            }
        }

        // blockBackground and enterAllowed are computed only under this same 0xa condition, so
        // these views never receive the null and false defaults.
        if ((dirtyFlags & 0xaL) != 0) {
                ViewBindingAdapter.setBackground(this.blockButton, blockBackground);
                VisibilityBindingAdapter.setVisible(this.blockEnterButton, enterAllowed);
                VisibilityBindingAdapter.setVisible(this.divider, enterAllowed);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                TextBindingAdapter.setText(this.blockButton, blockText);
                this.blockButton.setTextColor(blockTextColor);
                TextBindingAdapter.setText(this.blockEnterButton, blockEnterText);
                this.blockEnterButton.setTextColor(blockEnterTextColor);
        }
        // Click listeners are attached only on the full rebind requested by invalidateAll().
        if ((dirtyFlags & 8L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.blockButton, secondClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.blockEnterButton, this.firstClickListener, null);
        }
    }

    /**
     * Source 1 comes from firstClickListener on blockEnterButton and calls onBlockEnterClick.
     * Source 2 comes from secondClickListener on blockButton and calls onBlockChatClick. With no
     * handler set, or with any other id, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean handlerNotNull = false;
        switch(sourceId) {
            case 1: {
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {
                    handler.onBlockEnterClick();
                }
                break;
            }
            case 2: {
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {
                    handler.onBlockChatClick();
                }
                break;
            }
        }
    }

    private AudienceInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 1, 4 and 2 go to the superclass and slot 0 is the FrameLayout root; the count
        // of 1 reserves the one observed slot used for the audience LiveData.
        super(bindingComponent, view, 1
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.blockButton.setTag(null);
        this.blockEnterButton.setTag(null);
        this.divider.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        // The listeners are built before invalidateAll, so the first pass, which carries bit 8,
        // has them ready to attach.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        this.invalidateAll();
    }

}
