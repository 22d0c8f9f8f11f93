package hostin.ui;

public interface HostinInjector {
  /**
   * BaseTipDialog casts its component to this type to inject HostInTimeTipDialog.
   */
  void injectHostInTimeTipDialog(HostInTimeTipDialog fragment);
}
