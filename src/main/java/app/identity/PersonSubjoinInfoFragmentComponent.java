/*
 * Injection contract that Hilt_PersonSubjoinInfoFragment casts its component to, for a
 * PersonSubjoinInfoFragment.
 */
package app.identity;

import app.fragment2.PersonSubjoinInfoFragment;

public interface PersonSubjoinInfoFragmentComponent {
  void inject(PersonSubjoinInfoFragment personSubjoinInfoFragment);
}
