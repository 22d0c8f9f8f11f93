package podhostin;

public interface GarbeNiaDialogInjectable {
    /**
     * Called from GarbeNiaDialogBaseFragment.inject after its injected flag is set.
     */
    void inject(GarbeNiaDialog fragment);
}
