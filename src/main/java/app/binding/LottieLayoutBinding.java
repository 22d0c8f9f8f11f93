/*
 * Abstract binding base for a ranking entry layout with an icon, a badge, a marker, three text
 * views and three LottieAnimationView instances. The constructor passes the component, root and
 * observable-slot count to ViewDataBinding and stores the nine views. Subclasses bind from the
 * PodcasterTop3Item and CharmRankContract variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import liveshow.podcaster.rank.CharmRankContract;
import liveshow.podcaster.rank.PodcasterTop3Item;

public abstract class LottieLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LottieAnimationView animationView2;
    @NonNull
    public final LottieAnimationView animationView3;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView marker;
    @NonNull
    public final TextView label;
    protected CharmRankContract userState;
    protected PodcasterTop3Item userInfo;

    protected LottieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView title, LottieAnimationView animationView, LottieAnimationView animationView2
        , LottieAnimationView animationView3, ImageView badge, TextView subtitle, ImageView marker, TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.animationView = animationView;
        this.animationView2 = animationView2;
        this.animationView3 = animationView3;
        this.badge = badge;
        this.subtitle = subtitle;
        this.marker = marker;
        this.label = label;
    }

    /**
     * Only the user info variable gets an abstract setter here, so callers can set the
     * PodcasterTop3Item through this base type, while userState is left to subclasses.
     */
    public abstract void setUserInfo(@Nullable PodcasterTop3Item UserInfo);

}
