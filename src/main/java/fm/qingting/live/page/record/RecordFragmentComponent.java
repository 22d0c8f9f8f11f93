/*
 * Declares how RecordFragmentBase.inject hands a RecordFragment2 to its generated component.
 */
package fm.qingting.live.page.record;

public interface RecordFragmentComponent {
  void injectFragment(RecordFragment2 recordFragment2);
}
