package app.room.useractions;

/**
 * Holds the fully qualified class name of the audience ViewModel.
 */
public final class AudienceViewModelNames {
  /**
   * This is a plain string, so renaming that ViewModel class will not update it.
   */
  public static String getViewModelClassName() {
    return "fm.qingting.live.page.streaming.userinfo.AudienceViewModel";
  }
}
