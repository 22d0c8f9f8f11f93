/*
 * Component contract whose inject method fills a PodHostInFragment's dependencies.
 */
package podhostin;

public interface ContentInjectable {
    void inject(PodHostInFragment podHostInFragment);
    
}
