/*
 * Component contract for injecting a PodHostInInvitationDialog; HiltBindingSheetFragment casts its
 * component to it.
 */
package podhostin;

public interface SheetInjectable {
    void inject(PodHostInInvitationDialog podHostInInvitationDialog);
    
}
