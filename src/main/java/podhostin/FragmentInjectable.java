/*
 * Component contract for injecting a RandomCallDialog; HiltBindingListFragment casts its component
 * to it.
 */
package podhostin;

public interface FragmentInjectable {
    void inject(RandomCallDialog randomCallDialog);
    
}
