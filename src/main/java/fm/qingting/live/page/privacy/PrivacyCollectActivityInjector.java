/*
 * Lets the activity component set a PrivacyCollectActivity's injected fields in one call.
 */
package fm.qingting.live.page.privacy;

public interface PrivacyCollectActivityInjector
{
	void inject(PrivacyCollectActivity privacyCollectActivity);
}
