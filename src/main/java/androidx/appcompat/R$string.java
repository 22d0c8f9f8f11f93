/*
 * Maps each named string resource to an int identifier through static final fields, so code can
 * refer to a string resource by a named constant instead of a raw number. The class has no
 * behavior or shared state.
 */
package androidx.appcompat;

/**
 * Each field is a compile-time constant, so the compiler copies its value into any class that
 * reads it.
 */
public final class R$string {
  /**
   * From here through abc_toolbar_collapse_description, values rise by exactly one per field, from
   * 2131755022 to 2131755048, in alphabetical order of name.
   */
  public static final int abc_action_bar_home_description = 2131755022;
  
  public static final int abc_action_bar_up_description = 2131755023;
  
  public static final int abc_action_menu_overflow_description = 2131755024;
  
  public static final int abc_action_mode_done = 2131755025;
  
  public static final int abc_activity_chooser_view_see_all = 2131755026;
  
  public static final int abc_activitychooserview_choose_application = 2131755027;
  
  public static final int abc_capital_off = 2131755028;
  
  public static final int abc_capital_on = 2131755029;
  
  public static final int abc_menu_alt_shortcut_label = 2131755030;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755031;
  
  public static final int abc_menu_delete_shortcut_label = 2131755032;
  
  public static final int abc_menu_enter_shortcut_label = 2131755033;
  
  public static final int abc_menu_function_shortcut_label = 2131755034;
  
  public static final int abc_menu_meta_shortcut_label = 2131755035;
  
  public static final int abc_menu_shift_shortcut_label = 2131755036;
  
  public static final int abc_menu_space_shortcut_label = 2131755037;
  
  public static final int abc_menu_sym_shortcut_label = 2131755038;
  
  public static final int abc_prepend_shortcut_label = 2131755039;
  
  public static final int abc_search_hint = 2131755040;
  
  public static final int abc_searchview_description_clear = 2131755041;
  
  public static final int abc_searchview_description_query = 2131755042;
  
  public static final int abc_searchview_description_search = 2131755043;
  
  public static final int abc_searchview_description_submit = 2131755044;
  
  public static final int abc_searchview_description_voice = 2131755045;
  
  public static final int abc_shareactionprovider_share_with = 2131755046;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755047;
  
  public static final int abc_toolbar_collapse_description = 2131755048;
  
  /**
   * This value breaks that run: 2131756514 is 1466 above abc_toolbar_collapse_description's
   * 2131755048.
   */
  public static final int search_menu_title = 2131756514;
  
  /**
   * The private constructor stops instances from being created, so the class is reached only
   * through its static constants.
   */
  private R$string() {}
}
