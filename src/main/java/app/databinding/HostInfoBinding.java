package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.GarbeNiaInfo2;
import garbenia.GarbeNiaDialog;

/**
 * Abstract binding for host info with seven views and three variables, each set through an
 * abstract setter.
 */
public abstract class HostInfoBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final View divider;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView descText;

    public final TextView statusText;

    public final TextView timeText;

    protected GarbeNiaInfo2 mGarbeNiaInfo;

    protected GarbeNiaDialog.OnRetryListener mClickHandler;

    /**
     * This is LiveData rather than a plain Integer, so the countdown can change while the binding
     * lives. Like the other variable fields, it starts null.
     */
    protected LiveData<Integer> mCountdownLive;

    protected HostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, View divider, TextView nameText, TextView levelText, TextView descText,
            TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.nameText = nameText;
        this.levelText = levelText;
        this.descText = descText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    public abstract void setGarbeNiaInfo(GarbeNiaInfo2 garbeNiaInfo);

    public abstract void setClickHandler(GarbeNiaDialog.OnRetryListener clickHandler);

    public abstract void setCountdownLive(LiveData<Integer> countdownLive);
}
