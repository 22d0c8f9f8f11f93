package app.identity;

/**
 * Hilt_OrgVerifyFragment casts the result of r() to this type and calls inject at most once.
 */
public interface OrgVerifyFragmentComponent {
  void inject(OrgVerifyFragment orgVerifyFragment);
}
