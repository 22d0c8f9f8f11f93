package hostin.ui;

public interface HostinDialogInjector {
  /**
   * BaseHostDialog casts its component to this type to inject HostInDialog.
   */
  void injectHostInDialog(HostInDialog fragment);
}
