package podhostin;

/**
 * Declares the single inject overload for GarbeNiaFragment.
 */
public interface ContentInjectable {
    void inject(GarbeNiaFragment garbeNiaFragment);
    
}
