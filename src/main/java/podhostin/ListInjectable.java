/*
 * Component contract whose inject method fills a PkListFragment's dependencies.
 */
package podhostin;

public interface ListInjectable {
    void inject(PkListFragment pkListFragment);
    
}
