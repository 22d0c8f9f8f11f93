/*
 * Abstract binding for a layout holding a button, a Lottie animation view, a frame container and a
 * web view. The constructor only stores these four views and passes the rest to ViewDataBinding;
 * no bound variables are declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LottieWebBinding extends ViewDataBinding {
    // views
    public final android.widget.Button mButton;
    public final com.airbnb.lottie.LottieAnimationView mLoadingView;
    public final android.widget.FrameLayout mContainer;
    public final fm.qingting.live.view.QtWebView mWebView;

    protected LottieWebBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button Button
        , com.airbnb.lottie.LottieAnimationView LoadingView
        , android.widget.FrameLayout Container
        , fm.qingting.live.view.QtWebView WebView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mButton = Button;
        this.mLoadingView = LoadingView;
        this.mContainer = Container;
        this.mWebView = WebView;
    }
}
