/*
 * Fragment around a QtWebView that switches between loading, error and page views and passes page
 * events to its host. loadPage shows the loading view, and the page-finished and error callbacks
 * reveal the page or the error view. Tapping the error view reloads the last URL. An image request
 * from the page saves its JavaScript callback name, which sendUrlToWeb later calls with the
 * uploaded image URL.
 */
package fm.qingting.live.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import fm.qingting.live.R;
import fm.qingting.live.databinding.WebViewFragmentBinding;
import fm.qingting.live.ui.base.BaseFragment;
import fm.qingting.live.ui.views.QtWebView;
import fm.qingting.live.util.RxUtils;

import org.json.JSONObject;

public class WebViewFragment extends BaseFragment<WebViewFragmentBinding> implements QtWebView.EventListener {
    private String currentUrl;

    /**
     * Callback name saved by onImageUpload and used by sendUrlToWeb; it is null until the page
     * asks for an image.
     */
    private String pendingJsCallback;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.webView.setEventListener(this);

        RxUtils.clicks(binding.errorView, () -> {
            loadPage(currentUrl);
        });
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        binding.webView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.INVISIBLE);
        binding.errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError2(WebView view, WebResourceRequest request, WebResourceError error) {
        binding.errorView.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onImageUpload(float ratio, String callback) {
        // The callback is saved and the ratio forwarded only when e() is a BaseActivity.
        if(e() instanceof BaseActivity) {
            pendingJsCallback = callback;
            ((BaseActivity) e()).onRatioChanged(ratio);
        }
    }

    @Override
    public void onTitleReceived(String title) {
        if(e() instanceof WebViewActivity) {
            ((WebViewActivity) e()).setToolbarTitle(title);
        }
    }

    public void sendUrlToWeb(String url) {
        // Sends {"url": url} to the saved callback; exceptions are swallowed, so nothing reaches
        // the caller.
        JSONObject response = new JSONObject();
        try {
            response.put("url", url);
            binding.webView.callJavascript(pendingJsCallback, response);
        } catch (Exception e) {}
    }

    public void loadPage(String url) {
        // Kept so that the error view's retry reloads the same address.
        currentUrl = url;

        binding.loadingView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.INVISIBLE);
        binding.webView.setVisibility(View.INVISIBLE);
        binding.webView.loadUrl(currentUrl);
    }

    public boolean canGoBackInWeb() {
        return binding.webView.canGoBack();
    }

    public void goBackInWeb() {
        binding.webView.goBack();
    }

    // tells the page that the client has resumed
    @Override
    public void l() {
        super.l();
        // Builds {"type": "resume"} after super.l() has run; any exception while building or
        // sending it is dropped.
        JSONObject object = new JSONObject();
        try {
            object.put("type", "resume");
            binding.webView.callJavascript("onClientLifecycleEvent", object);
        } catch (Exception e) {}
    }
}
