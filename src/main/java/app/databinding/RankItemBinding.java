/*
 * Shows one fan ranking row from a FanClubInfoItem: its position, and the Fan's avatar, name,
 * level, credit, hint message and rank trend. setItem stores the item, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. When either bit is set, executeBindings copies and clears
 * the flags, reads the Fan once and pushes every value to the views together. No observables are
 * watched, so a changed Fan appears only after setItem or invalidateAll is called again. Bit 0x400
 * is set and tested inside executeBindings to choose the trend icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import app.model.Fan;
import app.model.RankTrend;
import app.rank.model.FanClubInfoItem;
import resources.ResourceUtils;
import fm.qingting.live.R;

public class RankItemBinding extends ImageLinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rank_content is found by id into slot 8 and passed to the superclass as its
        // LinearLayout; unlike the other slots, its tag is not cleared.
        sViewsWithIds.put(R.id.rank_content, 8);
    }

    private final ConstraintLayout mRootLayout;

    private final TextView mHintTextView;

    private final TextView mLevelTextView;

    private final TextView mNameTextView;

    private final TextView mCreditTextView;

    private final ImageView mRankImageView;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RankItemBinding(DataBindingComponent bindingComponent, View root) {

        // There are nine slots: root 0, hint 3, level 4, name 5, credit 6, trend icon 7, the
        // layout found by id at 8, and slots 1 and 2, which are handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[1]
                );

        this.imageView.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.mHintTextView = (TextView) bindings[3];
        this.mHintTextView.setTag(null);

        this.mLevelTextView = (TextView) bindings[4];
        this.mLevelTextView.setTag(null);

        this.mNameTextView = (TextView) bindings[5];
        this.mNameTextView.setTag(null);

        this.mCreditTextView = (TextView) bindings[6];
        this.mCreditTextView.setTag(null);

        this.mRankImageView = (ImageView) bindings[7];
        this.mRankImageView.setTag(null);

        this.textView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask, so the first executeBindings fills every view even before
            // an item is set, using the empty defaults.
            mDirtyFlags = 0x2L;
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

            case 65 :
            {
                setItem((FanClubInfoItem) variable);

                return true;
            }

        }
        // Only variable id 65 is known; any other id returns false.
        return false;
    }

    public void setItem(FanClubInfoItem item) {
        this.itemModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FanClubInfoItem item = itemModel;

        String localMeName = null;

        RankTrend localMeRankTrend = null;

        String itemPositionString = null;

        boolean localMeRankTrendEqualsUp = false;

        String localMeLevelString = null;

        String localMeCreditToString = null;

        int trendVisibility = 0;

        int nameTextColor = 0;

        int hintVisibility = 0;

        String localMeAvatar = null;

        String localMeHintMessage = null;

        // Worked example: a null item leaves the Fan null, so the position text is 0, level and
        // credit are null, the hint is empty and hidden, the name takes the non-cloaking color,
        // and the trend icon stays visible with no drawable.
        if ((dirtyFlags & 0x3L) != 0) {

            Fan localMe = null;

            int itemPosition = 0;

            Integer localMeLevel = null;

            Integer localMeCredit = null;

            Boolean localMeIsCloaking = null;

            // read item
            if (item != null) {
                // read item.info
                localMe = item.getInfo();
                // read item.position
                itemPosition = item.getPosition();
            }

            if (localMe != null) {
                localMeName = localMe.getName();
                localMeRankTrend = localMe.getRankTrend();
                localMeLevel = localMe.getLevel();
                localMeAvatar = localMe.getAvatar();
                localMeCredit = localMe.getCredit();
                localMeHintMessage = localMe.getHintMessage();
                localMeIsCloaking = localMe.isCloaking();
            }

            itemPositionString = String.valueOf(itemPosition);

            localMeRankTrendEqualsUp = (localMeRankTrend) == (RankTrend.UP);
            boolean localMeRankTrendEqualsNone = (localMeRankTrend) == (RankTrend.NONE);

            // The level is formatted into a string resource; a missing Fan passes a null level to
            // the format.
            localMeLevelString = String.format(mLevelTextView.getResources().getString(2131755262), localMeLevel);

            boolean localMeHintMessageIsEmpty = TextUtils.isEmpty(localMeHintMessage);
            // A null cloaking flag unboxes to false.
            boolean localMeIsCloakingGet = ViewDataBinding.safeUnbox(localMeIsCloaking);

            // 0x400 marks a trend other than UP; the next block tests it to decide whether the
            // down icon is needed.
            if (localMeRankTrendEqualsUp) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if (localMeRankTrendEqualsNone) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if (localMeHintMessageIsEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

            localMeCreditToString = localMeCredit != null ? localMeCredit.toString() : null;

            // the trend icon is hidden when there is no trend
            trendVisibility = localMeRankTrendEqualsNone ? View.GONE : View.VISIBLE;
            hintVisibility = localMeHintMessageIsEmpty ? View.GONE : View.VISIBLE;

            if (localMeIsCloakingGet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // Cloaked fans get one color resource, and all others, including those with a null
            // flag, get the other.
            nameTextColor = ViewDataBinding.getColorFromResource(mNameTextView, localMeIsCloakingGet ? 2131100185 : 2131100071);
        }

        Drawable localMeRankTrendEqualsDownDrawable = null;
        // Worked example: a DOWN trend sets 0x400, equalsDown is true, and the down drawable is
        // loaded. An UP trend skips this block, while NONE or null reach it but load nothing.
        if ((dirtyFlags & 0x400L) != 0) {
            boolean localMeRankTrendEqualsDown = (localMeRankTrend) == (RankTrend.DOWN);
            if (localMeRankTrendEqualsDown) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if (localMeRankTrendEqualsDown) {
                localMeRankTrendEqualsDownDrawable = ResourceUtils.getDrawable(mRankImageView.getContext(), 2131231175);
            }
        }

        Drawable trendDrawable = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // UP takes the up icon, DOWN takes the drawable from the block above, and any other
            // value takes null; NONE also hides the icon through trendVisibility.
            trendDrawable = localMeRankTrendEqualsUp ? ResourceUtils.getDrawable(mRankImageView.getContext(), 2131231176) : localMeRankTrendEqualsDownDrawable;
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

                // loadImage receives the avatar URL and a placeholder drawable, and every other
                // option is given as a fixed value here.
                ImageBindingAdapter.loadImage(this.imageView, localMeAvatar, ResourceUtils.getDrawable(imageView.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, null, null, null, false, null);
                TextBindingAdapter.setText(this.mHintTextView, localMeHintMessage);
                this.mHintTextView.setVisibility(hintVisibility);
                TextBindingAdapter.setText(this.mLevelTextView, localMeLevelString);
                TextBindingAdapter.setText(this.mNameTextView, localMeName);
                this.mNameTextView.setTextColor(nameTextColor);
                TextBindingAdapter.setText(this.mCreditTextView, localMeCreditToString);
                DrawableBindingAdapter.setImageDrawable(this.mRankImageView, trendDrawable);
                this.mRankImageView.setVisibility(trendVisibility);
                // The position string is written to the superclass's textView.
                TextBindingAdapter.setText(this.textView, itemPositionString);
        }
    }
}
