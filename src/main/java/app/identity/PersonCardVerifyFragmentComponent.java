package app.identity;

/**
 * Hilt_PersonCardVerifyFragment casts the result of r() to this type and calls inject at most
 * once.
 */
public interface PersonCardVerifyFragmentComponent {
  void inject(PersonCardVerifyFragment personCardVerifyFragment);
}
