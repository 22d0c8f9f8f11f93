/*
 * Declares how RecordSheetFragmentBase.inject hands a RecordFragment to its generated component.
 */
package fm.qingting.live.page.record;

public interface RecordSheetComponent {
  void injectSheet(RecordFragment recordFragment);
}
