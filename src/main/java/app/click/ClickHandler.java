package app.click;

import android.view.View;

/**
 * The click listener a binding class builds for a click bound in its layout: it passes the click
 * on to the binding with the id of the bound expression.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickListener callback;
    private final int sourceId;

    public ClickHandler(ClickListener callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickListener {
        void onClick(int sourceId, View view);
    }
}
