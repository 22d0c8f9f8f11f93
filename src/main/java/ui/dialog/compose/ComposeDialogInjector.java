package ui.dialog.compose;

/**
 * BaseBindingDialog casts its component to this type to inject MessageComposeDialog.
 */
public interface ComposeDialogInjector {
  void injectMessageComposeDialog(MessageComposeDialog dialog);
}
