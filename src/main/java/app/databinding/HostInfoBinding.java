/*
 * Abstract data-binding base for a host info card. A generated subclass supplies seven views.
 * Three abstract setters take a PodHostInInfo2, a retry listener from PodHostInDialog and a
 * LiveData of integers. The constructor stores the views under field names that differ from most
 * of its parameter names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.PodHostInInfo2;
import podhostin.PodHostInDialog;

public abstract class HostInfoBinding extends ViewDataBinding {

    public final ImageView avatarView;

    public final View divider;

    public final TextView hostTypeView;

    public final TextView onlineUsersView;

    public final TextView labelQuinary;

    public final TextView roomIdView;

    public final TextView nicknameView;

    protected PodHostInInfo2 mRoomViewModel;

    protected PodHostInDialog.OnRetryListener mHandler;

    /**
     * Observable integer source. Its setter parameter is named countdownLive.
     */
    protected LiveData<Integer> mLiveData;

    /**
     * Parameter-to-field mapping: nameText goes to hostTypeView, levelText to onlineUsersView,
     * descText to labelQuinary, statusText to roomIdView and timeText to nicknameView. avatar and
     * divider keep their meaning.
     */
    protected HostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, View divider, TextView nameText, TextView levelText, TextView descText,
            TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatar;
        this.divider = divider;
        this.hostTypeView = nameText;
        this.onlineUsersView = levelText;
        this.labelQuinary = descText;
        this.roomIdView = statusText;
        this.nicknameView = timeText;
    }

    public abstract void setRoomViewModel(PodHostInInfo2 podHostInInfo);

    public abstract void setHandler(PodHostInDialog.OnRetryListener clickHandler);

    public abstract void setLiveData(LiveData<Integer> countdownLive);
}
