/*
 * Declares 497 immutable int constants in a class that cannot be instantiated, in the shape
 * Android uses for its R.id identifiers. Each field is a compile-time constant, so a caller that
 * reads one gets the literal value copied into its own bytecode, and reading it never runs this
 * class's initialisation. There is no mutable state and no methods, so no call order matters.
 * Callers depend only on each name mapping to the same number that the packaged resources use for
 * that name.
 */
package fm.qingting.lib.zhibo;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. It works purely as a namespace, reached as R$id.NAME, or R.id.NAME through the
 * nested-class spelling. Every member is static, so nothing here ever holds per-object state.
 */
public final class R$id {
    /**
     * The fully upper-case names in this first block are separate fields from their lower-case
     * look-alikes further down, because Java identifiers are case-sensitive. For example, BOTTOM
     * is 2131296259, while bottom, declared later, is 2131296420. Choosing the wrong spelling
     * still compiles but yields a different identifier, so match the exact case of the name the
     * layout or lookup uses.
     */
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    public static final int BOTTOM = 2131296259;
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    /**
     * Mixed-case names such as Backward, Forward, FixedBehind and MatchLayout are also distinct
     * from any similarly spelled lower-case names. Backward here is 2131296262. No arithmetic
     * links it to Forward at 2131296271, so always refer to each by name.
     */
    public static final int Backward = 2131296262;
    /**
     * The values are not consecutive: Backward is 2131296262 but Clear jumps to 2131296266. Code
     * must never derive one identifier from another by adding an offset, and must not assume a
     * range of values maps one-to-one onto these fields.
     */
    public static final int Clear = 2131296266;
    public static final int FixedBehind = 2131296269;
    public static final int FixedFront = 2131296270;
    public static final int Forward = 2131296271;
    public static final int LEFT = 2131296272;
    public static final int MatchLayout = 2131296274;
    public static final int NONE = 2131296275;
    public static final int NORMAL = 2131296276;
    public static final int RIGHT = 2131296278;
    public static final int SELECT = 2131296281;
    public static final int Scale = 2131296287;
    public static final int TOP = 2131296288;
    public static final int TOP_END = 2131296289;
    public static final int TOP_START = 2131296290;
    public static final int TRIANGLE = 2131296291;
    public static final int Translate = 2131296292;
    /**
     * The numbered custom-action fields take their values in text order of the name, not numeric
     * order of the suffix. Action 0 is 2131296300 and action 1 is 2131296301, but 10 through 19
     * follow (2131296302 to 2131296311), and action 2 comes only after them at 2131296312. Looking
     * up action n as 2131296300 + n therefore fails from n = 2 onward; index them through an
     * explicit array of these fields instead.
     */
    public static final int accessibility_custom_action_0 = 2131296300;
    public static final int accessibility_custom_action_1 = 2131296301;
    public static final int accessibility_custom_action_10 = 2131296302;
    public static final int accessibility_custom_action_11 = 2131296303;
    public static final int accessibility_custom_action_12 = 2131296304;
    public static final int accessibility_custom_action_13 = 2131296305;
    public static final int accessibility_custom_action_14 = 2131296306;
    public static final int accessibility_custom_action_15 = 2131296307;
    public static final int accessibility_custom_action_16 = 2131296308;
    public static final int accessibility_custom_action_17 = 2131296309;
    public static final int accessibility_custom_action_18 = 2131296310;
    public static final int accessibility_custom_action_19 = 2131296311;
    public static final int accessibility_custom_action_2 = 2131296312;
    public static final int accessibility_custom_action_20 = 2131296313;
    public static final int accessibility_custom_action_21 = 2131296314;
    public static final int accessibility_custom_action_22 = 2131296315;
    public static final int accessibility_custom_action_23 = 2131296316;
    public static final int accessibility_custom_action_24 = 2131296317;
    public static final int accessibility_custom_action_25 = 2131296318;
    public static final int accessibility_custom_action_26 = 2131296319;
    public static final int accessibility_custom_action_27 = 2131296320;
    public static final int accessibility_custom_action_28 = 2131296321;
    public static final int accessibility_custom_action_29 = 2131296322;
    public static final int accessibility_custom_action_3 = 2131296323;
    public static final int accessibility_custom_action_30 = 2131296324;
    public static final int accessibility_custom_action_31 = 2131296325;
    public static final int accessibility_custom_action_4 = 2131296326;
    public static final int accessibility_custom_action_5 = 2131296327;
    public static final int accessibility_custom_action_6 = 2131296328;
    public static final int accessibility_custom_action_7 = 2131296329;
    public static final int accessibility_custom_action_8 = 2131296330;
    public static final int accessibility_custom_action_9 = 2131296331;
    /**
     * This field is declared after the custom actions yet holds the smaller value 2131296299. The
     * order of declarations in this class has no effect on the values. Any sorted table built from
     * these constants must sort by value rather than by position in the source.
     */
    public static final int accessibility_action_clickable_span = 2131296299;
    /**
     * Because these are static final ints initialised with literals, the Java compiler inlines
     * them at each use site. Changing a number here does not reach callers that were already
     * compiled until they are rebuilt, which is why the value must stay in step with the packaged
     * resource table.
     */
    public static final int action_bar = 2131296340;
    public static final int action_bar_activity_content = 2131296341;
    public static final int action_bar_container = 2131296342;
    public static final int action_bar_root = 2131296343;
    public static final int action_bar_spinner = 2131296344;
    public static final int action_bar_subtitle = 2131296345;
    public static final int action_bar_title = 2131296346;
    public static final int action_container = 2131296347;
    public static final int action_context_bar = 2131296348;
    public static final int action_divider = 2131296349;
    public static final int action_image = 2131296350;
    public static final int action_menu_divider = 2131296351;
    public static final int action_menu_presenter = 2131296352;
    public static final int action_mode_bar = 2131296353;
    public static final int action_mode_bar_stub = 2131296354;
    public static final int action_mode_close_button = 2131296355;
    public static final int action_text = 2131296356;
    public static final int actions = 2131296357;
    public static final int activity_chooser_view_content = 2131296358;
    /**
     * Being constant expressions, these fields are legal as case labels in a switch on an int. Two
     * labels in one switch would clash only if the fields held equal values. Keep values distinct
     * when editing, or such switches stop compiling.
     */
    public static final int add = 2131296364;
    public static final int alertTitle = 2131296367;
    public static final int animate_layout = 2131296378;
    public static final int animation_ride = 2131296379;
    public static final int async = 2131296388;
    public static final int auto = 2131296396;
    public static final int automatic = 2131296401;
    public static final int avatar = 2131296403;
    public static final int avatar_left = 2131296404;
    public static final int avatar_right = 2131296405;
    public static final int avatar_view = 2131296406;
    public static final int bg = 2131296418;
    public static final int blocking = 2131296419;
    /**
     * The lower-case bottom (2131296420) differs from BOTTOM (2131296259) declared above. Both can
     * coexist in one switch statement, since their values differ.
     */
    public static final int bottom = 2131296420;
    public static final int btn_crop = 2131296443;
    public static final int button = 2131296461;
    public static final int buttonPanel = 2131296462;
    public static final int button_wear = 2131296463;
    public static final int cancel_button = 2131296472;
    /**
     * Single-word names like center, container and content are plain field names with no grouping
     * logic behind them. The identifier for each is fixed by its own initialiser alone.
     */
    public static final int center = 2131296486;
    public static final int checkbox = 2131296499;
    public static final int checked = 2131296500;
    public static final int chip = 2131296501;
    public static final int chip_group = 2131296505;
    public static final int chronometer = 2131296506;
    public static final int cl_container = 2131296510;
    public static final int cl_fans = 2131296511;
    public static final int cl_gift = 2131296512;
    public static final int cl_medal = 2131296513;
    public static final int cl_progress = 2131296514;
    public static final int cl_text = 2131296515;
    public static final int cl_tools_left = 2131296517;
    public static final int cl_tools_right = 2131296518;
    public static final int cl_tools_use_left = 2131296519;
    public static final int clear_text = 2131296522;
    public static final int close = 2131296527;
    public static final int colon = 2131296535;
    public static final int confirm = 2131296553;
    public static final int confirm_button = 2131296554;
    public static final int container = 2131296558;
    public static final int content = 2131296560;
    public static final int contentPanel = 2131296561;
    public static final int content_container = 2131296562;
    public static final int coordinator = 2131296571;
    public static final int custom = 2131296582;
    public static final int customPanel = 2131296583;
    public static final int cut = 2131296584;
    public static final int dataBinding = 2131296585;
    public static final int data_list = 2131296586;
    public static final int date = 2131296587;
    public static final int date_picker_actions = 2131296588;
    public static final int decor_content_parent = 2131296591;
    public static final int default_activity_button = 2131296592;
    public static final int design_bottom_sheet = 2131296601;
    public static final int design_menu_item_action_area = 2131296602;
    public static final int design_menu_item_action_area_stub = 2131296603;
    public static final int design_menu_item_text = 2131296604;
    public static final int design_navigation_view = 2131296605;
    public static final int dialog_button = 2131296608;
    public static final int discount = 2131296619;
    public static final int divider = 2131296621;
    public static final int divider_line = 2131296627;
    public static final int dropdown_menu = 2131296646;
    public static final int edit_query = 2131296657;
    public static final int end = 2131296668;
    public static final int error_back = 2131296678;
    public static final int expand_activities_button = 2131296686;
    public static final int expanded_menu = 2131296688;
    public static final int fade = 2131296694;
    public static final int fill = 2131296696;
    public static final int filled = 2131296699;
    public static final int first_bg = 2131296702;
    public static final int first_name = 2131296704;
    public static final int fixed = 2131296714;
    /**
     * Note the jump from fixed (2131296714) to fl_scroll_container (2131296720): gaps of several
     * units are common throughout the list. These gaps carry no meaning that code here relies on.
     */
    public static final int fl_scroll_container = 2131296720;
    public static final int forever = 2131296725;
    public static final int ghost_view = 2131296737;
    public static final int ghost_view_holder = 2131296738;
    public static final int gift_animation_manager_loading_url = 2131296739;
    /**
     * This tag-style identifier is an ordinary int like the rest. Whatever code stores an object
     * under it must read it back with this same constant, or the lookup simply misses.
     */
    public static final int glide_custom_view_target_tag = 2131296740;
    public static final int gone = 2131296742;
    public static final int group_divider = 2131296746;
    public static final int guide_line_horizontal_avatar = 2131296752;
    public static final int guide_line_horizontal_avatar_bottom = 2131296753;
    public static final int guide_line_vertical = 2131296754;
    public static final int hardware = 2131296758;
    public static final int home = 2131296770;
    public static final int icon = 2131296779;
    public static final int icon_group = 2131296782;
    public static final int image = 2131296800;
    public static final int img = 2131296807;
    public static final int img_bg = 2131296818;
    public static final int img_btn_bg = 2131296819;
    public static final int img_close = 2131296820;
    public static final int img_icon = 2131296830;
    public static final int img_ride = 2131296847;
    public static final int indexBar = 2131296855;
    public static final int info = 2131296859;
    public static final int invisible = 2131296868;
    public static final int italic = 2131296874;
    public static final int item_touch_helper_previous_elevation = 2131296884;
    /**
     * The avatar-related constants (iv_avatar, iv_avatar_1, iv_avatar_2, iv_avatar_left,
     * iv_avatar_right) hold 2131296891 through 2131296895 in a row. That adjacency holds only for
     * this run, so it is no licence to compute them by offset.
     */
    public static final int iv_avatar = 2131296891;
    public static final int iv_avatar_1 = 2131296892;
    public static final int iv_avatar_2 = 2131296893;
    public static final int iv_avatar_left = 2131296894;
    public static final int iv_avatar_right = 2131296895;
    public static final int iv_bg = 2131296897;
    public static final int iv_bg_top = 2131296898;
    public static final int iv_close = 2131296900;
    public static final int iv_gift = 2131296906;
    public static final int iv_gift_1 = 2131296907;
    public static final int iv_gift_2 = 2131296908;
    public static final int iv_gift_3 = 2131296909;
    public static final int iv_head_bg = 2131296911;
    public static final int iv_index = 2131296912;
    public static final int iv_left_rank_1 = 2131296913;
    public static final int iv_left_rank_2 = 2131296914;
    public static final int iv_left_rank_3 = 2131296915;
    public static final int iv_level = 2131296916;
    public static final int iv_level_right = 2131296917;
    public static final int iv_medal_1 = 2131296918;
    public static final int iv_medal_2 = 2131296919;
    public static final int iv_medal_3 = 2131296920;
    public static final int iv_redirect = 2131296926;
    public static final int iv_right_rank_1 = 2131296928;
    public static final int iv_right_rank_2 = 2131296929;
    public static final int iv_right_rank_3 = 2131296930;
    public static final int iv_score_left = 2131296931;
    public static final int iv_score_right = 2131296932;
    public static final int iv_tool_border = 2131296935;
    public static final int iv_tool_border_right = 2131296936;
    public static final int iv_trend = 2131296937;
    public static final int iv_week_rank_icon = 2131296939;
    public static final int labeled = 2131296945;
    public static final int layout_btn = 2131296950;
    public static final int layout_container = 2131296952;
    public static final int layout_empty = 2131296955;
    public static final int layout_empty_all = 2131296956;
    public static final int layout_indicator = 2131296961;
    public static final int layout_more = 2131296965;
    public static final int layout_name = 2131296967;
    public static final int layout_radio = 2131296972;
    public static final int layout_radio_all = 2131296973;
    public static final int layout_refresh = 2131296974;
    public static final int layout_ride = 2131296975;
    public static final int layout_state = 2131296980;
    /**
     * left (2131296984) is a separate constant from LEFT (2131296272). The case of the first
     * letter alone decides which identifier a caller gets.
     */
    public static final int left = 2131296984;
    public static final int line1 = 2131296992;
    public static final int line3 = 2131296993;
    public static final int linear = 2131296994;
    public static final int list = 2131296998;
    public static final int listMode = 2131296999;
    public static final int list_barrier = 2131297003;
    public static final int list_item = 2131297005;
    public static final int list_layout = 2131297006;
    public static final int live_show_big_anim_barrage = 2131297011;
    public static final int live_show_big_anim_barrage_reward_image = 2131297012;
    public static final int live_show_big_anim_barrage_reward_num_sign = 2131297013;
    public static final int live_show_big_anim_barrage_reward_num_text = 2131297014;
    public static final int live_show_big_anim_barrage_reward_text = 2131297015;
    public static final int live_show_big_anim_barrage_user_image = 2131297016;
    public static final int live_show_big_anim_barrage_user_text = 2131297017;
    public static final int live_show_big_anim_barrage_with_bg = 2131297018;
    public static final int live_show_big_anim_layout_content = 2131297019;
    public static final int live_show_big_anim_layout_content_lottie = 2131297020;
    public static final int ll_buttons = 2131297024;
    public static final int ll_tap = 2131297028;
    public static final int lottie_blue = 2131297034;
    public static final int lottie_layer_name = 2131297035;
    public static final int lottie_pink = 2131297036;
    public static final int lottie_smoke = 2131297037;
    public static final int lottie_win = 2131297038;
    public static final int mask = 2131297048;
    public static final int masked = 2131297049;
    public static final int message = 2131297080;
    public static final int mini = 2131297086;
    public static final int month_grid = 2131297090;
    public static final int month_navigation_bar = 2131297091;
    public static final int month_navigation_fragment_toggle = 2131297092;
    public static final int month_navigation_next = 2131297093;
    public static final int month_navigation_previous = 2131297094;
    public static final int month_title = 2131297095;
    public static final int mtrl_calendar_day_selector_frame = 2131297099;
    public static final int mtrl_calendar_days_of_week = 2131297100;
    public static final int mtrl_calendar_frame = 2131297101;
    public static final int mtrl_calendar_main_pane = 2131297102;
    public static final int mtrl_calendar_months = 2131297103;
    public static final int mtrl_calendar_selection_frame = 2131297104;
    public static final int mtrl_calendar_text_input_frame = 2131297105;
    public static final int mtrl_calendar_year_selector_frame = 2131297106;
    public static final int mtrl_card_checked_layer_id = 2131297107;
    public static final int mtrl_child_content_container = 2131297108;
    public static final int mtrl_internal_children_alpha_tag = 2131297109;
    public static final int mtrl_picker_fullscreen = 2131297111;
    public static final int mtrl_picker_header = 2131297112;
    public static final int mtrl_picker_header_selection_text = 2131297113;
    public static final int mtrl_picker_header_title_and_selection = 2131297114;
    public static final int mtrl_picker_header_toggle = 2131297115;
    public static final int mtrl_picker_text_input_date = 2131297116;
    public static final int mtrl_picker_text_input_range_end = 2131297117;
    public static final int mtrl_picker_text_input_range_start = 2131297118;
    public static final int mtrl_picker_title_text = 2131297119;
    public static final int multiply = 2131297121;
    public static final int name = 2131297124;
    public static final int name_view = 2131297128;
    public static final int navigation_header_container = 2131297133;
    public static final int nobility_invite_layout = 2131297147;
    /**
     * none (2131297148) and NONE (2131296275) are distinct, as are normal (2131297149) and NORMAL
     * (2131296276) just below. Comparisons with == match only the exact field that was used.
     */
    public static final int none = 2131297148;
    public static final int normal = 2131297149;
    public static final int notification_background = 2131297152;
    public static final int notification_main_column = 2131297157;
    public static final int notification_main_column_container = 2131297158;
    public static final int off = 2131297200;
    public static final int on = 2131297202;
    public static final int onAttachStateChangeListener = 2131297203;
    public static final int onDateChanged = 2131297204;
    public static final int option_list = 2131297206;
    public static final int outline = 2131297214;
    public static final int p_rank = 2131297219;
    public static final int packed = 2131297220;
    public static final int parallax = 2131297221;
    public static final int parent = 2131297222;
    public static final int parentPanel = 2131297223;
    public static final int parent_matrix = 2131297225;
    public static final int password_toggle = 2131297228;
    public static final int percent = 2131297233;
    public static final int pin = 2131297243;
    public static final int preview = 2131297269;
    public static final int price = 2131297271;
    public static final int progress = 2131297276;
    public static final int progress_bar = 2131297277;
    public static final int progress_circular = 2131297278;
    public static final int progress_horizontal = 2131297279;
    public static final int radio = 2131297307;
    public static final int radio_all = 2131297308;
    public static final int radio_day = 2131297309;
    public static final int radio_hour = 2131297310;
    public static final int radio_week = 2131297311;
    /**
     * recyclerView (2131297587) and recycler_view (2131297594) are two different fields whose
     * names differ only in style. Swapping one for the other compiles silently but targets a
     * different identifier.
     */
    public static final int recyclerView = 2131297587;
    public static final int recycler_fans = 2131297591;
    public static final int recycler_fans_all = 2131297592;
    public static final int recycler_view = 2131297594;
    public static final int red_man_layout = 2131297596;
    public static final int regulation = 2131297602;
    public static final int regulation_divider = 2131297603;
    public static final int regulation_layout = 2131297604;
    public static final int regulation_title = 2131297605;
    public static final int restart = 2131297613;
    public static final int reverse = 2131297616;
    /**
     * right (2131297620) is distinct from RIGHT (2131296278), following the same case-sensitive
     * rule as left, top and bottom.
     */
    public static final int right = 2131297620;
    public static final int right_icon = 2131297622;
    public static final int right_side = 2131297624;
    public static final int room_status = 2131297631;
    public static final int room_status_1 = 2131297632;
    public static final int room_status_2 = 2131297633;
    public static final int room_status_3 = 2131297634;
    public static final int rounded = 2131297637;
    public static final int rtv_msg_tip = 2131297639;
    public static final int rv_data = 2131297640;
    public static final int save_non_transition_alpha = 2131297647;
    public static final int save_overlay_view = 2131297648;
    /**
     * scale (2131297650) differs from Scale (2131296287) declared near the top. Keep the
     * capitalisation the referencing code expects.
     */
    public static final int scale = 2131297650;
    public static final int screen = 2131297653;
    public static final int scrollIndicatorDown = 2131297656;
    public static final int scrollIndicatorUp = 2131297657;
    public static final int scrollView = 2131297658;
    public static final int scroll_container = 2131297659;
    public static final int scrollable = 2131297662;
    public static final int search_badge = 2131297663;
    public static final int search_bar = 2131297664;
    public static final int search_button = 2131297665;
    public static final int search_close_btn = 2131297666;
    public static final int search_edit_frame = 2131297667;
    public static final int search_go_btn = 2131297668;
    public static final int search_mag_icon = 2131297672;
    public static final int search_plate = 2131297673;
    public static final int search_src_text = 2131297674;
    public static final int search_voice_btn = 2131297675;
    public static final int second_bg = 2131297678;
    public static final int second_name = 2131297679;
    public static final int select_dialog_listview = 2131297686;
    public static final int select_img = 2131297687;
    public static final int selected = 2131297689;
    public static final int shortcut = 2131297701;
    public static final int slide = 2131297710;
    public static final int snackbar_action = 2131297712;
    public static final int snackbar_text = 2131297713;
    public static final int software = 2131297716;
    public static final int space_id = 2131297719;
    public static final int spacer = 2131297720;
    public static final int split_action_bar = 2131297724;
    public static final int spread = 2131297725;
    public static final int spread_inside = 2131297726;
    public static final int src_atop = 2131297729;
    public static final int src_in = 2131297730;
    public static final int src_over = 2131297731;
    public static final int srl_classics_arrow = 2131297732;
    public static final int srl_classics_center = 2131297733;
    public static final int srl_classics_progress = 2131297734;
    public static final int srl_classics_title = 2131297735;
    public static final int srl_classics_update = 2131297736;
    public static final int start = 2131297740;
    public static final int state_layout = 2131297747;
    public static final int stretch = 2131297754;
    public static final int submenuarrow = 2131297758;
    public static final int submit_area = 2131297760;
    public static final int tabMode = 2131297772;
    public static final int tab_layout = 2131297773;
    /**
     * The tag-prefixed constants are plain ints like every other field. Their only contract is
     * that writer and reader of a tagged value use the same field, and they share a numeric space
     * with the others without colliding.
     */
    public static final int tag_accessibility_actions = 2131297774;
    public static final int tag_accessibility_clickable_spans = 2131297775;
    public static final int tag_accessibility_heading = 2131297776;
    public static final int tag_accessibility_pane_title = 2131297777;
    public static final int tag_screen_reader_focusable = 2131297782;
    public static final int tag_transition_group = 2131297784;
    public static final int tag_unhandled_key_event_manager = 2131297785;
    public static final int tag_unhandled_key_listeners = 2131297786;
    public static final int test_checkbox_android_button_tint = 2131297789;
    public static final int test_checkbox_app_button_tint = 2131297790;
    public static final int text = 2131297793;
    public static final int text2 = 2131297794;
    public static final int textSpacerNoButtons = 2131297796;
    public static final int textSpacerNoTitle = 2131297797;
    public static final int textWatcher = 2131297800;
    public static final int text_input_end_icon = 2131297804;
    public static final int text_input_start_icon = 2131297806;
    public static final int textinput_counter = 2131297813;
    public static final int textinput_error = 2131297814;
    public static final int textinput_helper_text = 2131297815;
    public static final int third_bg = 2131297825;
    public static final int third_name = 2131297826;
    public static final int time = 2131297829;
    public static final int tip_txt = 2131297834;
    public static final int title = 2131297835;
    public static final int titleDividerNoCustom = 2131297837;
    public static final int title_template = 2131297854;
    public static final int title_txt = 2131297856;
    public static final int tool_bar = 2131297862;
    /**
     * top (2131297867) is distinct from TOP (2131296288), and TOP_START and TOP_END have no
     * lower-case counterparts in this class.
     */
    public static final int top = 2131297867;
    public static final int topPanel = 2131297868;
    public static final int touch_outside = 2131297874;
    public static final int transition_current_scene = 2131297881;
    public static final int transition_layout_save = 2131297882;
    public static final int transition_position = 2131297883;
    public static final int transition_scene_layoutid_cache = 2131297884;
    public static final int transition_transform = 2131297885;
    /**
     * The tv_-prefixed run is long and alphabetised by name, which again means values grow with
     * the text sort. For example, tv_claim_count is 2131297896 and tv_close is 2131297898, with no
     * field between them here.
     */
    public static final int tv_claim_count = 2131297896;
    public static final int tv_close = 2131297898;
    public static final int tv_continuing = 2131297905;
    public static final int tv_contribute = 2131297906;
    public static final int tv_contribute_title = 2131297907;
    public static final int tv_countdown = 2131297909;
    public static final int tv_direction = 2131297914;
    public static final int tv_fans_count = 2131297931;
    public static final int tv_fans_count_text = 2131297932;
    public static final int tv_fans_count_typeface = 2131297933;
    public static final int tv_fans_text = 2131297934;
    public static final int tv_follow = 2131297936;
    public static final int tv_gift_count_typeface = 2131297938;
    public static final int tv_gift_num = 2131297939;
    public static final int tv_gift_text = 2131297940;
    public static final int tv_gift_total = 2131297941;
    public static final int tv_id_left = 2131297946;
    public static final int tv_id_right = 2131297947;
    public static final int tv_index = 2131297948;
    public static final int tv_left_name = 2131297952;
    public static final int tv_medal_count_typeface = 2131297955;
    public static final int tv_medal_text = 2131297956;
    public static final int tv_medal_total = 2131297957;
    public static final int tv_message = 2131297959;
    public static final int tv_mine = 2131297960;
    public static final int tv_name = 2131297961;
    public static final int tv_nickname_left = 2131297962;
    public static final int tv_nickname_right = 2131297963;
    public static final int tv_other_id = 2131297969;
    public static final int tv_podcaster_name = 2131297973;
    public static final int tv_point_1 = 2131297974;
    public static final int tv_point_2 = 2131297975;
    public static final int tv_recommend = 2131297980;
    public static final int tv_right_name = 2131297983;
    public static final int tv_room_id = 2131297984;
    public static final int tv_scroll = 2131297990;
    public static final int tv_tab_title = 2131297994;
    public static final int tv_title = 2131297999;
    public static final int tv_title_prefix = 2131298000;
    public static final int tv_use_count_down = 2131298004;
    public static final int tv_use_props = 2131298005;
    public static final int txt_btn = 2131298020;
    public static final int txt_come = 2131298027;
    public static final int txt_content_one = 2131298030;
    public static final int txt_content_two = 2131298031;
    public static final int txt_footer = 2131298040;
    public static final int txt_label_one = 2131298047;
    public static final int txt_label_two = 2131298048;
    public static final int txt_msg = 2131298053;
    public static final int txt_name = 2131298054;
    public static final int txt_title = 2131298080;
    public static final int unchecked = 2131298209;
    public static final int uniform = 2131298211;
    public static final int unit = 2131298212;
    public static final int unlabeled = 2131298213;
    public static final int up = 2131298214;
    public static final int vi_bg = 2131298236;
    public static final int vi_bg_left = 2131298237;
    public static final int vi_bg_right = 2131298238;
    public static final int vi_border = 2131298239;
    public static final int vi_border_bottom = 2131298240;
    public static final int vi_bottom_border = 2131298242;
    public static final int vi_bottom_rank = 2131298243;
    public static final int vi_icons = 2131298245;
    public static final int vi_score = 2131298246;
    public static final int vi_score_left_container = 2131298247;
    public static final int vi_score_right_container = 2131298248;
    public static final int vi_space = 2131298249;
    public static final int vi_title_bg = 2131298250;
    public static final int view_offset_helper = 2131298266;
    /**
     * view_pager (2131298267) and viewPager (2131298257) are different constants ten apart. The
     * camel-case one is declared two lines later despite its smaller value.
     */
    public static final int view_pager = 2131298267;
    public static final int view_refresh = 2131298268;
    /**
     * viewPager and view_more are out of ascending order relative to view_refresh (2131298268).
     * This confirms once more that declaration position has no bearing on the assigned numbers.
     */
    public static final int viewPager = 2131298257;
    public static final int view_more = 2131298264;
    public static final int visible = 2131298277;
    public static final int words_list = 2131298292;
    public static final int wrap = 2131298293;
    /**
     * wrap_content holds the largest value in the class, 2131298294, and the smallest is BLOCK at
     * 2131296257. Every value is positive and below Integer.MAX_VALUE (2147483647), so none can
     * equal a negative sentinel such as -1 or overflow an int.
     */
    public static final int wrap_content = 2131298294;

    /**
     * An empty private constructor blocks instantiation from outside, including through
     * reflection-free code paths. Nothing inside the class calls it either, so no instance ever
     * exists.
     */
    private R$id() {
    }
}
