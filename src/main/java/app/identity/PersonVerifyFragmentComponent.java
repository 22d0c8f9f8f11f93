/*
 * Injection contract that Hilt_PersonVerifyFragment casts its component to, for a
 * PersonVerifyFragment.
 */
package app.identity;

import app.fragment2.PersonVerifyFragment;

public interface PersonVerifyFragmentComponent {
  void inject(PersonVerifyFragment personVerifyFragment);
}
