package app.privacy;

/** The fragment component implements this for PrivacyBaseFragment's cast. */
public interface PrivacyInjector {
  void injectPrivacyCollectFragment(PrivacyCollectFragment fragment);
}
