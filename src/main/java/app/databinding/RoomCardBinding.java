/*
 * Fills an invitation card from an InvitationItem and its PodHostInInfo2 data, switching
 * backgrounds, action label, time color, medal and nickname width between pk and non-pk
 * invitations. It also sends its two click targets to an InvitationClickHandler. The dirty bits
 * are 0x1 for the observed count field, 0x2 for the item, 0x4 for the listener and 0x8 for a full
 * rebind; setItem, setListener and count changes set them and request a rebind. executeBindings
 * copies and clears the bits, recomputes item values only for 0x2 or 0x8, refreshes the count text
 * for 0x1 as well, and attaches click listeners only on a full rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import app.model.PodHostInInfo2;
import resources.ResourceUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import podhostin.InvitationItem;

public class RoomCardBinding extends MusicInfoBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id; all nine slots are filled by the mapBindings tag scan.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRootLayout;

    private final View.OnClickListener mClickCallback1;

    private final View.OnClickListener mClickCallback2;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RoomCardBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RoomCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, used for the item's count field.
        super(bindingComponent, root, 1
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                );

        this.actionText.setTag(null);

        this.coverImage.setTag(null);

        this.countText.setTag(null);

        this.roomInfoText.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.iconImage.setTag(null);

        this.subtitleText.setTag(null);

        this.timeText.setTag(null);

        this.titleText.setTag(null);

        setRootTag(root);

        mClickCallback1 = new ClickHandler(this, 1);
        mClickCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes every mask in executeBindings, so one full pass also attaches the click
            // listeners.
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId)  {

            case 64 :
            {
                setItem((InvitationItem) variable);

                return true;
            }
            case 50 :
            {
                setListener((InvitationItem.InvitationClickHandler) variable);

                return true;
            }

        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is where executeBindings registers the item's ttl field, which countText
                // shows.
                return onChangeCountObservable((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountObservable(ObservableField<Integer> CountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 alone passes only the 0xb mask, so the count text is redrawn while the
                // item-derived views stay as they are.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        InvitationItem item = viewModel;

        // medalGone starts true so that a non-pk or null item hides the medal icon.
        boolean medalGone = true;

        boolean itemIsPk = false;

        Drawable actionTextBackground = null;

        Drawable rootBackground = null;

        String actionTextString = null;

        int timeTextColor = 0;

        boolean notItemIsPk = false;

        boolean notItemFeatured = false;

        String dataAvatar = null;

        String dataPkDanMedal = null;

        String roomInfoString = null;

        boolean dataPkDanMedalIsEmpty = false;

        boolean dataPkDanMedalNotEmpty = false;

        boolean pkDanMedalShown = false;

        String notAnItemCountObservableGetCount = null;

        int menuLable = 0;

        String dataNickname = null;

        // Worked example: a ttl tick sets only 0x1; 0x1 & 0xa is zero, so the item block is
        // skipped and only the count is formatted again below.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                PodHostInInfo2 data = null;

                boolean itemFeatured = false;

                if (item != null) {
                    // read item.pk
                    itemIsPk = item.isPk();
                    // read item.data
                    data = item.getData();
                    menuLable = item.getConnectLabelRes();
                    // read item.featured
                    itemFeatured = item.isFeatured();
                }

                if(itemIsPk) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }

                // Every pk-dependent resource is chosen here from itemIsPk; a null item counts as
                // non-pk.
                actionTextBackground = ResourceUtils.getDrawable(actionText.getContext(), itemIsPk ? 2131230911 : 2131230934);
                rootBackground = ResourceUtils.getDrawable(mRootLayout.getContext(), itemIsPk ? 2131230913 : 2131230935);
                actionTextString = actionText.getResources().getString(itemIsPk ? 2131755760 : 2131755844);
                timeTextColor = itemIsPk ? ViewDataBinding.getColorFromResource(timeText, 2131100038) : ViewDataBinding.getColorFromResource(timeText, 2131100061);
                notItemIsPk = !itemIsPk;
                notItemFeatured = !itemFeatured;

                if (notItemIsPk) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                Long dataRoomId = null;
                Integer dataPopularity = null;
                if (data != null) {
                    dataAvatar = data.getAvatar();
                    dataRoomId = data.getRoomId();
                    dataNickname = data.getNickname();
                    dataPopularity = data.getPopularity();
                    dataPkDanMedal = data.getPkDanMedal();
                }

                // Room id and popularity go into one format string; when data is null, both
                // arguments are null.
                roomInfoString = String.format(roomInfoText.getResources().getString(2131755862), dataRoomId, dataPopularity);
                // TextUtils.isEmpty treats null and empty alike, so a missing data object means no
                // medal.
                dataPkDanMedalIsEmpty = TextUtils.isEmpty(dataPkDanMedal);
                dataPkDanMedalNotEmpty = !dataPkDanMedalIsEmpty;

                if (dataPkDanMedalNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read item.countObservable
            ObservableField<Integer> itemCountObservable = item != null ? item.getTtl() : null;
            // The count field is registered again on every pass that reaches this line, so slot 0
            // follows the current item's field.
            updateRegistration(0, itemCountObservable);

            Integer itemCountObservableGet = itemCountObservable != null ? itemCountObservable.get() : null;
            // The count value is formatted with a string resource; a missing item or value passes
            // null to the format.
            notAnItemCountObservableGetCount = String.format(countText.getResources().getString(2131755881), itemCountObservableGet);
        }

        float nicknameDimension = 0.0F;
        if ((dirtyFlags & 0xaL) != 0) {
            // the medal is shown only for a pk invitation that carries one
            if (dataPkDanMedalNotEmpty) {
                pkDanMedalShown = itemIsPk;
            }
            // medalGone changes only for pk invitations, where it becomes true exactly when the
            // medal string is empty. Example: a pk invitation with a medal gives medalGone false
            // and pkDanMedalShown true, while a non-pk one keeps medalGone true and
            // pkDanMedalShown false.
            if (!notItemIsPk) {
                medalGone = dataPkDanMedalIsEmpty;
            }
            if (pkDanMedalShown) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // The subtitle's maximum width comes from one of two dimension resources, chosen by
            // pkDanMedalShown.
            nicknameDimension = subtitleText.getResources().getDimension(pkDanMedalShown ? 2131165713 : 2131165715);
        }
        // batch finished

        if ((dirtyFlags & 0xaL) != 0) {

                ViewBindingAdapter.setBackground(this.actionText, actionTextBackground);
                TextBindingAdapter.setText(this.actionText, actionTextString);
                ImageBindingAdapter.loadImage(this.coverImage, dataAvatar, ResourceUtils.getDrawable(coverImage.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, null, null, null, false, null);
                TextBindingAdapter.setText(this.roomInfoText, roomInfoString);
                ViewBindingAdapter.setBackground(this.mRootLayout, rootBackground);
                VisibilityBindingAdapter.setGone(this.iconImage, medalGone);
                // The medal image is requested even when iconImage is set gone; with no medal, the
                // URL passed is null or empty.
                ImageBindingAdapter.loadImage(this.iconImage, dataPkDanMedal, null, null, null, null, null, null, null, null, null, false, null);
                ViewBindingAdapters.bindMaxWidth(this.subtitleText, nicknameDimension);
                TextBindingAdapter.setText(this.subtitleText, dataNickname);
                // menuLable holds a string resource id from getConnectLabelRes, so the int
                // overload of setText is used.
                this.timeText.setText(menuLable);
                this.timeText.setTextColor(timeTextColor);
                // Invitations that are not featured hide timeText.
                VisibilityBindingAdapter.setGone(this.timeText, notItemFeatured);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // actionText (the accept label) calls onAccept through id 1 and titleText calls
                // onRefuse through id 2.
                ViewClickBindings.setOnClick(this.actionText, mClickCallback1, null);
                ViewClickBindings.setOnClick(this.titleText, mClickCallback2, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // This runs for count, item and full updates, so a new item also refreshes the
                // count from its own field.
                TextBindingAdapter.setText(this.countText, notAnItemCountObservableGetCount);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                InvitationItem.InvitationClickHandler listener = handler;
                InvitationItem item = viewModel;

                // A null listener makes the click do nothing; the item is passed on even when it
                // is null.
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onAccept(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                InvitationItem item = viewModel;
                InvitationItem.InvitationClickHandler listener = handler;

                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onRefuse(item);
                }
                break;
            }
        }
    }

    public void setListener(InvitationItem.InvitationClickHandler Listener) {
        this.handler = Listener;
        synchronized(this) {
            // 0x4 is in none of the masks, so setting a listener redraws nothing; onCallbackClick
            // reads the handler field directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setItem(InvitationItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            // 0x2 passes the 0xa and 0xb masks, so a new item recomputes all item views and the
            // count, but not the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
