package fm.qingting.live.page.record;

public final class RecordCropViewModelKeyProvider implements uj.a_2 {
  public static String getKey() {
    // Derived from RecordCropViewModelName, so the key changes whenever that name changes.
    return ia.d_2.d(RecordCropViewModelName.getName());
  }
}
