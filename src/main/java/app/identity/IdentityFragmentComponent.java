/*
 * Injection contract that Hilt_IdentityFragment casts its component to, for an IdentityFragment.
 */
package app.identity;

import app.fragment2.IdentityFragment;

public interface IdentityFragmentComponent {
  void inject(IdentityFragment identityFragment);
}
