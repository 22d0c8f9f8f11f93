/*
 * Wires a relationship page into Hilt. On attach it wraps the host context in a component-aware
 * wrapper, then injects the page's fields once through the component, cast to
 * RelationshipFragmentInjector. The component manager is built lazily under a lock and backs
 * generatedComponent. getContext and the layout inflater hand out wrapped contexts, so lookups
 * from the page reach its component.
 */
package relationship;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for the relationship pages: attaches the fragment to the activity's component and
 * injects the page through RelationshipFragmentInjector.
 */
public abstract class RelationshipFragmentHiltBase extends BaseRelationshipFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  private boolean hiltContextAttached;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Builds the wrapper on the first call only. The flag records, from the base context, whether
   * the context fix is disabled, which getContext reads once the fragment has no base context.
   */
  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the fix enabled, null is returned. With the fix disabled, the
    // wrapper from the last attach is still returned.
    if (super.getContext() == null && !hiltContextAttached) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field makes the built manager visible to other threads,
    // and the lock keeps two threads from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Fields are injected only once.
    if (!injected) {
      injected = true;
      // The casts pick the overload for the page's own class. Because injected is set first, a
      // second attach does nothing.
      RelationshipFragmentInjector injector = (RelationshipFragmentInjector) generatedComponent();
      if (this instanceof RelationshipRecommendFragment) injector.inject((RelationshipRecommendFragment) this);
      else if (this instanceof RelationshipFriendsFragment) injector.inject((RelationshipFriendsFragment) this);
      else if (this instanceof RelationshipFollowFragment) injector.inject((RelationshipFollowFragment) this);
      else if (this instanceof RelationshipFansFragment) injector.inject((RelationshipFansFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper, so views it inflates see the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching to a different activity fails here, because the wrapper and the injected fields
    // belong to the first one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectIfNeeded();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This fragment's view models come from Hilt's factory, which is given the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
