/*
 * The type that PodHostInDialogBaseFragment casts its component to when injecting the dialog.
 */
package podhostin;

public interface PodHostInDialogInjectable {
    void inject(PodHostInDialog fragment);
}
