package app.identity;

/**
 * Hilt_PersonSubjoinInfoFragment casts the result of r() to this type and calls inject at most
 * once.
 */
public interface PersonSubjoinInfoFragmentComponent {
  void inject(PersonSubjoinInfoFragment personSubjoinInfoFragment);
}
