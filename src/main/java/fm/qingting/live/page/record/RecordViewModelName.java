/*
 * Holds the literal class-name string that RecordViewModelKeyProvider returns as its key.
 */
package fm.qingting.live.page.record;

public final class RecordViewModelName {
  public static String getName() {
    return "fm.qingting.live.page.record.RecordViewModel";
  }
}
