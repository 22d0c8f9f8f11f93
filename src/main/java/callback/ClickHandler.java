package callback;

import android.view.View;

/**
 * The click listener a binding class builds for a click bound in its layout: it passes the click
 * on to the binding with the id of the bound expression.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    private final Listener listener;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public ClickHandler(Listener listener, int sourceId) {
        this.callback = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onClick(sourceId, view);
        } else {
            listener.handleClick(sourceId, view);
        }
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public interface Listener {
        void handleClick(int sourceId, View view);
    }
}
