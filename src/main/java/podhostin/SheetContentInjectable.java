/*
 * Component contract for injecting a PodHostInSearchFragment; HiltBindingPageFragment casts its
 * component to it.
 */
package podhostin;

public interface SheetContentInjectable {
    void inject(PodHostInSearchFragment podHostInSearchFragment);
    
}
