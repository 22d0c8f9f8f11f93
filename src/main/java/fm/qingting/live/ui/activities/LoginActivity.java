/*
 * Login screen that goes straight to the main screen when a stored session still checks out, or
 * else shows a form to sign in with an email or mobile number plus a password. A successful login
 * writes the id, token, full response and, when present, the room into UserSession before it
 * navigates to main and finishes. Every path to the form clears UserSession first, so the form
 * always starts from an empty session.
 */
package fm.qingting.live.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import fm.qingting.live.R;
import app.databinding.LoginBinding;
import fm.qingting.live.manager.ApiClient;
import fm.qingting.live.manager.AuthRepository;
import fm.qingting.live.manager.Navigator;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<LoginBinding> {
    private static final Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more. For example, 13812345678
     * matches, while 12812345678 fails on its second digit.
     */
    private static final Pattern phonePattern = Pattern.compile("^1[3-9][0-9]{9}$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       if (UserSession.getInstance().isLoggedIn()) {
            // An errorno of 0 means the stored session is still accepted; any other value, or an
            // error, falls back to the login form.
            AuthRepository.getInstance().checkSession().subscribe(loginResponse -> {
                if (loginResponse.errorno == 0) {
                    // The user refresh is started but not awaited: navigation and finish happen at
                    // once, and a failed refresh is only logged.
                    ApiClient.getInstance()
                            .fetchUser(UserSession.getInstance().getUserId())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .compose(RxUtils.mainThread())
                            .subscribe(userResponse -> UserSession.getInstance().saveUserInfo(userResponse),
                                    e -> timber.log.Timber.e(e, "Failed to refresh user details"));
                    Navigator.getInstance().navigateToMain(this);
                    finish();
                } else {
                    showLoginForm();
                }
            }, f -> showLoginForm());

        } else {
            showLoginForm();
        }
    }

    private void showLoginForm() {
        // Clearing first drops any stored id or token before the user signs in again.
        UserSession.getInstance().clear();
        binding.loginForm.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    public void onLogin(View v) {
        String username = ((EditText)ToastUtil.findView(this, R.id.username)).getText().toString();
        String password = ((EditText)ToastUtil.findView(this, R.id.password)).getText().toString();

        // validateInput guarantees the username matches one of the two patterns, so exactly one of
        // email or phone is set. An email needs an @, which the phone pattern never allows, so a
        // username cannot match both.
        if(validateInput(username, password)) {
            Map<String, String> params = new HashMap<>();
            if(emailPattern.matcher(username).matches()){
                // 此处为邮箱
                params.put("email", username);
            } else if (phonePattern.matcher(username).matches()) {
                // 此处为手机号
                params.put("phone", username);
            }
            params.put("password", password);

            RxSubscriptions.add(
                    ApiClient.getInstance()
                            .login(params)
                            .compose(RxUtils.ioToMain())
                            .subscribe(loginResponse -> {
                                // A null response is treated like a request error and gets the
                                // same toast.
                                if (loginResponse != null) {
                                    timber.log.Timber.d("[SUCCESS] Logged in:\n %s", loginResponse.id);
                                    UserSession.getInstance().setUserId(loginResponse.id);
                                    UserSession.getInstance().setToken(loginResponse.token);
                                    UserSession.getInstance().saveLoginResponse(loginResponse);
                                    if (loginResponse.room != null) {
                                        UserSession.getInstance().setRoom(loginResponse.room);
                                        UserSession.getInstance().setRoomId(loginResponse.room.id);
                                    }
                                    Navigator.getInstance().navigateToMain(this);
                                    finish();
                                } else {
                                    onLoginError(null);
                                }
                            }, e -> onLoginError(e)));
        }
    }

    /**
     * Checks in order for an empty username, then an empty password, then the format, showing one
     * toast for the first failure and returning false.
     */
    private boolean validateInput(String username, String password) {
        if(TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入邮箱或者手机号",Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码",Toast.LENGTH_SHORT);
            return false;
        } else if (!emailPattern.matcher(username).matches() && !phonePattern.matcher(username).matches()) {
            ToastUtil.showToast("请输入正确邮箱或手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * The throwable is ignored, so every failure shows the same wrong-credentials message.
     */
    private void onLoginError(Throwable e) {
        ToastUtil.showToast("登录失败! 请检查用户名和密码是否正确",Toast.LENGTH_SHORT);
    }

    public void onGoToRegister(View v) {
        Navigator.getInstance().navigateToRegister(LoginActivity.this);
    }
}
