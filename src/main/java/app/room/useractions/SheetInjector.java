/*
 * BaseHiltBindingPageFragment casts its component to this type to inject a BlockMenuDialog.
 */
package app.room.useractions;

public interface SheetInjector {
  void inject(BlockMenuDialog fragment);
}
