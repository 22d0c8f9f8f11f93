package app.emotion;

/**
 * BaseDialogFragment casts its component to this type to inject EmotionDialog.
 */
public interface EmotionInjector {
  void injectEmotionDialog(EmotionDialog dialog);
}
