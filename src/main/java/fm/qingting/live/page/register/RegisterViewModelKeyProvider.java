/*
 * Returns RegisterViewModel's qualified class name as a null-checked key, both statically and
 * through Provider.get.
 */
package fm.qingting.live.page.register;

public final class RegisterViewModelKeyProvider implements javax.inject.Provider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RegisterViewModelName.getName());
  }

  @Override
  public Object get() {
    return getKey();
  }
}
