package app.room.useractions;

import javax.inject.Provider;

/**
 * Provides the audience ViewModel's class name, checked to be non-null.
 */
public final class AudienceViewModelNameProvider implements Provider {
  /**
   * Passes the fixed class name through ia.d_2.d and returns the result.
   */
  public static String getViewModelName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AudienceViewModelNames.getViewModelClassName());
}

  @Override
  public String get() {
    return getViewModelName();
  }
}
