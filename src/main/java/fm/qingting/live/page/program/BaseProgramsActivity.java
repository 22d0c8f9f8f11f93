/*
 * Base activity that wires ProgramsActivity into Hilt. A context-available listener added in the
 * constructor triggers inject(). inject() turns the lazily created activity component into a
 * ProgramsActivityInjector and fills the subclass's fields once. componentManager(),
 * generatedComponent() and the view model factory all reuse that one manager.
 */
package fm.qingting.live.page.program;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseProgramsActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
	/**
	 * Null until first needed; being volatile, together with the lock below, keeps it to one
	 * manager per activity.
	 */
	private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	
	private final Object componentManagerLock = new Object();
	
	/**
	 * Guards inject() so that only the first context callback injects.
	 */
	private boolean injected = false;
	
	BaseProgramsActivity()
	{
		super();
		registerContextListener();
	}
	
	// Hilt fragments find their component through this holder.
	public final GeneratedComponentManager<?> componentManager()
	{
		return getComponentManager();
	}
	
	public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager()
	{
		if (componentManager == null)
		{
			synchronized (componentManagerLock)
			{
				// Checked again inside the lock in case another thread finished creating the
				// manager while this one waited.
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
		if (!injected)
		{
			injected = true;
			((ProgramsActivityInjector) generatedComponent()).inject(
					(ProgramsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
	
	//Called by the constructor to register context listeners with the superclass.
	private void registerContextListener()
	{
		addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener()
		{
			@Override
			public void onContextAvailable(Context context)
			{
				//This line's call to inject() performs the core Hilt injection.
				inject();
			}
		});
	}
	
	protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager()
	{
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// Wraps super's factory, which stays the fallback for view models without Hilt bindings.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
				super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object generatedComponent()
	{
		return getComponentManager().generatedComponent();
	}
}
