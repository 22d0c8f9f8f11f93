package app.privacy;

/** The fragment component implements this for ViewModelPageFragment's cast. */
public interface PrivacyFragmentInjector {
  void injectPrivacyPageFragment(PrivacyPageFragment fragment);
}
