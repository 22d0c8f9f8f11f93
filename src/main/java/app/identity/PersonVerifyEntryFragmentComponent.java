/*
 * Injection contract that Hilt_PersonVerifyEntryFragment casts its component to, for a
 * PersonVerifyFragment3.
 */
package app.identity;

public interface PersonVerifyEntryFragmentComponent {
  void inject(app.fragment2.PersonVerifyFragment3 personVerifyEntryFragment);
}
