/*
 * BaseHiltBindingScreenFragment casts its component to this type to inject an AudienceUserDialog.
 */
package app.room.useractions;

public interface DialogInjector {
  void inject(AudienceUserDialog fragment);
}
