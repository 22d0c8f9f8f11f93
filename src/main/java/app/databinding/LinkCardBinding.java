/*
 * Binds one row of a privacy information list to a card. A DataItem supplies a PrivacyInfoOneRow
 * whose texts fill the views, and a PrivacyPageListener receives link clicks. Setters record a
 * dirty bit and request a rebind. executeBindings then reads the row, decides which views are gone
 * from isLinkColumn and whether the second link text is empty, and applies text, visibility,
 * underline and click bindings. The three link views send clicks through ClickHandler instances to
 * onCallbackClick, which reads the current item and listener at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;
import app.callback.ClickHandler;
import app.binding.click.ConnectionStatusBindings;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;
import app.list.item.DataItem;
import app.message2.PrivacyInfoOneRow;
import app.privacy.PrivacyPageListener;
import adapters.TextBindingAdapter;

public class LinkCardBinding extends ConstraintDetailBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id alone go to fixed slots 11 to 15 of the mapBindings array, after the
        // tagged views in slots 0 to 10.
        sViewsWithIds.put(R.id.divider_vertical, 11);
        sViewsWithIds.put(R.id.edge_left, 12);
        sViewsWithIds.put(R.id.edge_middle, 13);
        sViewsWithIds.put(R.id.edge_right, 14);
        sViewsWithIds.put(R.id.guideline_right, 15);
    }

    private final ConstraintLayout rootLayout;
    private final TextView secondLinkView;
    private final TextView firstLinkView;
    private final TextView firstLinkLabelView;
    private final View.OnClickListener secondLinkListener;
    private final View.OnClickListener firstLinkListener;
    private final View.OnClickListener firstLinkLabelListener;
    // 0x1: view model, 0x2: callback, 0x4: rebind everything
    private long dirtyFlags = -1;

    public LinkCardBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots cover the eleven tagged views and the five id-only views registered in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LinkCardBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots 0, 6, 8 and 10 are not passed to the superclass; they become this class's private
        // fields below.
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[11],
                (TextView) bindings[1],
                (View) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (View) bindings[4],
                (View) bindings[15],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[9],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        // Clears the binding tags of the tagged views; the id-only views in slots 11 to 15 are not
        // touched.
        titleText.setTag(null);
        iconView.setTag(null);
        countText.setTag(null);
        headerLayout.setTag(null);
        footerLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        secondLinkView = (TextView) bindings[10];
        secondLinkView.setTag(null);
        firstLinkView = (TextView) bindings[6];
        firstLinkView.setTag(null);
        firstLinkLabelView = (TextView) bindings[8];
        firstLinkLabelView.setTag(null);
        leftText.setTag(null);
        rightText.setTag(null);
        setRootTag(root);
        // Each listener carries a fixed id that onCallbackClick switches on: 3 for secondLinkView,
        // 1 for firstLinkView, 2 for firstLinkLabelView.
        secondLinkListener = new ClickHandler(this, 3);
        firstLinkListener = new ClickHandler(this, 1);
        firstLinkLabelListener = new ClickHandler(this, 2);
        // Sets the full-rebind bit 0x4 so the first pass also applies the underlines and click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them; 0x4 alone satisfies both the 0x5
            // and the 0x4 tests in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public final void onCallbackClick(int viewId, View view) {
        // Each case does nothing unless the listener, the item and its row data are all non-null.
        // Cases 1 and 2 both pass getFirstLinkUrl; case 3 passes getSecondLinkUrl. Any other id
        // matches no case.
        switch (viewId) {
            case 1: {
                PrivacyPageListener detailListenerObj = detailState;
                DataItem lisStateObj = listState;
                boolean detailNotNull = detailListenerObj != null;
                boolean listNotNull = lisStateObj != null;
                if (detailNotNull && listNotNull) {
                    PrivacyInfoOneRow obj = lisStateObj.getData();
                    boolean dataNotNull = obj != null;
                    if (dataNotNull) {
                        detailListenerObj.onLinkClick(obj.getFirstLinkUrl());
                    }
                }
            }
            break;
            case 2: {
                PrivacyPageListener detailListenerObj = detailState;
                DataItem lisStateObj = listState;
                boolean detailNotNull = detailListenerObj != null;
                boolean listNotNull = lisStateObj != null;
                if (detailNotNull && listNotNull) {
                    PrivacyInfoOneRow obj = lisStateObj.getData();
                    boolean dataNotNull = obj != null;
                    if (dataNotNull) {
                        detailListenerObj.onLinkClick(obj.getFirstLinkUrl());
                    }
                }
            }
            break;
            case 3: {
                PrivacyPageListener detailListenerObj = detailState;
                DataItem lisStateObj = listState;
                boolean detailNotNull = detailListenerObj != null;
                boolean listNotNull = lisStateObj != null;
                if (detailNotNull && listNotNull) {
                    PrivacyInfoOneRow obj = lisStateObj.getData();
                    boolean dataNotNull = obj != null;
                    if (dataNotNull) {
                        detailListenerObj.onLinkClick(obj.getSecondLinkUrl());
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 64 sets the view model and 50 the callback. Any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (64 == variableId) {
            setViewModel((DataItem) variable);
        } else if (50 == variableId) {
            setCallback((PrivacyPageListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 triggers no block in executeBindings; the listener matters only when onCallbackClick
     * reads it.
     */
    public void setCallback(PrivacyPageListener Callback) {
        this.detailState = Callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Bit 0x1 falls in the 0x5 mask, so the next pass rewrites every text and visibility.
     * requestRebind schedules that pass rather than running it.
     */
    public void setViewModel(DataItem ViewModel) {
        this.listState = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during binding sets bits
            // for the next pass instead of losing them.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        DataItem listItem = listState;
        String secondLinkText = null;
        String firstLinkText = null;
        String headerText = null;
        String sceneText = null;
        String stateText = null;
        String contentText = null;
        boolean isLinkColumn = false;
        boolean firstLinkTextVisible = false;
        boolean secondLinkTextVisible = false;
        // Bits 0x8, 0x10, 0x20 and 0x40 are never stored in dirtyFlags; they are added to the
        // local copy to record which branch of isLinkColumn applies in this pass.
        if ((dirty & 0x5L) != 0L) {
            PrivacyInfoOneRow detailInfo = null;
            // A null item or null row leaves every text null and isLinkColumn false, so it binds
            // like a row outside the link column.
            if (listItem != null) {
                detailInfo = listItem.getData();
            }
            boolean detailNotNull = detailInfo != null;
            if (detailNotNull) {
                secondLinkText = detailInfo.getSecondLinkText();
                firstLinkText = detailInfo.getFirstLinkText();
                headerText = detailInfo.getDetailText();
                sceneText = detailInfo.getSceneText();
                stateText = detailInfo.getStateText();
                contentText = detailInfo.getClassifyText();
                isLinkColumn = detailInfo.isLinkColumn();
            }
            secondLinkTextVisible = !isLinkColumn;
            // Example: isLinkColumn false adds local bits 0x10 and 0x40; isLinkColumn true adds
            // 0x8 and 0x20, which the next block tests.
            if ((dirty & 0x5L) != 0L) {
                if (secondLinkTextVisible) {
                    dirty |= 0x10L;
                    dirty |= 0x40L;
                } else {
                    dirty |= 0x8L;
                    dirty |= 0x20L;
                }
            }
        }
        boolean secondLinkTextEmpty = false;
        // This is only reached in the link column. Example: a second link text of "" makes
        // secondLinkTextEmpty true, so the header and footer are gone and firstLinkView shows.
        if ((dirty & 0x28L) != 0L) {
            // TextUtils.isEmpty counts null as empty too, so a link row whose row data has no
            // second link text also hides the header and footer.
            secondLinkTextEmpty = TextUtils.isEmpty(secondLinkText);
            if ((dirty & 0x20L) != 0L) {
                // Example: a non-empty second link text gives secondLinkTextEmpty false and
                // firstLinkTextVisible true, so firstLinkView is gone while headerLayout and
                // footerLayout show.
                firstLinkTextVisible = !secondLinkTextEmpty;
            }
        }
        if ((dirty & 0x5L) != 0L) {
            // outside the link column every link view is gone
            if (secondLinkTextVisible) {
                secondLinkTextEmpty = true;
            }
            if (secondLinkTextVisible) {
                firstLinkTextVisible = true;
            }
        }
        if ((dirty & 0x5L) != 0L) {
            // Every view here is rewritten whenever the item bit or the full-rebind bit is set;
            // changes are not tracked per field.
            TextBindingAdapter.setText(titleText, contentText);
            // Each flag hides its view. iconView, countText and rightText are gone in the link
            // column; firstLinkView shows a single link, headerLayout and footerLayout two.
            VisibilityBindingAdapter.bindGone(iconView, isLinkColumn);
            TextBindingAdapter.setText(countText, headerText);
            VisibilityBindingAdapter.bindGone(countText, isLinkColumn);
            VisibilityBindingAdapter.bindGone(headerLayout, secondLinkTextEmpty);
            VisibilityBindingAdapter.bindGone(footerLayout, secondLinkTextEmpty);
            TextBindingAdapter.setText(secondLinkView, secondLinkText);
            TextBindingAdapter.setText(firstLinkView, firstLinkText);
            VisibilityBindingAdapter.bindGone(firstLinkView, firstLinkTextVisible);
            // firstLinkView and firstLinkLabelView get the same first link text, so the one-link
            // and two-link layouts show the same label.
            TextBindingAdapter.setText(firstLinkLabelView, firstLinkText);
            TextBindingAdapter.setText(leftText, sceneText);
            TextBindingAdapter.setText(rightText, stateText);
            VisibilityBindingAdapter.bindGone(rightText, isLinkColumn);
        }
        // The link underline and click listeners never change, so they are set only on a full
        // rebind, not on every item change.
        if ((dirty & 0x4L) != 0) {
            ConnectionStatusBindings.setUnderline(secondLinkView, true);
            ViewClickBindings.bindClick(secondLinkView, secondLinkListener, null);
            ConnectionStatusBindings.setUnderline(firstLinkView, true);
            ViewClickBindings.bindClick(firstLinkView, firstLinkListener, null);
            ConnectionStatusBindings.setUnderline(firstLinkLabelView, true);
            ViewClickBindings.bindClick(firstLinkLabelView, firstLinkLabelListener, null);
        }
    }
}
