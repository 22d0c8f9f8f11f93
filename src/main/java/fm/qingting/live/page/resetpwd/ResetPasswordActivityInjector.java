package fm.qingting.live.page.resetpwd;

/**
 * Implemented by the activity component; injectIfNeeded casts to it to fill
 * ResetPasswordActivity's fields.
 */
public interface ResetPasswordActivityInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
