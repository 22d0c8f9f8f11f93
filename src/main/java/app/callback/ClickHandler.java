package app.callback;

import android.view.View;

/**
 * The click listener a binding class builds for a click bound in its layout: it passes the click
 * on to the binding with the id of the bound expression.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    private final Callback internalCallback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.internalCallback = null;
        this.sourceId = sourceId;
    }

    public ClickHandler(Callback callback, int sourceId) {
        this.callback = null;
        this.internalCallback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onCallbackClick(sourceId, view);
        } else {
            internalCallback._internalCallbackOnClick(sourceId, view);
        }
    }

    public interface ClickCallback {
        void onCallbackClick(int sourceId, View view);
    }

    public interface Callback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
