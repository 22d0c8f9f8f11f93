/*
 * Binds a ranking row to a Fan item and a RankPosition footer state, both held in inherited
 * fields. The item drives the avatar image, the level and credit text, the trend icon, and the
 * name in hintText with its colour. The footer state picks the rank badge and the avatar
 * background. Bits 0x1 (item), 0x2 (footer) and 0x4 (full invalidate) are stored. During
 * executeBindings, extra bits are added only to the local copy, each recording which side of a
 * test was taken, so later steps compute a value only on the path that needs it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapter.ImageBindingAdapter;
import app.model.Fan;
import app.model.RankTrend;
import rank.RankPosition;

public class UserRankItemBinding extends FrameBodyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views with these ids fill slots 7 and 8, which are passed to the parent as a FrameLayout and
     * a LinearLayout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296949, 7);
        viewsWithIds.put(2131296988, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final ImageView rankBadge;
    @NonNull
    private final TextView levelText;
    @NonNull
    private final TextView creditText;
    @NonNull
    private final ImageView trendIcon;

    /**
     * All-ones until the constructor's invalidateAll call narrows it to 0x4, so pending work is
     * reported from the start.
     */
    private long dirtyFlags = -1;

    public UserRankItemBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private UserRankItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rankBadge = (android.widget.ImageView) bindings[2];
        this.rankBadge.setTag(null);
        this.levelText = (android.widget.TextView) bindings[4];
        this.levelText.setTag(null);
        this.creditText = (android.widget.TextView) bindings[5];
        this.creditText.setTag(null);
        this.trendIcon = (android.widget.ImageView) bindings[6];
        this.trendIcon.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside both the 0x5 item mask and the 0x6 footer mask, so a full
            // invalidate redraws every bound view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 stores the item and id 56 stores the footer state; other ids return false.
        if (38 == variableId) {
            setItemState((Fan) variable);
        }
        else if (56 == variableId) {
            setFooterState((RankPosition) variable);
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

    @Override
    public void setItemState(@Nullable Fan ItemState) {
        this.itemState = ItemState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setFooterState(@Nullable RankPosition FooterState) {
        this.footerState = FooterState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only the field is cleared here; the local copy goes on to collect the branch bits
            // added below, which are never written back.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        Fan itemState = this.itemState;
        RankPosition footerState = this.footerState;
        RankTrend itemStateRankTrend = null;
        java.lang.Boolean itemStateIsCloaking = null;
        java.lang.Integer itemStateLevel = null;
        java.lang.String itemStateAvatar = null;
        java.lang.Integer itemStateCredit = null;
        java.lang.String itemStateName = null;
        boolean itemStateCredit0 = false;
        boolean itemStateLevel0 = false;
        boolean itemStateRankTrendUP = false;
        boolean itemStateRankTrendNONE = false;
        boolean itemStateRankTrendDOWN = false;
        boolean itemStateCloaked = false;
        int itemStateLevel00 = 0;
        int trendIconVisibility = 0;
        int hintTextColor = 0;
        boolean footerStateFIRST = false;
        boolean footerStateSECOND = false;
        Drawable trendIconDrawable = null;
        java.lang.String levelTextValue = null;
        java.lang.String creditTextValue = null;
        Drawable rankBadgeOtherDrawable = null;
        Drawable avatarImageOtherBackground = null;
        Drawable rankBadgeDrawable = null;
        Drawable avatarImageBackground = null;

        // A null item leaves every read null, which the steps below turn into a missing credit, a
        // level of 0, no trend match and not cloaked.
        if ((dirtyFlags & 0x5L) != 0) {

                if (itemState != null) {
                    // read itemState.getRankTrend()
                    itemStateRankTrend = itemState.getRankTrend();
                    // read itemState.isCloaking()
                    itemStateIsCloaking = itemState.isCloaking();
                    // read itemState.getLevel()
                    itemStateLevel = itemState.getLevel();
                    // read itemState.getAvatar()
                    itemStateAvatar = itemState.getAvatar();
                    // read itemState.getCredit()
                    itemStateCredit = itemState.getCredit();
                    // read itemState.getName()
                    itemStateName = itemState.getName();
                }

                    // read itemState.getCredit() == null
                itemStateCredit0 = itemStateCredit == null;
                    // read ViewDataBinding.safeUnbox(itemState.getLevel())
                itemStateLevel00 = ViewDataBinding.safeUnbox(itemStateLevel);
                    // read itemState.getRankTrend() == RankTrend.UP
                itemStateRankTrendUP = itemStateRankTrend == RankTrend.UP;
                    // read itemState.getRankTrend() == RankTrend.NONE
                itemStateRankTrendNONE = itemStateRankTrend == RankTrend.NONE;
                // safeUnbox maps a null Boolean to false, so an unknown cloaking state is shown as
                // not cloaked.
                itemStateCloaked = ViewDataBinding.safeUnbox(itemStateIsCloaking);
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemStateCredit0) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        // 0x1000 marks a rising trend and 0x800 marks any other value; only the
                        // 0x800 path goes on to test for a falling trend.
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemStateRankTrendUP) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemStateRankTrendNONE) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                // A null level was unboxed to 0, so it takes the same not-positive path as an
                // explicit 0 or a negative level. For visibility, only NONE hides the trend icon,
                // while UP, DOWN and a null trend leave it visible.
                itemStateLevel0 = itemStateLevel00 > 0;
                    // read itemState.getRankTrend() == RankTrend.NONE ? View.GONE : View.VISIBLE
                trendIconVisibility = itemStateRankTrendNONE ? View.GONE : View.VISIBLE;
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemStateLevel0) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemStateCloaked) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                // Both colour resources are resolved against hintText, and the choice depends only
                // on the cloaking flag.
                hintTextColor = getColorFromResource(this.hintText, itemStateCloaked ? 2131100185 : 2131100071);
        }

        if ((dirtyFlags & 0x6L) != 0) {
                // read footerState == RankPosition.FIRST
            footerStateFIRST = footerState == RankPosition.FIRST;
                // For FIRST, bits 0x4000 and 0x100000 are set; otherwise 0x2000 and 0x80000 send
                // the badge and the background on to the SECOND test further down.
                if((dirtyFlags & 0x6L) != 0) {
                    if(footerStateFIRST) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
        }

        // For example, a DOWN trend sets 0x800 and 0x200, loads the drawable chosen for DOWN here
        // and keeps the icon visible; the UP override further down is skipped.
        if ((dirtyFlags & 0x800L) != 0) {
                // read itemState.getRankTrend() == RankTrend.DOWN
            itemStateRankTrendDOWN = itemStateRankTrend == RankTrend.DOWN;
                if((dirtyFlags & 0x800L) != 0) {
                    if(itemStateRankTrendDOWN) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            // Any other value that is not UP, such as NONE or null, leaves the drawable null.
            trendIconDrawable = itemStateRankTrendDOWN ? AppCompatResources.getDrawable(trendIcon.getContext(), 2131231175) : null;
        }

        // The format string is filled only for a level above 0; for example, a level of 5 is
        // passed as the Integer 5, while other levels take the fallback text further down.
        if ((dirtyFlags & 0x400000L) != 0) {
            levelTextValue = String.format(levelText.getResources().getString(2131755262), itemStateLevel);
        }

        if ((dirtyFlags & 0x20L) != 0) {
                // A credit of 1200 becomes the text "1200"; a null credit skips this step and
                // takes the fallback below.
                if (itemStateCredit != null) {
                    // read itemState.getCredit().toString()
                    creditTextValue = itemStateCredit.toString();
                }
        }

        // Mask 0x82000 is the union of the two not-FIRST bits, so SECOND is tested only when FIRST
        // failed.
        if ((dirtyFlags & 0x82000L) != 0) {
                // read footerState == RankPosition.SECOND
            footerStateSECOND = footerState == RankPosition.SECOND;
                if((dirtyFlags & 0x2000L) != 0) {
                    if(footerStateSECOND) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x80000L) != 0) {
                    if(footerStateSECOND) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // Any value other than FIRST or SECOND, including null, gets the third badge resource,
            // and the background below follows the same rule.
            rankBadgeOtherDrawable = (dirtyFlags & 0x2000L) != 0 ? AppCompatResources.getDrawable(rankBadge.getContext(), footerStateSECOND ? 2131231173 : 2131231174) : null;
            avatarImageOtherBackground = (dirtyFlags & 0x80000L) != 0 ? AppCompatResources.getDrawable(avatarImage.getContext(), footerStateSECOND ? 2131230874 : 2131230875) : null;
        }

        // Level and credit share the same fallback string resource, and the UP drawable replaces
        // whatever the DOWN step produced.
        if ((dirtyFlags & 0x5L) != 0) {
            // fallbacks for a missing credit, a rising trend and a level that is not positive
            if (itemStateCredit0) {
                creditTextValue = creditText.getResources().getString(2131755263);
            }
            if (itemStateRankTrendUP) {
                trendIconDrawable = AppCompatResources.getDrawable(trendIcon.getContext(), 2131231176);
            }
            if (!itemStateLevel0) {
                levelTextValue = levelText.getResources().getString(2131755263);
            }
        }
        else {
            // These cleared values are never shown, because the text and trend views are written
            // only under the same 0x5 mask below.
            trendIconDrawable = null;
            levelTextValue = null;
            creditTextValue = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // FIRST wins outright; otherwise the drawable prepared by the SECOND test is used,
            // which was computed whenever FIRST failed.
            rankBadgeDrawable = footerStateFIRST ? AppCompatResources.getDrawable(rankBadge.getContext(), 2131231171) : rankBadgeOtherDrawable;
            avatarImageBackground = footerStateFIRST ? AppCompatResources.getDrawable(avatarImage.getContext(), 2131230873) : avatarImageOtherBackground;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Footer-driven views are written only under 0x6, so changing the item alone keeps the
            // current badge and avatar background.
            ViewBindingAdapter.setBackground(this.avatarImage, avatarImageBackground);
            ImageViewBindingAdapter.setImageDrawable(this.rankBadge, rankBadgeDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The placeholder is fetched again on each item pass, and Boolean.TRUE is passed in
            // the sixth position.
            ImageBindingAdapter.loadImage(this.avatarImage, itemStateAvatar, AppCompatResources.getDrawable(avatarImage.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            TextViewBindingAdapter.setText(this.levelText, levelTextValue);
            TextViewBindingAdapter.setText(this.creditText, creditTextValue);
            ImageViewBindingAdapter.setImageDrawable(this.trendIcon, trendIconDrawable);
            this.trendIcon.setVisibility(trendIconVisibility);
            TextViewBindingAdapter.setText(this.hintText, itemStateName);
            // The name and its colour are written in the same pass, so a cloaking change shows up
            // together with the text.
            this.hintText.setTextColor(hintTextColor);
        }
    }
}
