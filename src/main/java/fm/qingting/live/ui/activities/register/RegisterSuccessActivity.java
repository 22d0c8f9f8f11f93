/*
 * Shows the registration success page from activity_register_success under the page name
 * REGISTER_SUCCESS, with a logout action that hands off to Navigator and then finishes this
 * activity.
 */
package fm.qingting.live.ui.activities.register;

import android.os.Bundle;
import android.view.View;

import fm.qingting.live.R;
import fm.qingting.live.databinding.ActivityRegisterSuccessBinding;
import fm.qingting.live.manager.Navigator;
import fm.qingting.live.ui.activities.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity<ActivityRegisterSuccessBinding> {

    @Override
    protected int getLayoutId(final Bundle savedInstanceState) {
        return R.layout.activity_register_success;
    }

    @Override
    protected String getPageName() {
        return "REGISTER_SUCCESS";
    }

    public void onLogout(View view) {
        Navigator.getInstance().logout(this);
        finish();
    }
}
