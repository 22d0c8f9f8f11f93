package fm.qingting.live.page.profile;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import ha.b_2;

/**
 * Base of EditProfileActivity that runs its field injection once, when a context first becomes
 * available.
 */
public abstract class BaseEditProfileActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements b_2
{
	private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	
	private final Object componentManagerLock = new Object();
	
	private boolean injected = false;
	
	BaseEditProfileActivity()
	{
		super();
		// This runs in the constructor so that injection happens as soon as a context is
		// available.
		registerContextListener();
	}
	
	public final dagger.hilt.android.internal.managers.a_2 getComponentManager()
	{
		if (componentManager == null)
		{
			// The volatile field lets the unlocked read see a fully built manager, and the lock
			// allows only one manager to be created.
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
		// A repeat call after the flag is set does nothing. The flag is not synchronized.
		if (!injected)
		{
			injected = true;
			((EditProfileActivityInjector) r()).inject(
					(EditProfileActivity) ha.d_2.a(this));
		}
	}
	
	//Called by the constructor to register context listeners with the superclass.
	private void registerContextListener()
	{
		addOnContextAvailableListener(new c.b_2()
		{
			@Override
			public void a(Context context)
			{
				//This line's call to inject() performs the core Hilt injection.
				inject();
			}
		});
	}
	
	protected dagger.hilt.android.internal.managers.a_2 createComponentManager()
	{
		return new dagger.hilt.android.internal.managers.a_2(this);
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return fa.a_2.a(this,
				super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public final Object r()
	{
		return getComponentManager().r();
	}
}
