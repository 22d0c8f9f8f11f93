/*
 * Binds a card for a PodHostInListItem. The item supplies resource ids, flags, a subtitle and
 * PodHostInInfo2 data for the avatar, nickname and medal, and a ClickHandler receives followButton
 * clicks. The setters record dirty bits and request a rebind. executeBindings copies and clears
 * the bits; when the item or everything is dirty, it reads all values from the item and sets every
 * view in one pass. PkStatusItem rows use a different name width and may show the medal, while
 * other rows always hide it.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import resources.ResourceUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import app.model.PodHostInInfo2;
import podhostin.PkStatusItem;
import podhostin.PodHostInListItem;

public class UserCardBinding extends ProgressItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts rootHandlerSlot = null;

    /**
     * Maps one view id to binding slot 9, so mapBindings finds that view by id rather than by tag;
     * it is the Barrier passed to the superclass.
     */
    @NonNull
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131296412,9);
    }

    /**
     * Shows the item's status text resource and icon background, and is hidden unless isSelected
     * is true.
     */
    private final TextView nicknameView;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    private final View.OnClickListener followClickListener;

    /**
     * Takes its background resource from the item and is hidden unless isCheckable is true.
     */
    @NonNull
    private final View divider;

    // 0x1 item, 0x2 handler, 0x4 everything
    private long dirtyFlags = -1L;

    public UserCardBinding(@Nullable DataBindingComponent bindingComponent
        ,@NonNull View view) {
        // There are ten slots, 0 to 9: slot 9 comes from viewIdMap and the rest come from binding
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10 , rootHandlerSlot, viewIdMap ));
    }

    private UserCardBinding(@Nullable DataBindingComponent bindingComponent
        ,@NonNull View view, @NonNull Object[] bindings) {
        // localFieldCount 0 means nothing observable is registered, so changes inside an item show
        // only after setItem is called again.
        super(bindingComponent, view, 0
            , (ImageView) bindings[1]
            , (Barrier) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
        );
        // Each tagged view has its lookup tag cleared; the barrier in slot 9 was found by id and
        // is left untouched.
        this.avatarView.setTag((Object)null);

        this.subtitleView.setTag((Object)null);

        this.followButton.setTag((Object)null);

        root = (ConstraintLayout) bindings[0];
        root.setTag((Object)null);

        nicknameView = (TextView) bindings[2];
        nicknameView.setTag((Object)null);

        divider = (View) bindings[7];
        divider.setTag((Object)null);

        badgeView.setTag((Object)null);

        nameView.setTag((Object)null);

        hintView.setTag((Object)null);

        setRootTag(view);

        // There is only one click source, so onClick ignores the id.
        followClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Handler and item are read when the click happens; the item may be null and is passed to
        // onItemMenuClick as it is.
        final PodHostInListItem.ClickHandler handlerLocal = handler;
        final PodHostInListItem itemLocal = item;
        final boolean handlerNonNull = handlerLocal != null;

        if(handlerNonNull){
            handlerLocal.onItemMenuClick(itemLocal);
        }
    }

    /**
     * Bit 0x1 lies in mask 0x5, so a new item recomputes every view value.
     */
    public void setItem(@Nullable PodHostInListItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);

        super.requestRebind();
    }

    /**
     * Bit 0x2 is in no mask in executeBindings, so a new handler changes no view and only affects
     * later clicks.
     */
    public void setHandler(@Nullable PodHostInListItem.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (64 == variableId) {
            setItem((PodHostInListItem)variable);
        } else if (50 == variableId) {
            setHandler((PodHostInListItem.ClickHandler)variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone starts both the value pass (mask 0x5) and the listener wiring.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {

            // The flags are copied and cleared under the lock, so a change made during binding
            // starts another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodHostInListItem itemLocal = this.item;

        long itemDirty = dirtyFlags & 0x5L;
        int labelTextRes;
        int labelBackgroundRes;
        String subtitle;
        boolean hintGone;
        boolean labelGone;
        boolean dividerGone;
        boolean notPk;
        float nameDimension;
        String pkDanMedal;
        String avatar;
        int buttonBackgroundRes;
        boolean buttonEnabled;
        int dividerBackgroundRes;
        int buttonTextRes;
        String nickname;

        if (itemDirty != 0) {
            boolean hintVisible;
            PodHostInInfo2 data;
            boolean labelVisible;
            boolean dividerVisible;
            // A null item gives zero resource ids, no subtitle and no data, and false for every
            // flag.
            if (itemLocal != null) {
                labelTextRes = itemLocal.getStatusTextRes();
                labelBackgroundRes = itemLocal.getIconRes();
                hintVisible = itemLocal.isHostinLive();
                buttonBackgroundRes = itemLocal.getBadgeRes();
                data = itemLocal.getData();
                buttonEnabled = itemLocal.isClickable();
                dividerBackgroundRes = itemLocal.getAvatarPlaceholderRes();
                labelVisible = itemLocal.isSelected();
                subtitle = itemLocal.buildSubtitle(subtitleView);
                buttonTextRes = itemLocal.getTitleRes();
                dividerVisible = itemLocal.isCheckable();
            } else {
                labelTextRes = 0;
                labelBackgroundRes = 0;
                hintVisible = false;
                subtitle = null;
                buttonBackgroundRes = 0;
                data = null;
                buttonEnabled = false;
                dividerBackgroundRes = 0;
                labelVisible = false;
                buttonTextRes = 0;
                dividerVisible = false;
            }
            // instanceof is false for null, so a null item takes the non-pk dimension and hides
            // the medal.
            boolean pk = itemLocal instanceof PkStatusItem;
            if (itemDirty != 0) {
                // The branch bits are 0x40/0x20 for pk/non-pk and 0x8/0x10 for pk/non-pk; only 0x8
                // is read later, to decide whether an empty medal matters.
                dirtyFlags |= pk ? 64L : 32L;
            }
            hintGone = !hintVisible;
            labelGone = !labelVisible;
            dividerGone = !dividerVisible;
            notPk = !pk;

            Resources resources;
            int dimenRes;
            // pk and non-pk items use different dimensions for the name's maximum width (a pk row
            // leaves room for the medal). getDimension returns pixels.
            if (pk) {
                resources = nameView.getResources();
                dimenRes = 2131165710;
            } else {
                resources = nameView.getResources();
                dimenRes = 2131165715;
            }
            nameDimension = resources.getDimension(dimenRes);
            if ((dirtyFlags & 0x5L) != 0) {
                if (notPk) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (data != null) {
                avatar = data.getAvatar();
                nickname = data.getNickname();
                pkDanMedal = data.getPkDanMedal();
            } else {
                pkDanMedal = null;
                avatar = null;
                nickname = null;
            }
        } else {
            nameDimension = 0.0F;
            labelTextRes = 0;
            labelBackgroundRes = 0;
            hintGone = false;
            buttonBackgroundRes = 0;
            buttonEnabled = false;
            subtitle = null;
            labelGone = false;
            pkDanMedal = null;
            dividerGone = false;
            notPk = false;
            avatar = null;
            dividerBackgroundRes = 0;
            buttonTextRes = 0;
            nickname = null;
        }

        // For example, a pk item with a null or empty medal gets medalGone true, and one with a
        // non-empty medal shows it; a non-pk item hides the medal whatever its value.
        boolean medalEmpty = (0x8L & dirtyFlags) != 0 ? TextUtils.isEmpty(pkDanMedal) : false;
        long bindDirty = 0x5L & dirtyFlags;
        boolean medalGone = bindDirty != 0 ? (notPk ? true : medalEmpty) : false;

        if (bindDirty != 0) {
            ImageView view = avatarView;
            ImageBindingAdapter.loadImage(view, avatar, ResourceUtils.getDrawable(view.getContext(), 2131231026), null, null,
                    Boolean.TRUE, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(subtitleView, subtitle);

            // The button's enabled state, text and background all come from the item, so the item
            // sets the button's whole look.
            followButton.setEnabled(buttonEnabled);
            followButton.setText(buttonTextRes);
            followButton.setBackgroundResource(buttonBackgroundRes);

            nicknameView.setText(labelTextRes);
            nicknameView.setBackgroundResource(labelBackgroundRes);
            VisibilityBindingAdapter.setGone(nicknameView, labelGone);

            divider.setBackgroundResource(dividerBackgroundRes);
            VisibilityBindingAdapter.setGone(divider, dividerGone);

            VisibilityBindingAdapter.setGone(badgeView, medalGone);
            // The medal image is loaded with no placeholder, even when badgeView is hidden.
            ImageBindingAdapter.loadImage(badgeView, pkDanMedal, null, null, null, null, null, null,
                    null, null, null, false, null);

            // The width chosen from the pk check is applied before the nickname text is set.
            ViewBindingAdapters.bindMaxWidth(nameView, nameDimension);
            TextBindingAdapter.setText(nameView, nickname);
            VisibilityBindingAdapter.setGone(hintView, hintGone);
        }

        // The listener is attached only on a full pass; it reads the handler at click time, so it
        // never needs attaching again.
        if ((0x4L & dirtyFlags) != 0) {
            ViewClickBindings.setOnClick(followButton, followClickListener, null);
        }

    }
}
