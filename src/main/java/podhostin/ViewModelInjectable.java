/*
 * Component contract whose inject method fills a PodHostInListFragment's dependencies.
 */
package podhostin;

public interface ViewModelInjectable {
    void inject(PodHostInListFragment getFragment);
    
}
