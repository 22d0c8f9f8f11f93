/*
 * Abstract data-binding base for the podcaster card layout: it exposes three views as public final
 * fields and keeps twelve nullable values as protected fields. Each value has an abstract setter
 * and a plain getter. The subclass implements the setter, stores the value and decides whether a
 * rebind follows. The getter returns whatever was last stored. Callers set values through the
 * setters, and the subclass's binding pass reads the protected fields to fill the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import fm.qingting.lib.zhibo.entity.FansRankInfo;
import fm.qingting.lib.zhibo.entity.PodcasterCardInfo;
import fm.qingting.lib.zhibo.view.card.GiftBriefView;
import fm.qingting.lib.zhibo.view.card.PodcasterCardView;

/**
 * Binding of podcaster_card_view, the podcaster's card: the two counters drawn in the card's
 * font, the row the action buttons go into, and the values PodcasterCardView hands it.
 */
public abstract class PodcasterCardViewBinding extends ViewDataBinding {
    /**
     * Public so the owning view can style these views or add content to them directly; they are
     * assigned once in the constructor and never change.
     */
    public final TextView tvFansCountTypeface;
    public final TextView tvMedalCountTypeface;
    public final LinearLayout buttonContainer;

    /**
     * Boxed types so each value can be null until it is set, and every getter returns null before
     * its setter has been called.
     */
    protected Boolean hasButtons;
    protected Integer badgeCount;
    protected List<String> tags;
    protected Integer fansClubCount;
    protected Integer followsCount;
    protected GiftBriefView.GiftBriefClickHandler giftBriefClickHandler;
    protected Integer giftCount;
    protected List<String> giftUrlList;
    protected PodcasterCardView.PodcasterCardClickHandler podcasterCardClickHandler;
    protected PodcasterCardInfo podcasterInfo;
    protected Boolean showReport;
    protected FansRankInfo weekTop;

    /**
     * The subclass finds the three views and passes them in already cast; localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected PodcasterCardViewBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout buttonContainer, TextView tvFansCountTypeface, TextView tvMedalCountTypeface) {
        super(bindingComponent, root, localFieldCount);
        this.buttonContainer = buttonContainer;
        this.tvFansCountTypeface = tvFansCountTypeface;
        this.tvMedalCountTypeface = tvMedalCountTypeface;
    }

    /**
     * Each setter is left to the subclass, which chooses whether storing the value also schedules
     * a rebind of the views.
     */
    public abstract void setHasButtons(@Nullable Boolean hasButtons);

    public abstract void setBadgeCount(@Nullable Integer badgeCount);

    public abstract void setTags(@Nullable List<String> tags);

    public abstract void setFansClubCount(@Nullable Integer fansClubCount);

    public abstract void setFollowsCount(@Nullable Integer followsCount);

    public abstract void setGiftBriefClickHandler(@Nullable GiftBriefView.GiftBriefClickHandler handler);

    public abstract void setGiftCount(@Nullable Integer giftCount);

    public abstract void setGiftUrlList(@Nullable List<String> giftUrlList);

    public abstract void setPodcasterCardClickHandler(@Nullable PodcasterCardView.PodcasterCardClickHandler handler);

    public abstract void setPodcasterInfo(@Nullable PodcasterCardInfo podcasterInfo);

    public abstract void setShowReport(@Nullable Boolean showReport);

    public abstract void setWeekTop(@Nullable FansRankInfo weekTop);

    /**
     * The getters only read the protected fields, so they reflect the last setter call even if no
     * binding pass has run since.
     */
    @Nullable
    public Boolean getHasButtons() {
        return hasButtons;
    }

    @Nullable
    public Integer getBadgeCount() {
        return badgeCount;
    }

    @Nullable
    public List<String> getTags() {
        return tags;
    }

    @Nullable
    public Integer getFansClubCount() {
        return fansClubCount;
    }

    @Nullable
    public Integer getFollowsCount() {
        return followsCount;
    }

    @Nullable
    public GiftBriefView.GiftBriefClickHandler getGiftBriefClickHandler() {
        return giftBriefClickHandler;
    }

    @Nullable
    public Integer getGiftCount() {
        return giftCount;
    }

    @Nullable
    public List<String> getGiftUrlList() {
        return giftUrlList;
    }

    @Nullable
    public PodcasterCardView.PodcasterCardClickHandler getPodcasterCardClickHandler() {
        return podcasterCardClickHandler;
    }

    @Nullable
    public PodcasterCardInfo getPodcasterInfo() {
        return podcasterInfo;
    }

    @Nullable
    public Boolean getShowReport() {
        return showReport;
    }

    @Nullable
    public FansRankInfo getWeekTop() {
        return weekTop;
    }
}
