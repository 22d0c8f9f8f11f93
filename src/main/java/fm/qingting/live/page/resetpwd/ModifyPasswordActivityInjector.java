package fm.qingting.live.page.resetpwd;

/**
 * Implemented by the activity component; injectIfNeeded casts to it to fill
 * ModifyPasswordActivity's fields.
 */
public interface ModifyPasswordActivityInjector {
  void injectModifyPasswordActivity(ModifyPasswordActivity modifyPasswordActivity);
}
