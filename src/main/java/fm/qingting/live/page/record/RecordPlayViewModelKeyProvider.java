package fm.qingting.live.page.record;

public final class RecordPlayViewModelKeyProvider implements uj.a_2 {
  public static String getKey() {
    // Derived from RecordPlayViewModelName, so the key changes whenever that name changes.
    return ia.d_2.d(RecordPlayViewModelName.getName());
  }
}
