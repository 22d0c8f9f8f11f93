/*
 * Injection contract that Hilt_OrgSupplementFragment casts its component to, for an
 * OrgSupplementFragment.
 */
package app.identity;

import app.fragment2.OrgSupplementFragment;

public interface OrgSupplementFragmentComponent {
  void inject(OrgSupplementFragment orgSupplementFragment);
}
