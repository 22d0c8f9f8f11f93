/*
 * Declares how RecordDialogFragmentBase.inject hands a RecordFragment3 to its generated component.
 */
package fm.qingting.live.page.record;

public interface RecordDialogComponent {
  void injectDialog(RecordFragment3 dialog);
}
