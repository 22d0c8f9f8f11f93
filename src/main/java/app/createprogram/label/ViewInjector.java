/*
 * BaseHiltBindingFragment casts its component to this type to inject a CreateProgramFragment.
 */
package app.createprogram.label;

public interface ViewInjector {
  void inject(CreateProgramFragment fragment);
}
