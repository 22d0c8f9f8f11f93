/*
 * Exposes four UserInfoItem views and an intro TextView for a user info screen, with a protected
 * view model and click handler. Subclasses set those two through abstract setters, and getters
 * expose them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.userinfo.UserInfoActivity;
import fm.qingting.live.page.userinfo.UserInfoItem;
import fm.qingting.live.page.userinfo.UserInfoViewModel;

public abstract class UserInfoBinding extends ViewDataBinding {

    public final UserInfoItem ageItem;
    public final UserInfoItem genderItem;
    public final UserInfoItem cityItem;
    public final UserInfoItem signItem;
    public final TextView introText;

    protected UserInfoViewModel viewModel;
    public abstract void setViewModel(UserInfoViewModel contextModel);

    protected UserInfoActivity.ClickHandler handler;
    public abstract void setHandler(UserInfoActivity.ClickHandler clickHandle);

    /**
     * Items come in the order age, gender, city, sign, then the intro text.
     */
    protected UserInfoBinding(Object bindingComponent, View root, int localFieldCount,
            UserInfoItem ageItem, UserInfoItem genderItem,
            UserInfoItem cityItem, UserInfoItem signItem, TextView introText) {
        super(bindingComponent, root, localFieldCount);
        this.ageItem = ageItem;
        this.genderItem = genderItem;
        this.cityItem = cityItem;
        this.signItem = signItem;
        this.introText = introText;
    }

    /**
     * Returns the protected field as it stands, null until a setter implementation assigns it;
     * getHandler below behaves the same way.
     */
    public UserInfoViewModel getViewModel() {
        return viewModel;
    }

    public UserInfoActivity.ClickHandler getHandler() {
        return handler;
    }
}
