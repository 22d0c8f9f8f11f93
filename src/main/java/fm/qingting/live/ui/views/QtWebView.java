/*
 * Turns a WebView into an in-app page host: each constructor applies one fixed set of settings,
 * installs a JavaScript bridge object and forwards page-finished, load-error and title events to a
 * single optional EventListener. Page script calls bridge methods with a JSON argument string and
 * a callback function name. Each bridge method posts its work to the main thread, where it opens
 * screens, shows a share dialog or sends data back through callJavascript. callJavascript
 * validates the callback name and escapes the JSON before running it as a javascript: URL.
 */
package fm.qingting.live.ui.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fm.qingting.live.d.ApiClient;
import fm.qingting.live.d.DeviceInfo;
import fm.qingting.live.d.Navigator;
import fm.qingting.live.ui.activities.main.ShareDialog;
import fm.qingting.live.util.ActivityHelper;
import fm.qingting.live.util.JsonUtil;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

import org.json.JSONObject;

import java.util.Locale;

public class QtWebView extends WebView {

    /**
     * Single receiver for page and bridge events; null until setEventListener is called, and each
     * event is dropped while it is null. A later set replaces the earlier listener.
     */
    private EventListener listener;

    public QtWebView(Context context) {
        super(context);
        setupWebView();
    }

    public QtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public QtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }

    /**
     * Runs from every constructor right after super, so every instance gets the same settings,
     * bridge and clients whatever inflation path is used.
     */
    private void setupWebView() {
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // AppCache files go under the app's own cache directory.
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(false);
        // The user agent is computed once here; later changes to the system property are not
        // picked up.
        settings.setUserAgentString(getUserAgent());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // API 19 (KitKat) and above render on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null); // force hardware acceleration
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Page script reaches the bridge as the global QtJsBridge. On API 17 and above only the
        // @JavascriptInterface methods are callable.
        addJavascriptInterface(new JsBridge(this), "QtJsBridge");

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished2(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null) {
                    listener.onReceivedError2(view, request, error);
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onTitleReceived(title);
                }
            }
        });
    }

    /**
     * Prefixes "PushStream Mobile " to the system http.agent value, e.g. "Dalvik/2.1.0 (Linux)"
     * becomes "PushStream Mobile Dalvik/2.1.0 (Linux)". If the property is null or empty, or
     * reading it throws, the fixed string below is used instead.
     */
    private String getUserAgent() {

        try {
            String systemUserAgent = System.getProperty("http.agent");

            if (!TextUtils.isEmpty(systemUserAgent)) {
                return "PushStream Mobile " + systemUserAgent;
            }
        } catch (Exception e) {
            // ignore
        }

        return "PushStream Mozilla/5.0 (Linux; U; Android 4.4.0; zh-cn; MB200 Build/GRJ22;) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * arg must be non-null. The page function receives the JSON as a string, not as an object. An
     * invalid function name makes the call do nothing, and the try/catch wrapper keeps errors
     * thrown by the page function from propagating.
     */
    public void callJavascript(String function, JSONObject arg) {
        if (!isFunctionName(function)) {
            return;
        }
        String jsFormatString = "javascript:try{%s('%s')}catch(e){}";
        // keep the JSON intact inside the single-quoted JS string literal
        String escapedArg = arg.toString().replace("\\", "\\\\").replace("'", "\\'");
        // The format holds only %s, so the locale does not change the output.
        loadUrl(String.format(Locale.getDefault(), jsFormatString, function, escapedArg));
    }

    /**
     * Accepts only dot-separated identifiers, using Java identifier rules. "app.onInfo" passes,
     * while "alert('x')", "a..b" and "a.b." fail. This keeps the name from injecting code into the
     * javascript: URL.
     */
    private static boolean isFunctionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // A limit of -1 keeps trailing empty parts, so leading, trailing or doubled dots produce
        // an empty part that is rejected.
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Inner class, so it shares the outer view's getContext, listener and callJavascript. Bridge
     * calls arrive on a WebView background thread, so each method posts its body to the
     * main-looper handler before touching views or navigation.
     */
    class JsBridge {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final QtWebView owner;

        public JsBridge(QtWebView owner) {
            this.owner = owner;
        }

        /**
         * Both arg and callback are ignored.
         */
        @JavascriptInterface
        public void redirectToRegisterPage(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Navigator.getInstance().openRegisterPage(getContext());
                }
            });
        }

        @JavascriptInterface
        public void redirectToWebViewPage(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A missing or malformed argument makes the call do nothing. A missing url or
                    // title is passed on as "".
                    JSONObject params = parseJson(arg);

                    if (params == null) {
                        return;
                    }

                    String url = getStringOr(params, "url", "");
                    String title = getStringOr(params, "title", "");
                    Navigator.getInstance().openWebViewPage(getContext(), url, title);
                }
            });
        }

        @JavascriptInterface
        public void redirectToLiveStreamPage(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Loads the room for the session's room id and drops results that are null or
                    // have no current(). The session's room is updated before the live-stream page
                    // opens. Failures are only logged, and the subscription is not kept.
                    ApiClient.getInstance()
                            .getRoomWithExtraInfo(UserSession.getInstance().getRoomId(), 1)
                            .filter(m -> m != null && m.current() != null)
                            .compose(RxUtils.ioTransformer())
                            .subscribe(m -> {
                                UserSession.getInstance().setRoom(m);
                                Navigator.getInstance().openLiveStreamPage(getContext(), m.current());
                            }, e -> timber.log.Timber.e(e, "fail to get room with extra info"));
                }
            });
        }

        @JavascriptInterface
        public void uploadImage(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject params = parseJson(arg);

                    if (params == null) {
                        return;
                    }

                    // The ratio defaults to 1.0 when absent or non-numeric. The page's callback
                    // name goes to the listener so the result can be delivered to that function
                    // later.
                    float ratio = getFloatOr(params, "ratio", 1.0f);
                    if (listener != null) {
                        listener.onImageUpload(ratio, callback);
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject params = parseJson(arg);

                    if (params == null) {
                        return;
                    }

                    String title = getStringOr(params, "title", "");
                    String description = getStringOr(params, "description", "");
                    String imageUrl = getStringOr(params, "image", "");
                    String shareUrl = getStringOr(params, "url", "");
                    ShareDialog shareDialog = new ShareDialog(getContext(), title, description, imageUrl, shareUrl);
                    // The translucent-status flag is added to the dialog window before it is
                    // shown.
                    shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    shareDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void getClientInfo(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception while building the result or calling back is swallowed, so the
                    // page then gets no callback. deviceType is always "android".
                    JSONObject result = new JSONObject();
                    try {
                        result.put("appVersion", UserSession.getInstance().getAppVersion());
                        result.put("osVersion", DeviceInfo.getInstance().getOsVersion());
                        result.put("deviceId", DeviceInfo.getInstance().getDeviceId());
                        result.put("deviceBrand", DeviceInfo.getInstance().getDeviceBrand());
                        result.put("deviceModel", DeviceInfo.getInstance().getDeviceModel());
                        result.put("deviceType", "android");

                        callJavascript(callback, result);
                    } catch (Exception ignore) {
                    }
                }
            });
        }

        @JavascriptInterface
        public void signOut(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Navigator.getInstance().signOut(getContext());
                }
            });
        }

        @JavascriptInterface
        public void downloadApp(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.openAppDownload();
                }
            });
        }

        @JavascriptInterface
        public void getUserInfo(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The session user is serialized with JsonUtil and parsed back into a
                        // JSONObject, because callJavascript takes a JSONObject.
                        String userJson = JsonUtil.toJson(UserSession.getInstance().getUser());
                        JSONObject result = new JSONObject(userJson);
                        callJavascript(callback, result);
                    } catch (Exception ignore) {
                    }
                }
            });
        }

        @JavascriptInterface
        public void close(String arg, String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Finishes the Activity found for this view's context. Any exception is
                        // swallowed, so close then does nothing.
                        ActivityHelper.getActivity(getContext()).finish();
                    } catch (Exception ignore) {
                    }
                }
            });
        }

        /**
         * Returns null for a null, empty or unparsable argument string; callers return early on
         * null.
         */
        private JSONObject parseJson(String text) {
            JSONObject result = null;

            if (!TextUtils.isEmpty(text)) {
                try {
                    result = new JSONObject(text);
                } catch (Exception ignore) {
                }
            }

            return result;
        }

        /**
         * JSONObject.getString throws when the key is missing, which selects the default. A null
         * default becomes "". Non-string values are converted, e.g. 5 becomes "5".
         */
        private String getStringOr(JSONObject object, String name, String defaultValue) {
            String value;
            try {
                value = object.getString(name);
            } catch (Exception e) {
                value = defaultValue == null ? "" : defaultValue;
            }

            return value;
        }

        /**
         * getDouble also accepts numeric strings, so "1.5" gives 1.5f. A missing key or a value
         * like "abc" gives the default.
         */
        private float getFloatOr(JSONObject object, String name, float defaultValue) {
            float value;
            try {
                value = (float) object.getDouble(name);
            } catch (Exception e) {
                value = defaultValue;
            }

            return value;
        }
    }

    public interface EventListener {

        void onPageFinished2(WebView view, String url);

        void onReceivedError2(WebView view, WebResourceRequest request, WebResourceError error);

        void onTitleReceived(String title);

        /**
         * ratio and callback come straight from the page's uploadImage call.
         */
        void onImageUpload(float ratio, String callback);
    }
}
