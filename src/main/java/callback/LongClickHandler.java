package callback;

import android.view.View;

/**
 * The long-click listener a binding class builds for a long click bound in its layout.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    private final LongClickCallback callback;
    private final int sourceId;

    public LongClickHandler(LongClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return callback.onLongClick(sourceId, view);
    }

    public interface LongClickCallback {
        boolean onLongClick(int sourceId, View view);
    }
}
