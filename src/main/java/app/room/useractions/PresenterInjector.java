/*
 * BaseHiltBindingViewFragment casts its component to this type to inject a BlockDurationDialog.
 */
package app.room.useractions;

public interface PresenterInjector {
  void inject(BlockDurationDialog fragment);
}
