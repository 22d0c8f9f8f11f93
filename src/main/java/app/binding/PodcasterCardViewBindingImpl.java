/*
 * Concrete binding for the podcaster card: it finds the card's views, wires the two count texts to
 * the card click handler, and fills the name, signature, counts and gift brief. Setters store
 * their value, and the setters for values the views show also call changed(), which marks the
 * binding dirty and asks for a rebind. executeBindings then rewrites every bound view from the
 * current fields in one pass. A single dirty flag stands for all values, so any change redraws
 * everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import fm.qingting.lib.zhibo.entity.FansRankInfo;
import fm.qingting.lib.zhibo.entity.PodcasterCardInfo;
import fm.qingting.lib.zhibo.view.card.GiftBriefView;
import fm.qingting.lib.zhibo.view.card.PodcasterCardView;

/**
 * Binding of podcaster_card_view: the host's name and signature, the follower count, the fan club
 * count (in the card's font) and the emblem count; tapping the fan club or emblem count reports it
 * to the card's click handler; the brief of the host's gift collection.
 */
public class PodcasterCardViewBindingImpl extends PodcasterCardViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Puts the three id-addressed views at fixed slots 4, 5 and 6 of the array mapBindings
        // fills; the casts in the constructor depend on these slots.
        viewIds = new SparseIntArray();
        viewIds.put(fm.qingting.live.R.id.tv_fans_count_typeface, 4);
        viewIds.put(fm.qingting.live.R.id.tv_medal_count_typeface, 5);
        viewIds.put(fm.qingting.live.R.id.button_container, 6);
    }
    private final TextView nameText;
    private final TextView descText;
    private final TextView followsText;
    private final GiftBriefView giftBrief;
    /**
     * Starts nonzero so the binding counts as pending even before the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;

    public PodcasterCardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the other bound views at 1 to 3 and 7, and the id-mapped
        // views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private PodcasterCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.descText = (TextView) bindings[2];
        this.descText.setTag(null);
        this.followsText = (TextView) bindings[3];
        this.followsText.setTag(null);
        this.giftBrief = (GiftBriefView) bindings[7];
        this.giftBrief.setTag(null);
        // The listener reads the handler field at tap time, so a handler set later still takes
        // effect without a rebind, and taps before one is set do nothing.
        this.tvFansCountTypeface.setOnClickListener(v -> {
            if (podcasterCardClickHandler != null) podcasterCardClickHandler.onFansClick();
        });
        this.tvMedalCountTypeface.setOnClickListener(v -> {
            if (podcasterCardClickHandler != null) podcasterCardClickHandler.onEmblemsClick();
        });
        setRootTag(root);
        // Schedules the first binding pass, so the views show empty texts and zero counts before
        // any setter is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the fields are read, so a setter called during the pass
            // marks the binding dirty again and gets its own rebind.
            dirtyFlags = 0;
        }
        PodcasterCardInfo info = podcasterInfo;
        nameText.setText(info == null ? null : info.getNickName());
        descText.setText(info == null ? null : info.getDesc());
        followsText.setText(count(followsCount));
        tvFansCountTypeface.setText(count(fansClubCount));
        tvMedalCountTypeface.setText(count(badgeCount));
        giftBrief.setGiftCount(giftCount);
        giftBrief.setGiftUrlList(giftUrlList);
        giftBrief.setGiftBriefClickHandler(giftBriefClickHandler);
    }

    /**
     * Missing counts show as zero: a null count becomes "0", and 128 becomes "128".
     */
    private static String count(Integer n) {
        return String.valueOf(n == null ? 0 : n);
    }

    private void changed() {
        synchronized (this) {
            // Assigns rather than ORs because one flag covers every value.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables cannot be set by id here, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHasButtons(@Nullable Boolean hasButtons) {
        // Only stored: executeBindings never reads hasButtons, so no rebind is requested; setTags,
        // setShowReport and setWeekTop behave the same way.
        this.hasButtons = hasButtons;
    }

    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        this.badgeCount = badgeCount;
        changed();
    }

    @Override
    public void setTags(@Nullable List<String> tags) {
        this.tags = tags;
    }

    @Override
    public void setFansClubCount(@Nullable Integer fansClubCount) {
        this.fansClubCount = fansClubCount;
        changed();
    }

    @Override
    public void setFollowsCount(@Nullable Integer followsCount) {
        this.followsCount = followsCount;
        changed();
    }

    @Override
    public void setGiftBriefClickHandler(@Nullable GiftBriefView.GiftBriefClickHandler handler) {
        this.giftBriefClickHandler = handler;
        changed();
    }

    @Override
    public void setGiftCount(@Nullable Integer giftCount) {
        this.giftCount = giftCount;
        changed();
    }

    @Override
    public void setGiftUrlList(@Nullable List<String> giftUrlList) {
        this.giftUrlList = giftUrlList;
        changed();
    }

    @Override
    public void setPodcasterCardClickHandler(@Nullable PodcasterCardView.PodcasterCardClickHandler handler) {
        // No rebind is needed, since the click listeners read this field only when tapped.
        this.podcasterCardClickHandler = handler;
    }

    @Override
    public void setPodcasterInfo(@Nullable PodcasterCardInfo podcasterInfo) {
        this.podcasterInfo = podcasterInfo;
        changed();
    }

    @Override
    public void setShowReport(@Nullable Boolean showReport) {
        this.showReport = showReport;
    }

    @Override
    public void setWeekTop(@Nullable FansRankInfo weekTop) {
        this.weekTop = weekTop;
    }
}
