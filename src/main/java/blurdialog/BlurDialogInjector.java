package blurdialog;

/**
 * BaseBindingDialog casts its component to this type to inject BlurDialog.
 */
public interface BlurDialogInjector {
  void injectBlurDialog(BlurDialog dialog);
}
