/*
 * Abstract binding for three ranked places, where each place has an ImageView avatar, a TextView
 * name and a LottieAnimationView frame around the avatar. All of these are passed in by a subclass
 * constructor and exposed as public final fields. The protected presenter and item fields hold the
 * click listener and the ranked entry, which a subclass reads when binding and when handling
 * clicks.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.prank.CharmRankListener;
import app.prank.PodcasterTop3RankItem;
import com.airbnb.lottie.LottieAnimationView;

public abstract class LiveShowRankTop3Binding extends ViewDataBinding {

    public final ImageView mAvatarView1;
    public final TextView mNameView1;
    public final LottieAnimationView mAvatarFrame1;
    public final LottieAnimationView mAvatarFrame2;
    public final LottieAnimationView mAvatarFrame3;
    public final ImageView mAvatarView2;
    public final TextView mNameView2;
    public final ImageView mAvatarView3;
    public final TextView mNameView3;

    /**
     * Set by subclass setters and read at tap time by LiveShowRankTop3ItemBinding.onClick.
     */
    protected CharmRankListener presenter;
    protected PodcasterTop3RankItem item;


    protected LiveShowRankTop3Binding(Object bindingComponent, View root, int localFieldCount
            , ImageView AvatarView1
            , TextView NameView1
            , LottieAnimationView AvatarFrame1
            , LottieAnimationView AvatarFrame2
            , LottieAnimationView AvatarFrame3
            , ImageView AvatarView2
            , TextView NameView2
            , ImageView AvatarView3
            , TextView NameView3) {
        super(bindingComponent, root, localFieldCount);
        this.mAvatarView1 = AvatarView1;
        this.mNameView1 = NameView1;
        this.mAvatarFrame1 = AvatarFrame1;
        this.mAvatarFrame2 = AvatarFrame2;
        this.mAvatarFrame3 = AvatarFrame3;
        this.mAvatarView2 = AvatarView2;
        this.mNameView2 = NameView2;
        this.mAvatarView3 = AvatarView3;
        this.mNameView3 = NameView3;
    }

    /**
     * LiveShowPrankBinding calls this to pass its top-three item down to the included binding.
     */
    public abstract void setItem(@Nullable PodcasterTop3RankItem Item);
}
