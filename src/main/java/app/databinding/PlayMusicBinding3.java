/*
 * Abstract binding for a music playback layout: cover and control images, title and time texts,
 * mode, bottom and progress layouts, a seek bar, a blur view, a divider and a recycler view. It
 * declares three bound variables, a view model, a listener handler and a current item, held in
 * protected fields. The constructor only stores the fourteen view references and forwards the
 * remaining arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import app.playmusic.PlayMusicFragment;
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel;

public abstract class PlayMusicBinding3 extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout mLayout;
    public final android.widget.ImageView mCoverImage;
    public final android.widget.TextView mTitleText;
    public final android.widget.ImageView mPlayImage;
    public final android.widget.ImageView mPrevImage;
    public final android.widget.ImageView mNextImage;
    public final android.widget.LinearLayout mModeLayout;
    public final android.widget.RelativeLayout mBottomLayout;
    public final android.widget.LinearLayout mProgressLayout;
    public final android.widget.SeekBar mSeekBar;
    public final android.widget.TextView mTimeText;
    public final BlurView mBlurView;
    public final android.view.View mDivider;
    public final fm.qingting.lib.view.DataBindingRecyclerView mRecyclerView;
    // variables
    protected PlayMusicViewModel mViewModel;
    protected PlayMusicFragment.Listener mHandler;
    /**
     * Unlike the view model and handler, mItem has no setter declared in this class.
     */
    protected app.playmusic.PlayMusicItem mItem;

    protected PlayMusicBinding3(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout Layout
        , android.widget.ImageView CoverImage
        , android.widget.TextView TitleText
        , android.widget.ImageView PlayImage
        , android.widget.ImageView PrevImage
        , android.widget.ImageView NextImage
        , android.widget.LinearLayout ModeLayout
        , android.widget.RelativeLayout BottomLayout
        , android.widget.LinearLayout ProgressLayout
        , android.widget.SeekBar SeekBar
        , android.widget.TextView TimeText
        , BlurView BlurView
        , android.view.View Divider
        , fm.qingting.lib.view.DataBindingRecyclerView RecyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mLayout = Layout;
        this.mCoverImage = CoverImage;
        this.mTitleText = TitleText;
        this.mPlayImage = PlayImage;
        this.mPrevImage = PrevImage;
        this.mNextImage = NextImage;
        this.mModeLayout = ModeLayout;
        this.mBottomLayout = BottomLayout;
        this.mProgressLayout = ProgressLayout;
        this.mSeekBar = SeekBar;
        this.mTimeText = TimeText;
        this.mBlurView = BlurView;
        this.mDivider = Divider;
        this.mRecyclerView = RecyclerView;
    }
    /**
     * No getters are declared, so the stored variables are reachable only from subclasses and the
     * same package.
     */
    public abstract void setViewModel(PlayMusicViewModel PlayMusicViewModel);
    public abstract void setHandler(PlayMusicFragment.Listener Handler);
}
