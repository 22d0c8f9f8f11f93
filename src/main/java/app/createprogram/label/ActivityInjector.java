/*
 * The base fragment casts its component to this type to inject a LabelPickFragment.
 */
package app.createprogram.label;

public interface ActivityInjector {
  void inject(LabelPickFragment fragment);
}
