/*
 * Injection contract that Hilt_PersonCardVerifyFragment casts its component to, for a
 * PersonVerifyFragment2.
 */
package app.identity;

public interface PersonCardVerifyFragmentComponent {
  void inject(app.fragment2.PersonVerifyFragment2 personCardVerifyFragment);
}
