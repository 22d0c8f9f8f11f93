/*
 * The sheet base fragment casts its component to this type to inject a LabelSearchFragment.
 */
package app.createprogram.label;

public interface FragmentInjector {
  void inject(LabelSearchFragment fragment);
}
