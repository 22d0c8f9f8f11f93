/*
 * Injection contract that Hilt_OrgVerifyFragment casts its component to, for an OrgVerifyFragment.
 */
package app.identity;

import app.fragment2.OrgVerifyFragment;

public interface OrgVerifyFragmentComponent {
  void inject(OrgVerifyFragment orgVerifyFragment);
}
