/*
 * Abstract binding for a layout with a blur view, a recycler view and a relative root layout, plus
 * two bound variables: an audio-effect view model and a callback handler. The constructor only
 * stores the three view references. Subclasses must implement both setters, while the getters just
 * return the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import fragment.AudioEffects;
import fm.qingting.live.page.streaming.audioeffect.AudioEffectViewModel;

public abstract class BlurListBinding2 extends ViewDataBinding {
    // views
    public final BlurView mBlurView;
    public final fm.qingting.lib.view.DataBindingRecyclerView mRecyclerView;
    public final android.widget.RelativeLayout mRootLayout;
    // variables
    protected AudioEffectViewModel mViewModel;
    protected AudioEffects.AudioEffectCallback mHandler;

    protected BlurListBinding2(Object bindingComponent, View root, int localFieldCount
        , BlurView BlurView
        , fm.qingting.lib.view.DataBindingRecyclerView RecyclerView
        , android.widget.RelativeLayout RootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mBlurView = BlurView;
        this.mRecyclerView = RecyclerView;
        this.mRootLayout = RootLayout;
    }
    public abstract void setViewModel(AudioEffectViewModel AudioEffectViewModel);
    public abstract void setHandler(AudioEffects.AudioEffectCallback Handler);

    /**
     * Nothing in this class assigns mViewModel, so this returns null until an implementation of
     * setViewModel stores a value; getHandler behaves the same way for mHandler.
     */
    public AudioEffectViewModel getViewModel() {
        return mViewModel;
    }

    public AudioEffects.AudioEffectCallback getHandler() {
        return mHandler;
    }
}
