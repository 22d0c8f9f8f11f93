/*
 * Binds a PkRankView.State to a rank header made of a status dot, a title and two pairs of text
 * views. In each pair, one view is shown only for the PK state and the other for every other
 * state. setRankHandler sets dirty bit 1 and invalidateAll sets bit 2. When either bit is set,
 * executeBindings reads the state's title, icon and subtitle resource ids and rewrites every view.
 * No field is observed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.live.page.streaming.garbenia.PkRankView;
import resources.ResourceUtils;
import adapter.VisibilityBindingAdapter;

public class PkRankBinding2 extends PkRankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, no view in the seven slots is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View statusDot;
    /**
     * Bit 1 means a new state and bit 2 a full rebind; -1 keeps everything pending until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;

    public PkRankBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean isSet;
        if (130 == variableId) {
            this.setRankHandler((PkRankView.State) value);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public void setRankHandler(PkRankView.State rankHandler) {
        this.rankHandler = rankHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Both bits share the 0x3 mask, so any pending change recomputes and rewrites all seven views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PkRankView.State rankBase = this.rankHandler;
        String rankTitleText = null;
        Drawable rankTitleBackground = null;
        int rankBaseTitle = 0;
        int rankBaseIcon = 0;
        int rankBaseSubTitle = 0;
        boolean rankBaseIsPk = false;
        boolean rankBaseIsNotPk = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null state leaves title, icon and subtitle at 0. A null state is not PK, so
            // rankCount and rankLabel are shown with empty text and the PK-only views are hidden.
            if (rankBase != null) {
                rankBaseTitle = rankBase.getTitle();
                rankBaseIcon = rankBase.getIcon();
                rankBaseSubTitle = rankBase.getSubTitle();
            }
            // INIT selects one title string and background drawable for rankTitle; every other
            // state, null included, selects the other pair.
            boolean rankBaseIsInit = (rankBase) == (PkRankView.State.INIT);
            rankBaseIsPk = (rankBase) == (PkRankView.State.PK);
            // rankBaseIsPk and rankBaseIsNotPk are always opposite, so in each pair that shares a
            // text (rankValue with rankCount, rankTime with rankLabel) exactly one view is made
            // visible.
            rankBaseIsNotPk = (rankBase) != (PkRankView.State.PK);
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankBaseIsInit) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            rankTitleText = rankTitle.getResources().getString(rankBaseIsInit ? 2131755767 : 2131755144);
            rankTitleBackground = ResourceUtils.getDrawable(rankTitle.getContext(), (rankBaseIsInit ? 2131230906 : 2131230907));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An icon id of 0 clears the dot's background.
            this.statusDot.setBackgroundResource(rankBaseIcon);
            VisibilityBindingAdapter.setVisible(this.statusDot, rankBaseIsPk);
            ViewBindingAdapter.setBackground(this.rankTitle, rankTitleBackground);
            TextBindingAdapter.setText(this.rankTitle, rankTitleText);
            VisibilityBindingAdapter.setVisible(this.rankTitle, rankBaseIsPk);
            // A resource id of 0 becomes an empty string instead of being looked up. For example,
            // a state whose getSubTitle returns 0 shows "" in both rankValue and rankCount.
            this.rankValue.setText(rankBaseSubTitle == 0 ? "" : this.rankValue.getResources().getText(rankBaseSubTitle));
            VisibilityBindingAdapter.setVisible(this.rankValue, rankBaseIsPk);
            this.rankCount.setText(rankBaseSubTitle == 0 ? "" : this.rankCount.getResources().getText(rankBaseSubTitle));
            VisibilityBindingAdapter.setVisible(this.rankCount, rankBaseIsNotPk);
            this.rankTime.setText(rankBaseTitle == 0 ? "" : this.rankTime.getResources().getText(rankBaseTitle));
            VisibilityBindingAdapter.setVisible(this.rankTime, rankBaseIsPk);
            this.rankLabel.setText(rankBaseTitle == 0 ? "" : this.rankLabel.getResources().getText(rankBaseTitle));
            VisibilityBindingAdapter.setVisible(this.rankLabel, rankBaseIsNotPk);
        }
    }

    /**
     * Slots 6, 3, 5, 2 and 4 go to the superclass's TextViews, slot 0 is the ConstraintLayout root
     * and slot 1 is the status dot; a local field count of 0 means nothing is observed.
     */
    private PkRankBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusDot = (android.view.View) bindings[1];
        this.statusDot.setTag(null);
        this.rankTitle.setTag(null);
        this.rankValue.setTag(null);
        this.rankCount.setTag(null);
        this.rankTime.setTag(null);
        this.rankLabel.setTag(null);
        setRootTag(view);
        // Setting bit 2 here makes the first pass fill every view even before any state is set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
