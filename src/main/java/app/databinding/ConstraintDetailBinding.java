/*
 * Holds twelve view references for a detail layout made of two constraint layouts, four dividers,
 * an icon, a badge and four text views, along with two nullable state values. The class declares
 * no setters and no binding logic, so the state fields are assigned and rendered only by
 * subclasses. The constructor forwards the root to ViewDataBinding and stores every view in the
 * order given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.list.item.DataItem;

import app.privacy.PrivacyPageListener;

public abstract class ConstraintDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View leftDivider;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View iconView;
    @NonNull
    public final View badgeView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    // variables
    @Nullable
    protected DataItem listState;
    @Nullable
    protected PrivacyPageListener detailState;

    /**
     * Several parameters share a type (five plain Views, four TextViews, two ConstraintLayouts),
     * so a caller that swaps two of them still compiles but binds the wrong widget; the order must
     * match what the subclass passes.
     */
    protected ConstraintDetailBinding(Object bindingComponent, View root, int localFieldCount
        , View topDivider
        , TextView titleText
        , View leftDivider
        , View rightDivider
        , View bottomDivider
        , View iconView
        , View badgeView
        , TextView countText
        , ConstraintLayout headerLayout
        , ConstraintLayout footerLayout
        , TextView leftText
        , TextView rightText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.bottomDivider = bottomDivider;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
