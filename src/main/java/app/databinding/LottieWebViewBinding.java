/*
 * Gives access to an action button, a message text, a Lottie loading animation and a web view.
 * With no variables declared, the class only forwards the root and observed-field count to
 * ViewDataBinding and stores the four view references for callers to drive directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.live.view.QtWebView;

public abstract class LottieWebViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final QtWebView webView;

    protected LottieWebViewBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , TextView messageText
        , LottieAnimationView loadingAnimation
        , QtWebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.loadingAnimation = loadingAnimation;
        this.webView = webView;
    }
}
