/*
 * Returns RecordCropViewModel's qualified class name as a null-checked key, both statically and
 * through Provider.get.
 */
package fm.qingting.live.page.record;

public final class RecordCropViewModelKeyProvider implements javax.inject.Provider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RecordCropViewModelName.getName());
  }

  @Override
  public Object get() {
    return getKey();
  }
}
