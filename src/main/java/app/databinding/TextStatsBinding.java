/*
 * Exposes five TextViews and a protected ConfirmDialog click listener that subclasses set through
 * the abstract setHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dialog.ConfirmDialog;

public abstract class TextStatsBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView timeText;
    public final TextView statusText;

    protected ConfirmDialog.ClickListener handler;

    public abstract void setHandler(ConfirmDialog.ClickListener listener);

    /**
     * Texts come in the order title, subtitle, count, time, status, which matches the fields.
     */
    protected TextStatsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView subtitleText,
            TextView countText, TextView timeText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
    }
}
