package fm.qingting.live.page.record;

public final class RecordViewModelKeyProvider implements uj.a_2 {
  public static String getKey() {
    // Derived from RecordViewModelName, so the key changes whenever that name changes.
    return ia.d_2.d(RecordViewModelName.getName());
  }
}
