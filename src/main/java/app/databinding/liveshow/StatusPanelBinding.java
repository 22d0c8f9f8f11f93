/*
 * Declares the views of a status panel (four icons, four labels and an animation) and the
 * view-state, enabled and callback variables its subclasses bind. The two abstract setters let
 * code that holds only this type, such as the main tab screen's header field, push new values.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.prank.CharmRankListener;
import com.airbnb.lottie.LottieAnimationView;
import ui.fansrank.FansRankItem;

public abstract class StatusPanelBinding extends ViewDataBinding {
    public final ImageView iconA;

    public final ImageView iconB;

    public final ImageView iconC;

    public final ImageView iconD;

    public final LottieAnimationView lottieView;

    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public final TextView labelD;

    protected FansRankItem mViewState;

    protected Boolean mEnabled;

    /**
     * Unlike the view state and the enabled flag, this variable has no abstract setter here.
     */
    protected CharmRankListener mCallbacks;

    protected StatusPanelBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                 final ImageView iconA, final ImageView iconB, final ImageView iconC, final ImageView iconD, final LottieAnimationView lottieView, final TextView labelA, final TextView labelB, final TextView labelC, final TextView labelD) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.lottieView = lottieView;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
    }

    /**
     * Abstract, so a caller typed against this class can push a new view state without knowing the
     * concrete binding.
     */
    public abstract void setViewState(FansRankItem ViewState);

    public abstract void setEnabled(Boolean Enabled);
}
