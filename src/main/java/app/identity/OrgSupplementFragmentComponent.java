package app.identity;

/**
 * Hilt_OrgSupplementFragment casts the result of r() to this type and calls inject at most once.
 */
public interface OrgSupplementFragmentComponent {
  void inject(OrgSupplementFragment orgSupplementFragment);
}
