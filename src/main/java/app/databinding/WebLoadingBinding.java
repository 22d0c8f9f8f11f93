/*
 * Declares the binding holder for a web page screen with a button, a Lottie loading animation, a
 * SmartRefreshLayout and a QtWebView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.live.view.QtWebView;

public abstract class WebLoadingBinding extends ViewDataBinding {
  public final Button button;

  public final LottieAnimationView loadingView;

  public final SmartRefreshLayout refreshLayout;

  public final QtWebView webView;

  /**
   * Each view is stored in the field of the same name. The views have different types, so a
   * misordered call fails to compile.
   */
  protected WebLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LottieAnimationView loadingView, SmartRefreshLayout refreshLayout,
      QtWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }
}
