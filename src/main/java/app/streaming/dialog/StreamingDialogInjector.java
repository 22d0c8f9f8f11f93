package app.streaming.dialog;

public interface StreamingDialogInjector {
  /**
   * BaseDialogFragment casts its component to this type to inject GeneralCardDialog.
   */
  void injectGeneralCardDialog(GeneralCardDialog fragment);
}
