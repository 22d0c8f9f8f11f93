/*
 * Returns RecordViewModel's qualified class name as a null-checked key, statically or through
 * Provider.get.
 */
package fm.qingting.live.page.record;

public final class RecordViewModelKeyProvider implements javax.inject.Provider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecordViewModelName.getName());
  }

  @Override
  public Object get() {
    return getKey();
  }
}
