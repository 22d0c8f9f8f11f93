package app.room.useractions;

import uj.a_2;

/**
 * Provides the audience ViewModel's class name, checked to be non-null.
 */
public final class AudienceViewModelNameProvider implements a_2 {
  /**
   * Passes the fixed class name through ia.d_2.d and returns the result.
   */
  public static String getViewModelName() {
    return ia.d_2.d(AudienceViewModelNames.getViewModelClassName());
}}
