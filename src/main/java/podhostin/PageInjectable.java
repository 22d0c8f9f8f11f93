/*
 * Component contract for injecting a PodHostTabsFragment; HiltBindingFragment casts its component
 * to it.
 */
package podhostin;

public interface PageInjectable {
    void inject(PodHostTabsFragment podHostTabsFragment);
    
}
