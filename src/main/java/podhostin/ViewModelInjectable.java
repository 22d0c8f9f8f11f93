package podhostin;

/**
 * Declares the single inject overload for GarbeNiaListFragment.
 */
public interface ViewModelInjectable {
    void inject(GarbeNiaListFragment getFragment);
    
}
