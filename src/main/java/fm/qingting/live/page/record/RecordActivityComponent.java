/*
 * Declares the call that RecordBaseActivity.inject makes on its generated component to fill a
 * RecordActivity's fields.
 */
package fm.qingting.live.page.record;

public interface RecordActivityComponent {
  void injectActivity(RecordActivity recordActivity);
}
