/*
 * Entry point the activity component exposes to inject an EditProfileActivity's fields.
 */
package fm.qingting.live.page.profile;

public interface EditProfileActivityInjector
{
	void inject(EditProfileActivity editProfileActivity);
}
