/*
 * Base fragment that wires ProgramsFragment into Hilt. Each onAttach overload builds a
 * component-aware ContextWrapper once and then calls inject(). inject() casts the lazily built
 * fragment component to ProgramDetailFragmentInjector and sets the subclass's fields a single
 * time. getContext() and onGetLayoutInflater() hand out wrapped contexts so that lookups go
 * through that component. Because the wrapper is never rebuilt, the fragment may only reattach to
 * the same activity.
 */
package fm.qingting.live.page.program;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseProgramDetailFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager
{
	private ContextWrapper componentContext;
	
	/**
	 * When true, getContext() keeps returning the wrapper even after the fragment's own context
	 * becomes null.
	 */
	private boolean contextFallbackEnabled;
	
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	
	private final Object componentManagerLock = new Object();
	
	private boolean injected = false;
	
	private void initComponentContext()
	{
		// Only the first call builds the wrapper; later calls keep it even if the host context
		// changes.
		if (componentContext == null)
		{
			componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFallbackEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	@Override
	public Context getContext()
	{
		// For a detached fragment with the flag false, this reports no context, just as a plain
		// fragment would.
		if (super.getContext() == null && !contextFallbackEnabled)
		{
			return null;
		}
		initComponentContext();
		return componentContext;
	}
	
	public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager()
	{
		if (componentManager == null)
		{
			synchronized (componentManagerLock)
			{
				if (componentManager == null)
				{
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	
	protected void inject()
	{
		// Both onAttach overloads call inject(), so this flag keeps the fields from being set
		// twice.
		if (!injected)
		{
			injected = true;
			((ProgramDetailFragmentInjector) generatedComponent()).inject(
					(ProgramsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		initComponentContext();
		inject();
	}

	//This callback allows you to get a LayoutInflater that is the same as the default but with the Hilt context.
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
		// The clone keeps the default inflater's settings but wraps it, so views inflated here see
		// the fragment component.
		return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ContextWrapper wrappedContext = componentContext;
		// A wrapper left from an earlier attach must belong to the activity attaching now;
		// otherwise checkState fails with the message below.
		dagger.hilt.internal.Preconditions.checkState(wrappedContext == null
						|| dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained."
		);
		initComponentContext();
		inject();
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager()
	{
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent()
	{
		return getComponentManager().generatedComponent();
	}
}
