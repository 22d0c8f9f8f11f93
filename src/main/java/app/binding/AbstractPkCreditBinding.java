/*
 * Base data-binding class whose views come in left and right pairs (backgrounds, animations,
 * dividers), plus a shared win animation and an icon. The constructor hands the component, root
 * and observable-field count to ViewDataBinding and keeps every view as a final public field. Four
 * bindable values sit in protected fields: a PkCreditInfo and a winning flag for each side. The
 * concrete subclass implements the abstract setters to store the values and rebind, and the
 * getters return the fields as stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.lib.zhibo.entity.PkCreditInfo;

public abstract class AbstractPkCreditBinding extends ViewDataBinding {
    protected PkCreditInfo leftCredit;
    protected PkCreditInfo rightCredit;
    /**
     * These flags are boxed, so null is a third state, distinct from true and false, until a
     * setter supplies a value.
     */
    protected Boolean leftWinning;
    protected Boolean rightWinning;
    public final ConstraintLayout rootLayout;
    public final View leftBackground;
    public final View rightBackground;
    public final LottieAnimationView leftAnimation;
    public final LottieAnimationView rightAnimation;
    public final LottieAnimationView winAnimation;
    public final ImageView creditIcon;
    public final View leftDivider;
    public final View rightDivider;
    /**
     * Subclasses pass views in this order. The left and right pairs have identical types, so a
     * swapped argument still compiles.
     */
    protected AbstractPkCreditBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
            , ConstraintLayout rootLayout
            , View leftBackground
            , View rightBackground
            , LottieAnimationView leftAnimation
            , LottieAnimationView rightAnimation
            , LottieAnimationView winAnimation
            , ImageView creditIcon
            , View leftDivider
            , View rightDivider
            ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.leftBackground = leftBackground;
        this.rightBackground = rightBackground;
        this.leftAnimation = leftAnimation;
        this.rightAnimation = rightAnimation;
        this.winAnimation = winAnimation;
        this.creditIcon = creditIcon;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }
    public abstract void setLeftCredit(PkCreditInfo leftCredit);
    public PkCreditInfo getLeftCredit() {
        return this.leftCredit;
    }
    public abstract void setRightCredit(PkCreditInfo rightCredit);
    public PkCreditInfo getRightCredit() {
        return this.rightCredit;
    }
    public abstract void setLeftWinning(Boolean leftWinning);
    public Boolean getLeftWinning() {
        return this.leftWinning;
    }
    public abstract void setRightWinning(Boolean rightWinning);
    public Boolean getRightWinning() {
        return this.rightWinning;
    }
}
