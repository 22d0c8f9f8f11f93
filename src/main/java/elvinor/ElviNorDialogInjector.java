package elvinor;

/**
 * The fragment component's injection of the fans rank dialog.
 */
public interface ElviNorDialogInjector {
    void inject(ElviNorFragment fragment);
}
