/*
 * Injection contract that Hilt_IdentityFormFragment casts its component to, for an
 * IdentityFormFragment.
 */
package app.identity;

import app.fragment2.IdentityFormFragment;

public interface IdentityFormFragmentComponent {
  void inject(IdentityFormFragment identityFormFragment);
}
