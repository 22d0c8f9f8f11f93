package app.privacy;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of PrivacyPageFragment: injected through PrivacyFragmentInjector, and its view models
 * come from Hilt's view-model factory (PrivacyViewModelModule).
 */
public abstract class ViewModelPageFragment<V extends ViewDataBinding> extends PrivacyBaseFragment<V> {

  @Override
  protected void inject(Object component) {
    ((PrivacyFragmentInjector) component).injectPrivacyPageFragment((PrivacyPageFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
