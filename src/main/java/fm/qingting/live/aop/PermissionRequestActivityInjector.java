/*
 * Declares the one hook that injects a PermissionRequestActivity's dependencies.
 */
package fm.qingting.live.aop;

public interface PermissionRequestActivityInjector {
  void injectActivity(PermissionRequestActivity activity);
}
