/*
 * Declares the views of a web-view dialog (three texts, a divider and the web view) with a button
 * listener, a title and a url as bound variables. Only handler and title have a getter and a
 * setter here; url has neither, so only subclasses and this package can reach it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.WebViewDialog;
import fm.qingting.live.view.QtWebView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final View divider;

  public final QtWebView webView;

  protected WebViewDialog.ButtonClickListener handler;

  protected String title;

  protected String url;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView footerText, View divider,
      QtWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.divider = divider;
    this.webView = webView;
  }

  public abstract void setHandler(WebViewDialog.ButtonClickListener handler);

  public abstract void setTitle(String title);

  public WebViewDialog.ButtonClickListener getHandler() {
    return handler;
  }

  public String getTitle() {
    return title;
  }
}
