/*
 * Shows the signed-in user from the app context through data binding, and its logout handler ends
 * the session and closes the screen.
 */
package fm.qingting.live.ui.activities;

import android.os.Bundle;
import android.view.View;

import fm.qingting.live.R;
import fm.qingting.live.databinding.UserActivityBinding;
import fm.qingting.live.manager.SessionManager;
import fm.qingting.live.utils.AppContext;

public class UserActivity extends BaseActivity<UserActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind user
        binding.setUser(AppContext.getInstance().getUser());
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    public void onLogout(View view) {
        // Logout runs before finish(), so this activity is still a live context when it is passed
        // to the session manager.
        SessionManager.getInstance().logout(this);
        finish();
    }
}
