/*
 * Injection contract that Hilt_PersonSupplementFragment casts its component to, for a
 * PersonSupplementFragment.
 */
package app.identity;

import app.fragment2.PersonSupplementFragment;

public interface PersonSupplementFragmentComponent {
  void inject(PersonSupplementFragment identitySupplementFragment);
}
