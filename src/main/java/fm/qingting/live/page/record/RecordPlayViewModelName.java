/*
 * Holds the literal class-name string that RecordPlayViewModelKeyProvider returns as its key.
 */
package fm.qingting.live.page.record;

public final class RecordPlayViewModelName {
  public static String getName() {
    return "fm.qingting.live.page.record.RecordPlayViewModel";
  }
}
