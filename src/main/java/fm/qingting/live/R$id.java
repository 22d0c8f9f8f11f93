/*
 * Declares 2044 public int constants with values that run without gaps from 0x7f090000 to
 * 0x7f0907fb. Each name's value is the base 0x7f090000 plus that name's 0-based position when all
 * names are sorted by raw character code. The class never reads or changes its own fields. Each
 * field is a compile-time constant, so any class that uses one gets the number copied into it at
 * compile time. The final modifier and the private constructor leave the class as a holder of
 * constants that no one can create or extend.
 */
package fm.qingting.live;

/**
 * Every value shares the upper 16 bits 0x7f09, so only the low 16 bits tell two fields apart.
 * These run from 0x0000 to 0x07fb, well below 0xffff, so the count never spills into the upper
 * half. The top byte is 0x7f, so every value is below Integer.MAX_VALUE and is a positive int: no
 * field equals 0 or -1. Because the fields are constant expressions, each can serve as a case
 * label in a switch. A class compiled against these numbers keeps its copies until it is
 * recompiled.
 */
public final class R$id {
  /**
   * Entry 0: 0x7f090000 minus the base is 0, making this the first field. Uppercase letters (0x41
   * to 0x5A) have lower codes than lowercase ones (0x61 to 0x7A). So all 39 names that start with
   * a capital, from this one through ZFACE_STROKE at 0x26, come before every lowercase name. The
   * value is still nonzero as an int, because the base alone is far from 0.
   */
  public static final int ALT = 0x7f090000;

  public static final int BLOCK = 0x7f090001;

  public static final int BOTH = 0x7f090002;

  public static final int BOTTOM = 0x7f090003;

  /**
   * BOTTOM (0x03), BOTTOM_END (0x04) and BOTTOM_START (0x05) show two ordering rules. A name that
   * is a prefix of another comes first. After the shared "BOTTOM_", 'E' (0x45) sorts before 'S'
   * (0x53), so the value order is alphabetical and says nothing about meaning.
   */
  public static final int BOTTOM_END = 0x7f090004;

  public static final int BOTTOM_START = 0x7f090005;

  /**
   * Backward gets 0x06, right after BOTTOM_START, because its second character 'a' (0x61) sorts
   * above the 'O' (0x4F) in BOTTOM. The sort compares raw codes and does not ignore case. A name
   * that begins with a capital and continues in lowercase therefore lands after every all-caps
   * name that shares its first letter.
   */
  public static final int Backward = 0x7f090006;

  /**
   * C (0x07), CE (0x08), CTRL (0x09) and Clear (0x0a) follow the same rules. C is a prefix of the
   * others, so it comes first. 'E' (0x45) is below 'T' (0x54), which puts CE before CTRL. 'T' is
   * below 'l' (0x6C), which puts CTRL before Clear. Clear (0x7f09000a) and the lowercase clear
   * (0x7f090109) are two separate fields with different numbers.
   */
  public static final int C = 0x7f090007;

  public static final int CE = 0x7f090008;

  public static final int CTRL = 0x7f090009;

  public static final int Clear = 0x7f09000a;

  public static final int EC = 0x7f09000b;

  public static final int FUNCTION = 0x7f09000c;

  public static final int FixedBehind = 0x7f09000d;

  public static final int FixedFront = 0x7f09000e;

  public static final int Forward = 0x7f09000f;

  /**
   * LEFT is 0x7f090010, and the lowercase left further down is 0x7f0902d8. Java identifiers are
   * case-sensitive, so the two names are distinct fields, 0x2c8 (712) entries apart. Code that
   * uses one cannot be switched to the other by changing case without also getting a different
   * number.
   */
  public static final int LEFT = 0x7f090010;

  public static final int META = 0x7f090011;

  public static final int MatchLayout = 0x7f090012;

  public static final int NONE = 0x7f090013;

  /**
   * NORMAL is 0x7f090014 and normal is 0x7f09037d. The gap is 0x369, that is 873 entries. A
   * reference has to use the exact case of the name it needs, because the two values never match
   * in an equality test or a switch.
   */
  public static final int NORMAL = 0x7f090014;

  public static final int NO_DEBUG = 0x7f090015;

  /**
   * RIGHT is 0x7f090016, while right is 0x7f090554 and sits among the lowercase names. The
   * capitalized spelling is 22 entries from the base. The lowercase one is 1364 entries from it,
   * because all lowercase names sort after every uppercase-initial name.
   */
  public static final int RIGHT = 0x7f090016;

  public static final int SC = 0x7f090017;

  public static final int SCE = 0x7f090018;

  public static final int SELECT = 0x7f090019;

  public static final int SHIFT = 0x7f09001a;

  public static final int SHOW_ALL = 0x7f09001b;

  public static final int SHOW_PATH = 0x7f09001c;

  public static final int SHOW_PROGRESS = 0x7f09001d;

  public static final int SYM = 0x7f09001e;

  /**
   * Scale is 0x7f09001f, at entry 31. It sorts after SYM because 'Y' (0x59) in SYM is below 'c'
   * (0x63) in Scale. The lowercase scale is a different field, 0x7f090572. Likewise TOP (0x20)
   * differs from top (0x64b), and TRIANGLE (0x23) from triangle (0x65e).
   */
  public static final int Scale = 0x7f09001f;

  public static final int TOP = 0x7f090020;

  public static final int TOP_END = 0x7f090021;

  public static final int TOP_START = 0x7f090022;

  public static final int TRIANGLE = 0x7f090023;

  public static final int Translate = 0x7f090024;

  public static final int ZFACE_FILL = 0x7f090025;

  public static final int ZFACE_STROKE = 0x7f090026;

  /**
   * 0x27 is 39, so this is the 40th field and the first whose name starts with a lowercase letter.
   * The 39 entries 0x00 through 0x26 are exactly the names that begin with a capital. From here
   * on, names run in code order through 'z'.
   */
  public static final int ac_iv_search_loading = 0x7f090027;

  public static final int ac_ll_filter_view = 0x7f090028;

  public static final int accelerate = 0x7f090029;

  public static final int accept = 0x7f09002a;

  public static final int accessibility_action_clickable_span = 0x7f09002b;

  /**
   * The 32 suffixes 0 to 31 are compared character by character, not as numbers. That gives the
   * order _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, _4 to _9. For example, _0 is 0x2c, but
   * _0 + 2 is 0x2e, which belongs to _10. _2 is 0x38, right after _19 at 0x37. A value for a given
   * suffix cannot be computed by adding the suffix to the _0 value.
   */
  public static final int accessibility_custom_action_0 = 0x7f09002c;

  public static final int accessibility_custom_action_1 = 0x7f09002d;

  public static final int accessibility_custom_action_10 = 0x7f09002e;

  public static final int accessibility_custom_action_11 = 0x7f09002f;

  public static final int accessibility_custom_action_12 = 0x7f090030;

  public static final int accessibility_custom_action_13 = 0x7f090031;

  public static final int accessibility_custom_action_14 = 0x7f090032;

  public static final int accessibility_custom_action_15 = 0x7f090033;

  public static final int accessibility_custom_action_16 = 0x7f090034;

  public static final int accessibility_custom_action_17 = 0x7f090035;

  public static final int accessibility_custom_action_18 = 0x7f090036;

  public static final int accessibility_custom_action_19 = 0x7f090037;

  /**
   * Here the suffix order breaks from numeric order. _2 gets 0x7f090038 because "2" sorts after
   * "19". The block then continues _20 through _29 (0x39 to 0x42) before _3 at 0x43. The last
   * entry, _9, gets 0x4b, the 32nd value counting from 0x2c.
   */
  public static final int accessibility_custom_action_2 = 0x7f090038;

  public static final int accessibility_custom_action_20 = 0x7f090039;

  public static final int accessibility_custom_action_21 = 0x7f09003a;

  public static final int accessibility_custom_action_22 = 0x7f09003b;

  public static final int accessibility_custom_action_23 = 0x7f09003c;

  public static final int accessibility_custom_action_24 = 0x7f09003d;

  public static final int accessibility_custom_action_25 = 0x7f09003e;

  public static final int accessibility_custom_action_26 = 0x7f09003f;

  public static final int accessibility_custom_action_27 = 0x7f090040;

  public static final int accessibility_custom_action_28 = 0x7f090041;

  public static final int accessibility_custom_action_29 = 0x7f090042;

  public static final int accessibility_custom_action_3 = 0x7f090043;

  public static final int accessibility_custom_action_30 = 0x7f090044;

  public static final int accessibility_custom_action_31 = 0x7f090045;

  public static final int accessibility_custom_action_4 = 0x7f090046;

  public static final int accessibility_custom_action_5 = 0x7f090047;

  public static final int accessibility_custom_action_6 = 0x7f090048;

  public static final int accessibility_custom_action_7 = 0x7f090049;

  public static final int accessibility_custom_action_8 = 0x7f09004a;

  public static final int accessibility_custom_action_9 = 0x7f09004b;

  public static final int account = 0x7f09004c;

  public static final int act_divider = 0x7f09004d;

  public static final int act_recycler = 0x7f09004e;

  /**
   * action (0x4f), action0 (0x50), actionDown (0x51), actionDownUp (0x52), actionUp (0x53) and
   * action_bar (0x54) show the full code ladder. Digits (0x30 to 0x39) sort below capitals,
   * capitals below '_' (0x5F), and '_' below lowercase letters. That is also why action_text
   * (0x64) comes just before actions (0x65).
   */
  public static final int action = 0x7f09004f;

  public static final int action0 = 0x7f090050;

  public static final int actionDown = 0x7f090051;

  public static final int actionDownUp = 0x7f090052;

  public static final int actionUp = 0x7f090053;

  public static final int action_bar = 0x7f090054;

  public static final int action_bar_activity_content = 0x7f090055;

  public static final int action_bar_container = 0x7f090056;

  public static final int action_bar_root = 0x7f090057;

  public static final int action_bar_spinner = 0x7f090058;

  public static final int action_bar_subtitle = 0x7f090059;

  public static final int action_bar_title = 0x7f09005a;

  public static final int action_container = 0x7f09005b;

  public static final int action_context_bar = 0x7f09005c;

  public static final int action_divider = 0x7f09005d;

  public static final int action_image = 0x7f09005e;

  public static final int action_menu_divider = 0x7f09005f;

  public static final int action_menu_presenter = 0x7f090060;

  public static final int action_mode_bar = 0x7f090061;

  public static final int action_mode_bar_stub = 0x7f090062;

  public static final int action_mode_close_button = 0x7f090063;

  public static final int action_text = 0x7f090064;

  public static final int actions = 0x7f090065;

  public static final int activity_chooser_view_content = 0x7f090066;

  /**
   * The five ad_ names take 0x67 to 0x6b. add comes right after at 0x6c, because after the shared
   * "ad" the '_' (0x5F) is lower than 'd' (0x64). Names that share a prefix stay together only as
   * long as their next character keeps them together in code order.
   */
  public static final int ad_external_link = 0x7f090067;

  public static final int ad_launch = 0x7f090068;

  public static final int ad_remaining = 0x7f090069;

  public static final int ad_skip_time = 0x7f09006a;

  public static final int ad_text = 0x7f09006b;

  public static final int add = 0x7f09006c;

  public static final int album = 0x7f09006d;

  public static final int album_layout = 0x7f09006e;

  public static final int alertTitle = 0x7f09006f;

  public static final int aligned = 0x7f090070;

  public static final int all = 0x7f090071;

  public static final int allStates = 0x7f090072;

  public static final int allsize_textview = 0x7f090073;

  public static final int always = 0x7f090074;

  public static final int anchor = 0x7f090075;

  public static final int anchor_point = 0x7f090076;

  public static final int androidx_compose_ui_view_composition_context = 0x7f090077;

  public static final int animateToEnd = 0x7f090078;

  public static final int animateToStart = 0x7f090079;

  public static final int animate_layout = 0x7f09007a;

  public static final int animation_ride = 0x7f09007b;

  public static final int antiClockwise = 0x7f09007c;

  public static final int anticipate = 0x7f09007d;

  public static final int appsize_textview = 0x7f09007e;

  public static final int arc = 0x7f09007f;

  public static final int arrow = 0x7f090080;

  public static final int arrow_old = 0x7f090081;

  public static final int artist = 0x7f090082;

  public static final int asConfigured = 0x7f090083;

  public static final int async = 0x7f090084;

  public static final int audio_list_empty = 0x7f090085;

  public static final int audio_play_view = 0x7f090086;

  public static final int audio_progress = 0x7f090087;

  /**
   * authImageView (0x88) and authImg (0x89) come before auth_img (0x8a) and auth_img_pdf (0x8b),
   * because 'I' is lower than '_'. Between the first two, the characters after "authIm" decide:
   * 'a' is below 'g'. authImg and auth_img are separate fields one apart, so mixing up the
   * spellings gives a neighbouring but different number.
   */
  public static final int authImageView = 0x7f090088;

  public static final int authImg = 0x7f090089;

  public static final int auth_img = 0x7f09008a;

  public static final int auth_img_pdf = 0x7f09008b;

  public static final int auto = 0x7f09008c;

  public static final int autoComplete = 0x7f09008d;

  public static final int autoCompleteToEnd = 0x7f09008e;

  public static final int autoCompleteToStart = 0x7f09008f;

  public static final int auto_center = 0x7f090090;

  public static final int automatic = 0x7f090091;

  /**
   * av is 0x92 and sits between automatic (0x91) and avatar (0x93). "au" sorts below "av", and a
   * name that is a prefix of another comes before it. Short names are not grouped apart; they fall
   * wherever their characters put them.
   */
  public static final int av = 0x7f090092;

  public static final int avatar = 0x7f090093;

  public static final int avatar_left = 0x7f090094;

  public static final int avatar_right = 0x7f090095;

  public static final int avatar_view = 0x7f090096;

  public static final int back = 0x7f090097;

  public static final int back_to_home = 0x7f090098;

  public static final int background = 0x7f090099;

  public static final int banner = 0x7f09009a;

  public static final int bar_content = 0x7f09009b;

  public static final int barrier = 0x7f09009c;

  public static final int baseline = 0x7f09009d;

  public static final int basic_controls = 0x7f09009e;

  public static final int beginOnFirstDraw = 0x7f09009f;

  public static final int beginning = 0x7f0900a0;

  public static final int bestChoice = 0x7f0900a1;

  public static final int bg = 0x7f0900a2;

  public static final int blocking = 0x7f0900a3;

  /**
   * bottom is 0x7f0900a4, entry 164, while BOTTOM is 0x7f090003. The two differ by 0xa1, that is
   * 161. The capitalized group takes its place before every lowercase name, so the lowercase
   * spelling lands far later even though both spell the same word.
   */
  public static final int bottom = 0x7f0900a4;

  public static final int bottom_bar = 0x7f0900a5;

  public static final int bottom_bar_background = 0x7f0900a6;

  public static final int bottom_bar_left = 0x7f0900a7;

  public static final int bottom_divider = 0x7f0900a8;

  public static final int bounce = 0x7f0900a9;

  public static final int bounceBoth = 0x7f0900aa;

  public static final int bounceEnd = 0x7f0900ab;

  public static final int bounceStart = 0x7f0900ac;

  public static final int box_avatar = 0x7f0900ad;

  /**
   * The five bt_ names (0xae to 0xb2) come before the 26 btn_ names (0xb3 to 0xcc), because '_'
   * (0x5F) is lower than 'n' (0x6E). button follows at 0xcd, because at the third character 't' in
   * "btn" is below 'u' in "but". A prefix search over these names has to match "bt_" and "btn_"
   * separately.
   */
  public static final int bt_by_step = 0x7f0900ae;

  public static final int bt_cancel = 0x7f0900af;

  public static final int bt_combine = 0x7f0900b0;

  public static final int bt_delete = 0x7f0900b1;

  public static final int bt_select = 0x7f0900b2;

  public static final int btn_admin = 0x7f0900b3;

  public static final int btn_at = 0x7f0900b4;

  public static final int btn_block_chat = 0x7f0900b5;

  public static final int btn_block_enter = 0x7f0900b6;

  public static final int btn_cancel = 0x7f0900b7;

  public static final int btn_check_proration = 0x7f0900b8;

  public static final int btn_check_proration_old = 0x7f0900b9;

  public static final int btn_confirm = 0x7f0900ba;

  public static final int btn_crop = 0x7f0900bb;

  public static final int btn_edit = 0x7f0900bc;

  public static final int btn_layout = 0x7f0900bd;

  public static final int btn_letter = 0x7f0900be;

  public static final int btn_login = 0x7f0900bf;

  public static final int btn_more = 0x7f0900c0;

  public static final int btn_pub = 0x7f0900c1;

  public static final int btn_quit_with_status = 0x7f0900c2;

  public static final int btn_record = 0x7f0900c3;

  public static final int btn_refresh = 0x7f0900c4;

  public static final int btn_remove = 0x7f0900c5;

  public static final int btn_retry = 0x7f0900c6;

  public static final int btn_send_captcha = 0x7f0900c7;

  public static final int btn_show_password = 0x7f0900c8;

  public static final int btn_submit = 0x7f0900c9;

  public static final int btn_use_default_cover = 0x7f0900ca;

  public static final int btn_verify = 0x7f0900cb;

  public static final int btn_with_status = 0x7f0900cc;

  public static final int button = 0x7f0900cd;

  public static final int buttonPanel = 0x7f0900ce;

  public static final int button_wear = 0x7f0900cf;

  public static final int buttons = 0x7f0900d0;

  public static final int cache_measures = 0x7f0900d1;

  public static final int callMeasure = 0x7f0900d2;

  /**
   * cameraSurfaceView gets 0xd3 and camera_mask gets 0xd4. The capital 'S' (0x53) sorts below '_'
   * (0x5F), so a name with a camel-case continuation comes before one with an underscore
   * continuation from the same stem.
   */
  public static final int cameraSurfaceView = 0x7f0900d3;

  public static final int camera_mask = 0x7f0900d4;

  public static final int cancel = 0x7f0900d5;

  public static final int cancel_action = 0x7f0900d6;

  public static final int cancel_bg = 0x7f0900d7;

  public static final int cancel_button = 0x7f0900d8;

  public static final int cancel_imageview = 0x7f0900d9;

  public static final int capture_layout = 0x7f0900da;

  public static final int card = 0x7f0900db;

  public static final int card_back_sample = 0x7f0900dc;

  public static final int card_divider = 0x7f0900dd;

  public static final int card_frond_back = 0x7f0900de;

  public static final int card_type = 0x7f0900df;

  public static final int card_type_divider = 0x7f0900e0;

  public static final int card_view = 0x7f0900e1;

  public static final int carryVelocity = 0x7f0900e2;

  public static final int catalog_listview = 0x7f0900e3;

  public static final int catalog_window = 0x7f0900e4;

  public static final int cb_agreement = 0x7f0900e5;

  /**
   * center (0xe6) leads a run of seven ending at center_view_background (0xec). centerCrop and
   * centerInside come before center_horizontal because capitals precede '_'. Within the underscore
   * names, 'h' < 'v' orders the rest, and center_view precedes center_view_background because it
   * is a prefix of it.
   */
  public static final int center = 0x7f0900e6;

  public static final int centerCrop = 0x7f0900e7;

  public static final int centerInside = 0x7f0900e8;

  public static final int center_horizontal = 0x7f0900e9;

  public static final int center_vertical = 0x7f0900ea;

  public static final int center_view = 0x7f0900eb;

  public static final int center_view_background = 0x7f0900ec;

  public static final int chain = 0x7f0900ed;

  public static final int chains = 0x7f0900ee;

  public static final int charm_container = 0x7f0900ef;

  public static final int charm_rank_view = 0x7f0900f0;

  /**
   * check (0xf1), check_btn (0xf2) and checkbox (0xf3) follow the rule that '_' is below 'b'.
   * checked (0xf4) comes after checkbox because 'b' is below 'e'. chip through chip_group then
   * takes 0xf5 to 0xf9, with chip1 to chip3 ahead of chip_group because digits precede '_'.
   */
  public static final int check = 0x7f0900f1;

  public static final int check_btn = 0x7f0900f2;

  public static final int checkbox = 0x7f0900f3;

  public static final int checked = 0x7f0900f4;

  public static final int chip = 0x7f0900f5;

  public static final int chip1 = 0x7f0900f6;

  public static final int chip2 = 0x7f0900f7;

  public static final int chip3 = 0x7f0900f8;

  public static final int chip_group = 0x7f0900f9;

  public static final int chronometer = 0x7f0900fa;

  public static final int circle = 0x7f0900fb;

  public static final int circle_center = 0x7f0900fc;

  /**
   * The cl_ run goes from 0xfd to 0x107 and crosses the byte boundary: cl_fans is 0xff and cl_gift
   * is 0x100. The low 16 bits keep counting with no reset or gap at 0x100, so cl_gift is simply
   * the 257th field.
   */
  public static final int cl_bottom = 0x7f0900fd;

  public static final int cl_container = 0x7f0900fe;

  public static final int cl_fans = 0x7f0900ff;

  /**
   * 0x7f090100 minus the base is 256, so exactly 256 fields sort before this one. The same
   * arithmetic turns any value into a position: hms_progress_bar at 0x200 is entry 512, and
   * proration_layout at 0x400 is entry 1024.
   */
  public static final int cl_gift = 0x7f090100;

  public static final int cl_medal = 0x7f090101;

  public static final int cl_progress = 0x7f090102;

  public static final int cl_text = 0x7f090103;

  public static final int cl_title = 0x7f090104;

  public static final int cl_tools_left = 0x7f090105;

  public static final int cl_tools_right = 0x7f090106;

  public static final int cl_tools_use_left = 0x7f090107;

  public static final int classify = 0x7f090108;

  public static final int clear = 0x7f090109;

  public static final int clear_text = 0x7f09010a;

  public static final int clip_horizontal = 0x7f09010b;

  public static final int clip_vertical = 0x7f09010c;

  public static final int cloak_img = 0x7f09010d;

  public static final int clockwise = 0x7f09010e;

  public static final int close = 0x7f09010f;

  public static final int close_toyger_btn = 0x7f090110;

  public static final int closest = 0x7f090111;

  public static final int code = 0x7f090112;

  public static final int code_divider = 0x7f090113;

  public static final int code_title = 0x7f090114;

  public static final int collapseActionView = 0x7f090115;

  public static final int collect_anchor = 0x7f090116;

  public static final int colon = 0x7f090117;

  /**
   * column_divider1 to column_divider5 take 0x118 to 0x11c in a row. With only single-digit
   * suffixes, code order matches number order, so the value for suffix n is 0x7f090118 + (n - 1).
   * For example, n = 4 gives 0x7f09011b. That shortcut holds only while no suffix reaches two
   * digits.
   */
  public static final int column_divider1 = 0x7f090118;

  public static final int column_divider2 = 0x7f090119;

  public static final int column_divider3 = 0x7f09011a;

  public static final int column_divider4 = 0x7f09011b;

  public static final int column_divider5 = 0x7f09011c;

  /**
   * The seven comm_alert_ names fill 0x11d to 0x123. The order is button_1, button_2, cancel,
   * confirm, confirm1, message_text, title_text. confirm1 follows confirm because confirm is its
   * prefix, and both come before message_text because 'c' is lower than 'm'.
   */
  public static final int comm_alert_button_1 = 0x7f09011d;

  public static final int comm_alert_button_2 = 0x7f09011e;

  public static final int comm_alert_cancel = 0x7f09011f;

  public static final int comm_alert_confirm = 0x7f090120;

  public static final int comm_alert_confirm1 = 0x7f090121;

  public static final int comm_alert_message_text = 0x7f090122;

  public static final int comm_alert_title_text = 0x7f090123;

  public static final int comment_anchor = 0x7f090124;

  public static final int commodity_rl = 0x7f090125;

  public static final int compose = 0x7f090126;

  public static final int compose_view_saveable_id_tag = 0x7f090127;

  public static final int compressVideoBar = 0x7f090128;

  public static final int confirm = 0x7f090129;

  public static final int confirm_button = 0x7f09012a;

  public static final int confirm_divider = 0x7f09012b;

  public static final int congratulation = 0x7f09012c;

  public static final int constraint = 0x7f09012d;

  public static final int container = 0x7f09012e;

  public static final int container_edit = 0x7f09012f;

  public static final int content = 0x7f090130;

  public static final int contentPanel = 0x7f090131;

  public static final int content_container = 0x7f090132;

  public static final int content_layout = 0x7f090133;

  public static final int content_primary = 0x7f090134;

  public static final int content_stub = 0x7f090135;

  public static final int content_textview = 0x7f090136;

  public static final int contiguous = 0x7f090137;

  public static final int continuousVelocity = 0x7f090138;

  public static final int conversation = 0x7f090139;

  public static final int conversationlist = 0x7f09013a;

  public static final int coordinator = 0x7f09013b;

  public static final int cos = 0x7f09013c;

  public static final int count_down_view = 0x7f09013d;

  public static final int countdown = 0x7f09013e;

  public static final int counterclockwise = 0x7f09013f;

  public static final int cover = 0x7f090140;

  public static final int cover_guide_layout = 0x7f090141;

  public static final int credit_code = 0x7f090142;

  public static final int credit_code_divider = 0x7f090143;

  public static final int credit_code_title = 0x7f090144;

  public static final int currentState = 0x7f090145;

  public static final int custom = 0x7f090146;

  public static final int customPanel = 0x7f090147;

  public static final int cut = 0x7f090148;

  public static final int dataBinding = 0x7f090149;

  public static final int data_list = 0x7f09014a;

  public static final int date = 0x7f09014b;

  public static final int date_picker_actions = 0x7f09014c;

  public static final int decelerate = 0x7f09014d;

  public static final int decelerateAndComplete = 0x7f09014e;

  public static final int decor_content_parent = 0x7f09014f;

  public static final int default_activity_button = 0x7f090150;

  public static final int delete = 0x7f090151;

  public static final int deltaRelative = 0x7f090152;

  public static final int department = 0x7f090153;

  public static final int department_divider = 0x7f090154;

  public static final int department_name = 0x7f090155;

  public static final int dependency_ordering = 0x7f090156;

  public static final int desc = 0x7f090157;

  public static final int description = 0x7f090158;

  public static final int design_bottom_sheet = 0x7f090159;

  public static final int design_menu_item_action_area = 0x7f09015a;

  public static final int design_menu_item_action_area_stub = 0x7f09015b;

  public static final int design_menu_item_text = 0x7f09015c;

  public static final int design_navigation_view = 0x7f09015d;

  public static final int detail = 0x7f09015e;

  public static final int details = 0x7f09015f;

  public static final int dialog_button = 0x7f090160;

  public static final int dialog_desc = 0x7f090161;

  public static final int dialog_title = 0x7f090162;

  public static final int dimensions = 0x7f090163;

  public static final int direct = 0x7f090164;

  public static final int disableHome = 0x7f090165;

  public static final int disableIntraAutoTransition = 0x7f090166;

  public static final int disablePostScroll = 0x7f090167;

  public static final int disableScroll = 0x7f090168;

  public static final int disable_enter = 0x7f090169;

  public static final int disable_time = 0x7f09016a;

  public static final int discount = 0x7f09016b;

  public static final int disjoint = 0x7f09016c;

  /**
   * divider (0x16d), divider1 (0x16e) and divider2 (0x16f) come before divider_book (0x170)
   * through divider_vertical (0x17c), because digits sort below '_'. The run holds 16 consecutive
   * values, and divider_vertical, the last, is 0x7f09017c.
   */
  public static final int divider = 0x7f09016d;

  public static final int divider1 = 0x7f09016e;

  public static final int divider2 = 0x7f09016f;

  public static final int divider_book = 0x7f090170;

  public static final int divider_classify = 0x7f090171;

  public static final int divider_des = 0x7f090172;

  public static final int divider_line = 0x7f090173;

  public static final int divider_nick_name = 0x7f090174;

  public static final int divider_password = 0x7f090175;

  public static final int divider_phone = 0x7f090176;

  public static final int divider_program = 0x7f090177;

  public static final int divider_time = 0x7f090178;

  public static final int divider_title = 0x7f090179;

  public static final int divider_type = 0x7f09017a;

  public static final int divider_verify_code = 0x7f09017b;

  public static final int divider_vertical = 0x7f09017c;

  public static final int download_info_progress = 0x7f09017d;

  /**
   * The eight drag names take 0x17e to 0x185 in the code order of the capital letter that follows
   * "drag": A, C, D, E, L, R, S, U. dragClockwise is 0x17f and dragAnticlockwise is 0x17e, so the
   * values say nothing about direction.
   */
  public static final int dragAnticlockwise = 0x7f09017e;

  public static final int dragClockwise = 0x7f09017f;

  public static final int dragDown = 0x7f090180;

  public static final int dragEnd = 0x7f090181;

  public static final int dragLeft = 0x7f090182;

  public static final int dragRight = 0x7f090183;

  public static final int dragStart = 0x7f090184;

  public static final int dragUp = 0x7f090185;

  public static final int dropdown_menu = 0x7f090186;

  public static final int duration_options = 0x7f090187;

  public static final int easeIn = 0x7f090188;

  public static final int easeInOut = 0x7f090189;

  public static final int easeOut = 0x7f09018a;

  public static final int east = 0x7f09018b;

  public static final int edit = 0x7f09018c;

  /**
   * editText is 0x18d, while edit_text is 0x193, six entries later. edit is 0x18c, just before
   * editText, because it is a prefix of it. Both spellings are separate fields, and the six
   * underscore names edit_nick_name through edit_title sit between edit_text's neighbours.
   */
  public static final int editText = 0x7f09018d;

  public static final int edit_nick_name = 0x7f09018e;

  public static final int edit_password = 0x7f09018f;

  public static final int edit_phone = 0x7f090190;

  public static final int edit_query = 0x7f090191;

  public static final int edit_search = 0x7f090192;

  public static final int edit_text = 0x7f090193;

  public static final int edit_title = 0x7f090194;

  public static final int edit_verify_code = 0x7f090195;

  public static final int elastic = 0x7f090196;

  public static final int embedded_transport_controls = 0x7f090197;

  public static final int empty = 0x7f090198;

  public static final int empty_txt = 0x7f090199;

  public static final int empty_view = 0x7f09019a;

  public static final int enable_service_text = 0x7f09019b;

  public static final int end = 0x7f09019c;

  public static final int endTime = 0x7f09019d;

  public static final int endToStart = 0x7f09019e;

  public static final int end_padder = 0x7f09019f;

  public static final int enter = 0x7f0901a0;

  public static final int enterAlways = 0x7f0901a1;

  public static final int enterAlwaysCollapsed = 0x7f0901a2;

  public static final int enter_animation = 0x7f0901a3;

  public static final int equalizer_view = 0x7f0901a4;

  public static final int error = 0x7f0901a5;

  public static final int error_back = 0x7f0901a6;

  public static final int error_refresh = 0x7f0901a7;

  public static final int error_txt = 0x7f0901a8;

  public static final int et_captcha = 0x7f0901a9;

  public static final int et_des = 0x7f0901aa;

  public static final int et_title = 0x7f0901ab;

  public static final int evaluate_text = 0x7f0901ac;

  public static final int exitUntilCollapsed = 0x7f0901ad;

  public static final int expand_activities_button = 0x7f0901ae;

  public static final int expand_value = 0x7f0901af;

  public static final int expanded_menu = 0x7f0901b0;

  public static final int expression = 0x7f0901b1;

  public static final int ext_common_phrases = 0x7f0901b2;

  public static final int ext_main_bar = 0x7f0901b3;

  public static final int extra_controls = 0x7f0901b4;

  public static final int faceAvatar = 0x7f0901b5;

  public static final int fade = 0x7f0901b6;

  public static final int ffwd = 0x7f0901b7;

  public static final int fill = 0x7f0901b8;

  public static final int fill_horizontal = 0x7f0901b9;

  public static final int fill_vertical = 0x7f0901ba;

  public static final int filled = 0x7f0901bb;

  public static final int first_answer = 0x7f0901bc;

  public static final int first_answer_max_progress = 0x7f0901bd;

  public static final int first_bg = 0x7f0901be;

  public static final int first_margin = 0x7f0901bf;

  public static final int first_name = 0x7f0901c0;

  public static final int first_question = 0x7f0901c1;

  public static final int first_question_rv = 0x7f0901c2;

  /**
   * fitCenter (0x1c3), fitEnd, fitStart, fitToContents, fitX (0x1c7), fitXY (0x1c8) and fitY
   * (0x1c9) sort by their first capital, then by length. fitX comes before fitXY as its prefix,
   * and fitXY before fitY because 'X' (0x58) is below 'Y' (0x59).
   */
  public static final int fitCenter = 0x7f0901c3;

  public static final int fitEnd = 0x7f0901c4;

  public static final int fitStart = 0x7f0901c5;

  public static final int fitToContents = 0x7f0901c6;

  public static final int fitX = 0x7f0901c7;

  public static final int fitXY = 0x7f0901c8;

  public static final int fitY = 0x7f0901c9;

  public static final int fixed = 0x7f0901ca;

  public static final int fl_content = 0x7f0901cb;

  public static final int fl_fragment = 0x7f0901cc;

  public static final int fl_link_save = 0x7f0901cd;

  public static final int fl_receiver_fire = 0x7f0901ce;

  public static final int fl_report = 0x7f0901cf;

  public static final int fl_scroll_container = 0x7f0901d0;

  public static final int fl_send_fire = 0x7f0901d1;

  public static final int flip = 0x7f0901d2;

  public static final int floating = 0x7f0901d3;

  public static final int follow = 0x7f0901d4;

  public static final int forever = 0x7f0901d5;

  public static final int forget_pwd = 0x7f0901d6;

  public static final int fouce_view = 0x7f0901d7;

  public static final int fragment_container_view_tag = 0x7f0901d8;

  public static final int fragment_view = 0x7f0901d9;

  public static final int frame_container = 0x7f0901da;

  public static final int frost = 0x7f0901db;

  public static final int full_transport_controls = 0x7f0901dc;

  public static final int fullscreen = 0x7f0901dd;

  public static final int func = 0x7f0901de;

  public static final int function_gridview = 0x7f0901df;

  public static final int get_code = 0x7f0901e0;

  public static final int ghost_view = 0x7f0901e1;

  public static final int ghost_view_holder = 0x7f0901e2;

  public static final int gift_animation_manager_loading_url = 0x7f0901e3;

  public static final int glide_custom_view_target_tag = 0x7f0901e4;

  public static final int go_logoff = 0x7f0901e5;

  public static final int gone = 0x7f0901e6;

  public static final int graph = 0x7f0901e7;

  public static final int graph_wrap = 0x7f0901e8;

  public static final int gridlist = 0x7f0901e9;

  public static final int group_divider = 0x7f0901ea;

  public static final int grouping = 0x7f0901eb;

  public static final int groups = 0x7f0901ec;

  public static final int guid_web_page = 0x7f0901ed;

  /**
   * guide is 0x1ee. The guide_line names take 0x1ef to 0x1f2, and guideline follows at 0x1f3
   * because '_' is below 'l'. guildRV (0x1f4) and guild_name (0x1f5) come after, since "guil" is
   * above "guid". guide_line and guideline are two different fields, four entries apart.
   */
  public static final int guide = 0x7f0901ee;

  public static final int guide_line = 0x7f0901ef;

  public static final int guide_line_horizontal_avatar = 0x7f0901f0;

  public static final int guide_line_horizontal_avatar_bottom = 0x7f0901f1;

  public static final int guide_line_vertical = 0x7f0901f2;

  public static final int guideline = 0x7f0901f3;

  public static final int guildRV = 0x7f0901f4;

  public static final int guild_name = 0x7f0901f5;

  public static final int hardware = 0x7f0901f6;

  public static final int header_title = 0x7f0901f7;

  public static final int hide_in_inspector_tag = 0x7f0901f8;

  public static final int hideable = 0x7f0901f9;

  public static final int hint = 0x7f0901fa;

  public static final int hint_text = 0x7f0901fb;

  public static final int hint_title = 0x7f0901fc;

  public static final int history = 0x7f0901fd;

  public static final int history_rc = 0x7f0901fe;

  public static final int hms_message_text = 0x7f0901ff;

  /**
   * 0x7f090200 minus the base is 0x200, that is 512, so 512 names sort before this one. The second
   * character of "hms" is 'm', which places it after "hint" and "history" ('i') and before "home"
   * ('o').
   */
  public static final int hms_progress_bar = 0x7f090200;

  public static final int hms_progress_text = 0x7f090201;

  public static final int home = 0x7f090202;

  public static final int homeAsUp = 0x7f090203;

  public static final int honorRequest = 0x7f090204;

  public static final int horizontal_only = 0x7f090205;

  public static final int hostin_barrier = 0x7f090206;

  public static final int hostin_container = 0x7f090207;

  public static final int hostin_view = 0x7f090208;

  /**
   * iOSLoadingView gets 0x209, between hostin_view (0x208) and ic_collapse (0x20a). The names are
   * compared character by character: 'i' matches, then 'O' (0x4F) is below 'c' (0x63). So this
   * name opens the 'i' section even though its later letters would place it elsewhere in a
   * case-insensitive sort.
   */
  public static final int iOSLoadingView = 0x7f090209;

  public static final int ic_collapse = 0x7f09020a;

  public static final int icon = 0x7f09020b;

  public static final int icon_collect = 0x7f09020c;

  public static final int icon_comment = 0x7f09020d;

  public static final int icon_group = 0x7f09020e;

  public static final int icon_menu = 0x7f09020f;

  public static final int icon_notice = 0x7f090210;

  public static final int icon_password = 0x7f090211;

  public static final int icon_phone = 0x7f090212;

  public static final int icon_supplement = 0x7f090213;

  public static final int icon_view = 0x7f090214;

  public static final int icon_warn = 0x7f090215;

  public static final int id_back_title = 0x7f090216;

  public static final int id_back_title_img = 0x7f090217;

  public static final int id_back_title_img_title_sample = 0x7f090218;

  public static final int id_front_title = 0x7f090219;

  public static final int id_front_title_img = 0x7f09021a;

  public static final int id_front_title_img_title_sample = 0x7f09021b;

  public static final int id_view = 0x7f09021c;

  public static final int ifRoom = 0x7f09021d;

  public static final int ignore = 0x7f09021e;

  public static final int ignoreRequest = 0x7f09021f;

  /**
   * image is 0x220, imageView is 0x221 and image_first_question_1 is 0x222. The capital 'V' sorts
   * before '_', so the camel-case name sits between the bare stem and the underscore names, as in
   * the other stems.
   */
  public static final int image = 0x7f090220;

  public static final int imageView = 0x7f090221;

  public static final int image_first_question_1 = 0x7f090222;

  public static final int image_layout = 0x7f090223;

  public static final int image_line = 0x7f090224;

  public static final int image_photo = 0x7f090225;

  public static final int image_switch = 0x7f090226;

  /**
   * img is 0x227. The 45 img_ names take 0x228 (img_add) through 0x254 (img_stage_livness).
   * img_avatar is 0x22b and img_avatar_1 to _3 follow at 0x22c to 0x22e. There the suffix digits
   * happen to run in numeric order, because each is a single digit.
   */
  public static final int img = 0x7f090227;

  public static final int img_add = 0x7f090228;

  public static final int img_arrow = 0x7f090229;

  public static final int img_audition = 0x7f09022a;

  public static final int img_avatar = 0x7f09022b;

  public static final int img_avatar_1 = 0x7f09022c;

  public static final int img_avatar_2 = 0x7f09022d;

  public static final int img_avatar_3 = 0x7f09022e;

  public static final int img_back = 0x7f09022f;

  public static final int img_bar = 0x7f090230;

  public static final int img_barrage = 0x7f090231;

  public static final int img_bg = 0x7f090232;

  public static final int img_btn_bg = 0x7f090233;

  public static final int img_close = 0x7f090234;

  public static final int img_cover = 0x7f090235;

  public static final int img_crop = 0x7f090236;

  public static final int img_cut = 0x7f090237;

  public static final int img_detail = 0x7f090238;

  public static final int img_edit = 0x7f090239;

  public static final int img_empty = 0x7f09023a;

  public static final int img_finish = 0x7f09023b;

  public static final int img_gift = 0x7f09023c;

  public static final int img_head = 0x7f09023d;

  public static final int img_icon = 0x7f09023e;

  public static final int img_id = 0x7f09023f;

  public static final int img_left = 0x7f090240;

  public static final int img_mode = 0x7f090241;

  public static final int img_multi = 0x7f090242;

  public static final int img_ocr_identity_take_photo_require = 0x7f090243;

  public static final int img_ocr_loading = 0x7f090244;

  public static final int img_ocr_take_photo_require = 0x7f090245;

  public static final int img_org = 0x7f090246;

  public static final int img_person = 0x7f090247;

  public static final int img_play = 0x7f090248;

  public static final int img_rank_1 = 0x7f090249;

  public static final int img_rank_2 = 0x7f09024a;

  public static final int img_rank_3 = 0x7f09024b;

  public static final int img_record = 0x7f09024c;

  public static final int img_rerecord = 0x7f09024d;

  public static final int img_reward_avatar = 0x7f09024e;

  public static final int img_ride = 0x7f09024f;

  public static final int img_right = 0x7f090250;

  public static final int img_save = 0x7f090251;

  public static final int img_stage_idcard_back = 0x7f090252;

  public static final int img_stage_idcard_front = 0x7f090253;

  public static final int img_stage_livness = 0x7f090254;

  public static final int immediateStop = 0x7f090255;

  public static final int included = 0x7f090256;

  public static final int indexBar = 0x7f090257;

  public static final int index_bar = 0x7f090258;

  public static final int index_total = 0x7f090259;

  public static final int indicator = 0x7f09025a;

  public static final int info = 0x7f09025b;

  public static final int input = 0x7f09025c;

  public static final int input_confirm = 0x7f09025d;

  public static final int input_length = 0x7f09025e;

  public static final int input_new = 0x7f09025f;

  public static final int input_old = 0x7f090260;

  public static final int inspection_slot_table_set = 0x7f090261;

  public static final int intro = 0x7f090262;

  public static final int introduction = 0x7f090263;

  public static final int invisible = 0x7f090264;

  public static final int invite = 0x7f090265;

  public static final int invite_interval = 0x7f090266;

  public static final int invite_time = 0x7f090267;

  public static final int inward = 0x7f090268;

  public static final int ip_location = 0x7f090269;

  public static final int italic = 0x7f09026a;

  public static final int item1 = 0x7f09026b;

  public static final int item2 = 0x7f09026c;

  public static final int item3 = 0x7f09026d;

  public static final int item4 = 0x7f09026e;

  public static final int item_avatar = 0x7f09026f;

  public static final int item_desc = 0x7f090270;

  public static final int item_divider = 0x7f090271;

  public static final int item_gender = 0x7f090272;

  public static final int item_name = 0x7f090273;

  public static final int item_touch_helper_previous_elevation = 0x7f090274;

  /**
   * iv (0x275), iv1 (0x276), iv2 (0x277), iv3 (0x278), ivIcon (0x279) and iv_action (0x27a) show
   * the digit, capital, underscore order once more. The 51 iv_ names then fill 0x27a to 0x2ac,
   * ending with iv_yes at 0x7f0902ac.
   */
  public static final int iv = 0x7f090275;

  public static final int iv1 = 0x7f090276;

  public static final int iv2 = 0x7f090277;

  public static final int iv3 = 0x7f090278;

  public static final int ivIcon = 0x7f090279;

  public static final int iv_action = 0x7f09027a;

  /**
   * iv_avatar is 0x27b, and iv_avatar_1 (0x27c) and iv_avatar_2 (0x27d) come before iv_avatar_left
   * (0x27e). Digits sort below lowercase letters, so numbered variants of a stem precede its
   * worded variants.
   */
  public static final int iv_avatar = 0x7f09027b;

  public static final int iv_avatar_1 = 0x7f09027c;

  public static final int iv_avatar_2 = 0x7f09027d;

  public static final int iv_avatar_left = 0x7f09027e;

  public static final int iv_avatar_right = 0x7f09027f;

  public static final int iv_back = 0x7f090280;

  public static final int iv_bg = 0x7f090281;

  public static final int iv_bg_top = 0x7f090282;

  public static final int iv_chat = 0x7f090283;

  public static final int iv_close = 0x7f090284;

  public static final int iv_complete = 0x7f090285;

  public static final int iv_end_avatar = 0x7f090286;

  public static final int iv_end_close = 0x7f090287;

  public static final int iv_end_logo = 0x7f090288;

  public static final int iv_follow = 0x7f090289;

  public static final int iv_gift = 0x7f09028a;

  public static final int iv_gift_1 = 0x7f09028b;

  public static final int iv_gift_2 = 0x7f09028c;

  public static final int iv_gift_3 = 0x7f09028d;

  public static final int iv_guest_empty = 0x7f09028e;

  public static final int iv_head_bg = 0x7f09028f;

  public static final int iv_index = 0x7f090290;

  public static final int iv_left_rank_1 = 0x7f090291;

  public static final int iv_left_rank_2 = 0x7f090292;

  public static final int iv_left_rank_3 = 0x7f090293;

  public static final int iv_level = 0x7f090294;

  public static final int iv_level_right = 0x7f090295;

  public static final int iv_medal_1 = 0x7f090296;

  public static final int iv_medal_2 = 0x7f090297;

  public static final int iv_medal_3 = 0x7f090298;

  public static final int iv_no = 0x7f090299;

  public static final int iv_play = 0x7f09029a;

  public static final int iv_receiver_fire = 0x7f09029b;

  public static final int iv_reco = 0x7f09029c;

  public static final int iv_record = 0x7f09029d;

  public static final int iv_redirect = 0x7f09029e;

  public static final int iv_reject = 0x7f09029f;

  public static final int iv_right_rank_1 = 0x7f0902a0;

  public static final int iv_right_rank_2 = 0x7f0902a1;

  public static final int iv_right_rank_3 = 0x7f0902a2;

  public static final int iv_score_left = 0x7f0902a3;

  public static final int iv_score_right = 0x7f0902a4;

  public static final int iv_send_fire = 0x7f0902a5;

  public static final int iv_sort = 0x7f0902a6;

  public static final int iv_tool_border = 0x7f0902a7;

  public static final int iv_tool_border_right = 0x7f0902a8;

  public static final int iv_trend = 0x7f0902a9;

  public static final int iv_voice_level = 0x7f0902aa;

  public static final int iv_week_rank_icon = 0x7f0902ab;

  public static final int iv_yes = 0x7f0902ac;

  public static final int jumpToEnd = 0x7f0902ad;

  public static final int jumpToStart = 0x7f0902ae;

  public static final int la_image = 0x7f0902af;

  public static final int label_text = 0x7f0902b0;

  public static final int labeled = 0x7f0902b1;

  /**
   * layout is 0x2b2, and the layout_ names run from layout_agree (0x2b3) to layout_title (0x2d7):
   * 37 consecutive values. left follows at 0x2d8, because "la" is below "le". This lowercase left
   * is a separate field from LEFT, which is 0x7f090010.
   */
  public static final int layout = 0x7f0902b2;

  public static final int layout_agree = 0x7f0902b3;

  public static final int layout_album = 0x7f0902b4;

  public static final int layout_avatar = 0x7f0902b5;

  public static final int layout_btn = 0x7f0902b6;

  public static final int layout_cancel = 0x7f0902b7;

  public static final int layout_container = 0x7f0902b8;

  public static final int layout_content = 0x7f0902b9;

  public static final int layout_desc = 0x7f0902ba;

  public static final int layout_empty = 0x7f0902bb;

  public static final int layout_empty_all = 0x7f0902bc;

  public static final int layout_first = 0x7f0902bd;

  public static final int layout_first_answer = 0x7f0902be;

  public static final int layout_guide = 0x7f0902bf;

  public static final int layout_head = 0x7f0902c0;

  public static final int layout_indicator = 0x7f0902c1;

  public static final int layout_intro = 0x7f0902c2;

  public static final int layout_label = 0x7f0902c3;

  public static final int layout_left = 0x7f0902c4;

  public static final int layout_more = 0x7f0902c5;

  public static final int layout_music = 0x7f0902c6;

  public static final int layout_name = 0x7f0902c7;

  public static final int layout_play = 0x7f0902c8;

  public static final int layout_position = 0x7f0902c9;

  public static final int layout_praise = 0x7f0902ca;

  public static final int layout_praise_area = 0x7f0902cb;

  public static final int layout_radio = 0x7f0902cc;

  public static final int layout_radio_all = 0x7f0902cd;

  public static final int layout_refresh = 0x7f0902ce;

  public static final int layout_ride = 0x7f0902cf;

  public static final int layout_right = 0x7f0902d0;

  public static final int layout_second = 0x7f0902d1;

  public static final int layout_second_anwser = 0x7f0902d2;

  public static final int layout_sns = 0x7f0902d3;

  public static final int layout_state = 0x7f0902d4;

  public static final int layout_third = 0x7f0902d5;

  public static final int layout_third_anwser = 0x7f0902d6;

  public static final int layout_title = 0x7f0902d7;

  public static final int left = 0x7f0902d8;

  public static final int leftToRight = 0x7f0902d9;

  public static final int legacy = 0x7f0902da;

  public static final int letter = 0x7f0902db;

  public static final int level_layout = 0x7f0902dc;

  public static final int licenseImageView = 0x7f0902dd;

  public static final int licenseImg = 0x7f0902de;

  public static final int license_img = 0x7f0902df;

  public static final int line1 = 0x7f0902e0;

  public static final int line3 = 0x7f0902e1;

  public static final int linear = 0x7f0902e2;

  public static final int linearlayout = 0x7f0902e3;

  public static final int link1 = 0x7f0902e4;

  public static final int link2 = 0x7f0902e5;

  public static final int list = 0x7f0902e6;

  public static final int listMode = 0x7f0902e7;

  public static final int list_anima_notice = 0x7f0902e8;

  public static final int list_anima_reward = 0x7f0902e9;

  public static final int list_barrage = 0x7f0902ea;

  public static final int list_barrier = 0x7f0902eb;

  public static final int list_error = 0x7f0902ec;

  public static final int list_item = 0x7f0902ed;

  public static final int list_layout = 0x7f0902ee;

  public static final int list_loading = 0x7f0902ef;

  public static final int list_search = 0x7f0902f0;

  public static final int list_view_pager = 0x7f0902f1;

  /**
   * live is 0x2f2. The ten live_show_big_anim_ names take 0x2f3 to 0x2fc, each longer name placed
   * after the one it extends. For example, live_show_big_anim_barrage (0x2f3) comes before
   * live_show_big_anim_barrage_reward_image (0x2f4).
   */
  public static final int live = 0x7f0902f2;

  public static final int live_show_big_anim_barrage = 0x7f0902f3;

  public static final int live_show_big_anim_barrage_reward_image = 0x7f0902f4;

  public static final int live_show_big_anim_barrage_reward_num_sign = 0x7f0902f5;

  public static final int live_show_big_anim_barrage_reward_num_text = 0x7f0902f6;

  public static final int live_show_big_anim_barrage_reward_text = 0x7f0902f7;

  public static final int live_show_big_anim_barrage_user_image = 0x7f0902f8;

  public static final int live_show_big_anim_barrage_user_text = 0x7f0902f9;

  public static final int live_show_big_anim_barrage_with_bg = 0x7f0902fa;

  public static final int live_show_big_anim_layout_content = 0x7f0902fb;

  public static final int live_show_big_anim_layout_content_lottie = 0x7f0902fc;

  /**
   * llPageNumber (0x2fd) and llTabContainer (0x2fe) come before ll_bottom (0x2ff), because
   * capitals sort below '_'. ll_buttons, two entries later, sits exactly at 0x300, entry 768, in
   * the same unbroken count.
   */
  public static final int llPageNumber = 0x7f0902fd;

  public static final int llTabContainer = 0x7f0902fe;

  public static final int ll_bottom = 0x7f0902ff;

  public static final int ll_buttons = 0x7f090300;

  public static final int ll_check = 0x7f090301;

  public static final int ll_layout = 0x7f090302;

  public static final int ll_message_check = 0x7f090303;

  public static final int ll_tap = 0x7f090304;

  public static final int loading = 0x7f090305;

  public static final int loading_view = 0x7f090306;

  public static final int logo = 0x7f090307;

  public static final int logoff_container = 0x7f090308;

  /**
   * lottie (0x309) and its five underscore variants run to lottie_win (0x30e) in a row. They sort
   * by the letter after the underscore: b, l, p, s, w. Adding or removing one of these names would
   * not change the rule that each value equals base plus sorted position.
   */
  public static final int lottie = 0x7f090309;

  public static final int lottie_blue = 0x7f09030a;

  public static final int lottie_layer_name = 0x7f09030b;

  public static final int lottie_pink = 0x7f09030c;

  public static final int lottie_smoke = 0x7f09030d;

  public static final int lottie_win = 0x7f09030e;

  public static final int m_back_line = 0x7f09030f;

  public static final int m_bar_root_view = 0x7f090310;

  public static final int m_bottom_bar = 0x7f090311;

  public static final int m_root_view = 0x7f090312;

  public static final int m_top_bar = 0x7f090313;

  public static final int m_top_bar_layout = 0x7f090314;

  public static final int main_text = 0x7f090315;

  public static final int manage_blacklist = 0x7f090316;

  public static final int margin = 0x7f090317;

  public static final int mask = 0x7f090318;

  public static final int masked = 0x7f090319;

  public static final int match_constraint = 0x7f09031a;

  public static final int match_parent = 0x7f09031b;

  /**
   * The 19 material_ names fill 0x31c to 0x32e without a gap. material_clock_ names come before
   * material_hour_ ones because 'c' is below 'h'. material_timepicker_cancel_button (0x328) is the
   * first of six material_timepicker_ names.
   */
  public static final int material_clock_display = 0x7f09031c;

  public static final int material_clock_face = 0x7f09031d;

  public static final int material_clock_hand = 0x7f09031e;

  public static final int material_clock_period_am_button = 0x7f09031f;

  public static final int material_clock_period_pm_button = 0x7f090320;

  public static final int material_clock_period_toggle = 0x7f090321;

  public static final int material_hour_text_input = 0x7f090322;

  public static final int material_hour_tv = 0x7f090323;

  public static final int material_label = 0x7f090324;

  public static final int material_minute_text_input = 0x7f090325;

  public static final int material_minute_tv = 0x7f090326;

  public static final int material_textinput_timepicker = 0x7f090327;

  public static final int material_timepicker_cancel_button = 0x7f090328;

  public static final int material_timepicker_container = 0x7f090329;

  public static final int material_timepicker_edit_text = 0x7f09032a;

  public static final int material_timepicker_mode_button = 0x7f09032b;

  public static final int material_timepicker_ok_button = 0x7f09032c;

  public static final int material_timepicker_view = 0x7f09032d;

  public static final int material_value_index = 0x7f09032e;

  public static final int matrix = 0x7f09032f;

  public static final int max_length = 0x7f090330;

  public static final int medal = 0x7f090331;

  public static final int medals = 0x7f090332;

  public static final int media_actions = 0x7f090333;

  public static final int media_controller_compat_view_tag = 0x7f090334;

  public static final int memberItem = 0x7f090335;

  public static final int menu_item_cancel = 0x7f090336;

  public static final int menus = 0x7f090337;

  public static final int message = 0x7f090338;

  public static final int messageCode = 0x7f090339;

  public static final int message_box_overlay = 0x7f09033a;

  public static final int message_center_txt_tab = 0x7f09033b;

  public static final int message_check = 0x7f09033c;

  public static final int middle = 0x7f09033d;

  public static final int mini = 0x7f09033e;

  public static final int minimal_fullscreen = 0x7f09033f;

  public static final int minimal_fullscreen_view = 0x7f090340;

  public static final int minimal_transport_controls = 0x7f090341;

  public static final int month_grid = 0x7f090342;

  public static final int month_navigation_bar = 0x7f090343;

  public static final int month_navigation_fragment_toggle = 0x7f090344;

  public static final int month_navigation_next = 0x7f090345;

  public static final int month_navigation_previous = 0x7f090346;

  public static final int month_title = 0x7f090347;

  public static final int more = 0x7f090348;

  public static final int motion_base = 0x7f090349;

  /**
   * The 23 mtrl_ names take 0x34a to 0x360. mtrl_calendar_ names come before mtrl_card_ because
   * after "mtrl_ca" the 'l' is below 'r'. mtrl_view_tag_bottom_padding, the last, is 0x7f090360.
   */
  public static final int mtrl_anchor_parent = 0x7f09034a;

  public static final int mtrl_calendar_day_selector_frame = 0x7f09034b;

  public static final int mtrl_calendar_days_of_week = 0x7f09034c;

  public static final int mtrl_calendar_frame = 0x7f09034d;

  public static final int mtrl_calendar_main_pane = 0x7f09034e;

  public static final int mtrl_calendar_months = 0x7f09034f;

  public static final int mtrl_calendar_selection_frame = 0x7f090350;

  public static final int mtrl_calendar_text_input_frame = 0x7f090351;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090352;

  public static final int mtrl_card_checked_layer_id = 0x7f090353;

  public static final int mtrl_child_content_container = 0x7f090354;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090355;

  public static final int mtrl_motion_snapshot_view = 0x7f090356;

  public static final int mtrl_picker_fullscreen = 0x7f090357;

  public static final int mtrl_picker_header = 0x7f090358;

  public static final int mtrl_picker_header_selection_text = 0x7f090359;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09035a;

  public static final int mtrl_picker_header_toggle = 0x7f09035b;

  public static final int mtrl_picker_text_input_date = 0x7f09035c;

  public static final int mtrl_picker_text_input_range_end = 0x7f09035d;

  public static final int mtrl_picker_text_input_range_start = 0x7f09035e;

  public static final int mtrl_picker_title_text = 0x7f09035f;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090360;

  public static final int multiply = 0x7f090361;

  public static final int music_list_empty = 0x7f090362;

  public static final int music_play_view = 0x7f090363;

  /**
   * name is 0x364, followed by name_divider, name_layout, name_textview and name_view up to 0x368.
   * A stem always comes directly before its own underscore extensions, because it is their prefix.
   */
  public static final int name = 0x7f090364;

  public static final int name_divider = 0x7f090365;

  public static final int name_layout = 0x7f090366;

  public static final int name_textview = 0x7f090367;

  public static final int name_view = 0x7f090368;

  public static final int navigation_bar_item_icon_view = 0x7f090369;

  public static final int navigation_bar_item_labels_group = 0x7f09036a;

  public static final int navigation_bar_item_large_label_view = 0x7f09036b;

  public static final int navigation_bar_item_small_label_view = 0x7f09036c;

  public static final int navigation_header_container = 0x7f09036d;

  public static final int navigation_root_view = 0x7f09036e;

  public static final int navigation_survy = 0x7f09036f;

  public static final int never = 0x7f090370;

  public static final int neverCompleteToEnd = 0x7f090371;

  public static final int neverCompleteToStart = 0x7f090372;

  public static final int new_divider = 0x7f090373;

  public static final int next = 0x7f090374;

  /**
   * nick_name is 0x375 and nickname is 0x376: two separate fields, adjacent because '_' (0x5F) is
   * below 'n' (0x6E). nickname_view follows at 0x377. noScroll and noState come next at 0x378 and
   * 0x379, ahead of nobility (0x37a), because capitals sort below 'b'.
   */
  public static final int nick_name = 0x7f090375;

  public static final int nickname = 0x7f090376;

  public static final int nickname_view = 0x7f090377;

  public static final int noScroll = 0x7f090378;

  public static final int noState = 0x7f090379;

  public static final int nobility = 0x7f09037a;

  public static final int nobility_invite_layout = 0x7f09037b;

  /**
   * none is 0x7f09037c and NONE is 0x7f090013. normal follows none at 0x37d, because "non" is
   * below "nor", while its capitalized twin NORMAL sits at 0x14, right after NONE.
   */
  public static final int none = 0x7f09037c;

  public static final int normal = 0x7f09037d;

  public static final int north = 0x7f09037e;

  public static final int notice_anchor = 0x7f09037f;

  public static final int notification_background = 0x7f090380;

  public static final int notification_bar = 0x7f090381;

  public static final int notification_btn = 0x7f090382;

  public static final int notification_large_icon1 = 0x7f090383;

  public static final int notification_large_icon2 = 0x7f090384;

  public static final int notification_main_column = 0x7f090385;

  public static final int notification_main_column_container = 0x7f090386;

  public static final int notification_text = 0x7f090387;

  public static final int notification_title = 0x7f090388;

  public static final int number = 0x7f090389;

  /**
   * The 38 ocr_ names take 0x38a (ocr_alert_exit_identity) to 0x3af (ocr_taken_picture_img).
   * ocr_take_photo_ names come before ocr_taken_ ones, because '_' is below 'n' at the position
   * right after "ocr_take".
   */
  public static final int ocr_alert_exit_identity = 0x7f09038a;

  public static final int ocr_alert_retry_identitiy = 0x7f09038b;

  public static final int ocr_close_shark_img = 0x7f09038c;

  public static final int ocr_comm_back_button = 0x7f09038d;

  public static final int ocr_comm_next_button = 0x7f09038e;

  public static final int ocr_do_take_picture = 0x7f09038f;

  public static final int ocr_exit_alert_overlay = 0x7f090390;

  public static final int ocr_guide_stage_view = 0x7f090391;

  public static final int ocr_idcard_infos_page = 0x7f090392;

  public static final int ocr_identity_error_overlay = 0x7f090393;

  public static final int ocr_identity_error_page = 0x7f090394;

  public static final int ocr_identity_error_page_close = 0x7f090395;

  public static final int ocr_identity_error_retry = 0x7f090396;

  public static final int ocr_identity_info_idcard = 0x7f090397;

  public static final int ocr_identity_info_name = 0x7f090398;

  public static final int ocr_identity_net_error_overlay = 0x7f090399;

  public static final int ocr_loading_overlay = 0x7f09039a;

  public static final int ocr_loading_tips = 0x7f09039b;

  public static final int ocr_photo_rect = 0x7f09039c;

  public static final int ocr_stage_line_left = 0x7f09039d;

  public static final int ocr_stage_line_right = 0x7f09039e;

  public static final int ocr_take_photo_bottom_tips = 0x7f09039f;

  public static final int ocr_take_photo_button_retry_confirm = 0x7f0903a0;

  public static final int ocr_take_photo_close = 0x7f0903a1;

  public static final int ocr_take_photo_confirm = 0x7f0903a2;

  public static final int ocr_take_photo_img_content = 0x7f0903a3;

  public static final int ocr_take_photo_rect_frame_tips = 0x7f0903a4;

  public static final int ocr_take_photo_rect_mask = 0x7f0903a5;

  public static final int ocr_take_photo_require_button = 0x7f0903a6;

  public static final int ocr_take_photo_require_close = 0x7f0903a7;

  public static final int ocr_take_photo_require_overlay = 0x7f0903a8;

  public static final int ocr_take_photo_require_page = 0x7f0903a9;

  public static final int ocr_take_photo_retry = 0x7f0903aa;

  public static final int ocr_take_photo_shark = 0x7f0903ab;

  public static final int ocr_take_photo_surface_view = 0x7f0903ac;

  public static final int ocr_take_photo_take_button = 0x7f0903ad;

  public static final int ocr_take_photo_top_tips = 0x7f0903ae;

  public static final int ocr_taken_picture_img = 0x7f0903af;

  /**
   * off (0x3b0), old_divider (0x3b1), on (0x3b2) and onAttachStateChangeListener (0x3b3) are
   * ordered by their second and third characters: 'f' < 'l' < 'n'. The short name on sits between
   * old_divider and the longer on-prefixed names, because it is their prefix.
   */
  public static final int off = 0x7f0903b0;

  public static final int old_divider = 0x7f0903b1;

  public static final int on = 0x7f0903b2;

  public static final int onAttachStateChangeListener = 0x7f0903b3;

  public static final int onDateChanged = 0x7f0903b4;

  public static final int onInterceptTouchReturnSwipe = 0x7f0903b5;

  public static final int option_list = 0x7f0903b6;

  public static final int org_name = 0x7f0903b7;

  public static final int org_name_divider = 0x7f0903b8;

  public static final int org_name_title = 0x7f0903b9;

  public static final int origin_check = 0x7f0903ba;

  public static final int original_select_view = 0x7f0903bb;

  public static final int other_reason = 0x7f0903bc;

  public static final int out_layout = 0x7f0903bd;

  public static final int outline = 0x7f0903be;

  public static final int outward = 0x7f0903bf;

  public static final int overflow_hide = 0x7f0903c0;

  public static final int overflow_show = 0x7f0903c1;

  public static final int overshoot = 0x7f0903c2;

  public static final int p_rank = 0x7f0903c3;

  public static final int packed = 0x7f0903c4;

  public static final int parallax = 0x7f0903c5;

  public static final int parent = 0x7f0903c6;

  public static final int parentPanel = 0x7f0903c7;

  public static final int parentRelative = 0x7f0903c8;

  public static final int parent_matrix = 0x7f0903c9;

  public static final int partner_divider = 0x7f0903ca;

  public static final int password = 0x7f0903cb;

  public static final int password_toggle = 0x7f0903cc;

  public static final int path = 0x7f0903cd;

  public static final int pathRelative = 0x7f0903ce;

  public static final int pause = 0x7f0903cf;

  public static final int peekHeight = 0x7f0903d0;

  public static final int percent = 0x7f0903d1;

  public static final int person = 0x7f0903d2;

  public static final int phone = 0x7f0903d3;

  public static final int phone_divider = 0x7f0903d4;

  public static final int phone_edit_divider = 0x7f0903d5;

  public static final int phone_title = 0x7f0903d6;

  public static final int pic_camera = 0x7f0903d7;

  public static final int pic_type = 0x7f0903d8;

  public static final int picture_holder_name = 0x7f0903d9;

  public static final int picture_left_back = 0x7f0903da;

  public static final int pin = 0x7f0903db;

  public static final int pk = 0x7f0903dc;

  public static final int pk_match = 0x7f0903dd;

  public static final int pk_rank_entrance = 0x7f0903de;

  public static final int pk_rank_match = 0x7f0903df;

  public static final int pod_hostin = 0x7f0903e0;

  public static final int pod_hostin_notification_view = 0x7f0903e1;

  public static final int pod_hostin_txt = 0x7f0903e2;

  public static final int pod_hostin_view = 0x7f0903e3;

  public static final int pod_pk_view = 0x7f0903e4;

  public static final int podcaster_audiences = 0x7f0903e5;

  public static final int podcaster_avatar = 0x7f0903e6;

  public static final int podcaster_divider = 0x7f0903e7;

  public static final int podcaster_dot = 0x7f0903e8;

  public static final int podcaster_state = 0x7f0903e9;

  public static final int pop_list = 0x7f0903ea;

  public static final int popup_dialog_button_cancel = 0x7f0903eb;

  public static final int popup_dialog_button_ok = 0x7f0903ec;

  public static final int popup_dialog_message = 0x7f0903ed;

  public static final int popup_dialog_prompt_button = 0x7f0903ee;

  public static final int popup_dialog_title = 0x7f0903ef;

  public static final int portrait = 0x7f0903f0;

  public static final int position = 0x7f0903f1;

  public static final int postLayout = 0x7f0903f2;

  public static final int postion_value = 0x7f0903f3;

  public static final int prev = 0x7f0903f4;

  public static final int preview = 0x7f0903f5;

  public static final int preview_text = 0x7f0903f6;

  public static final int price = 0x7f0903f7;

  public static final int product_name = 0x7f0903f8;

  public static final int product_view = 0x7f0903f9;

  public static final int program_label_divider = 0x7f0903fa;

  public static final int program_label_text = 0x7f0903fb;

  public static final int progress = 0x7f0903fc;

  public static final int progress_bar = 0x7f0903fd;

  public static final int progress_circular = 0x7f0903fe;

  public static final int progress_horizontal = 0x7f0903ff;

  /**
   * 0x7f090400 minus the base is 0x400, that is 1024, so this field is the midpoint marker for the
   * first 1024 entries. proration_layout_old follows at 0x401, because a name comes right before
   * its own suffixed form.
   */
  public static final int proration_layout = 0x7f090400;

  public static final int proration_layout_old = 0x7f090401;

  public static final int protocol = 0x7f090402;

  public static final int protocol_layout = 0x7f090403;

  public static final int prove_title1 = 0x7f090404;

  public static final int prove_title2 = 0x7f090405;

  public static final int push_big_bigtext_defaultView = 0x7f090406;

  public static final int push_big_bigview_defaultView = 0x7f090407;

  public static final int push_big_defaultView = 0x7f090408;

  public static final int push_big_notification = 0x7f090409;

  public static final int push_big_notification_content = 0x7f09040a;

  public static final int push_big_notification_date = 0x7f09040b;

  public static final int push_big_notification_icon = 0x7f09040c;

  public static final int push_big_notification_icon2 = 0x7f09040d;

  public static final int push_big_notification_title = 0x7f09040e;

  public static final int push_big_pic_default_Content = 0x7f09040f;

  public static final int push_big_text_notification_area = 0x7f090410;

  public static final int push_pure_bigview_banner = 0x7f090411;

  public static final int push_pure_bigview_expanded = 0x7f090412;

  public static final int push_pure_close = 0x7f090413;

  public static final int pwd_divider = 0x7f090414;

  /**
   * The five qt names run 0x415 to 0x419, sorted by their first capital and then the next letters.
   * quest is 0x41a and follows them, because at the second character 't' (0x74) is below 'u'
   * (0x75).
   */
  public static final int qtAutoTrackEvent = 0x7f090415;

  public static final int qtExposeHelper = 0x7f090416;

  public static final int qtExposeListener = 0x7f090417;

  public static final int qtTrackClick = 0x7f090418;

  public static final int qtTrackExposure = 0x7f090419;

  public static final int quest = 0x7f09041a;

  /**
   * radio is 0x41b. radio_all, radio_day, radio_hour and radio_week follow at 0x41c to 0x41f in
   * alphabetical order, not in order of time span. Code that steps through these values by adding
   * one visits them in that alphabetical order.
   */
  public static final int radio = 0x7f09041b;

  public static final int radio_all = 0x7f09041c;

  public static final int radio_day = 0x7f09041d;

  public static final int radio_hour = 0x7f09041e;

  public static final int radio_week = 0x7f09041f;

  public static final int random = 0x7f090420;

  public static final int rank_barrier = 0x7f090421;

  public static final int rank_icon = 0x7f090422;

  public static final int ratio = 0x7f090423;

  public static final int rb_left = 0x7f090424;

  public static final int rb_right = 0x7f090425;

  /**
   * The 258 rc_ names take 0x426 (this one) to 0x527 (rc_wi_ad_tv_file_name) without interruption.
   * They come after rb_right (0x425), because 'b' is below 'c'. real_time_location_bar follows
   * them at 0x528, because 'c' is below 'e'.
   */
  public static final int rc_ac_btn_download_button = 0x7f090426;

  public static final int rc_ac_fl_storage_folder_list_fragment = 0x7f090427;

  public static final int rc_ac_iv_file_type_image = 0x7f090428;

  public static final int rc_ac_layout_preview_container = 0x7f090429;

  public static final int rc_ac_ll_base_title = 0x7f09042a;

  public static final int rc_ac_ll_content_container = 0x7f09042b;

  public static final int rc_ac_ll_download_file_detail_info = 0x7f09042c;

  public static final int rc_ac_ll_progress_view = 0x7f09042d;

  public static final int rc_ac_ll_sd_card = 0x7f09042e;

  public static final int rc_ac_ll_sd_card_one = 0x7f09042f;

  public static final int rc_ac_ll_sd_card_two = 0x7f090430;

  public static final int rc_ac_pb_download_progress = 0x7f090431;

  public static final int rc_ac_tv_download_progress = 0x7f090432;

  /**
   * rc_ac_tv_file_manager_SD_card (0x433) and its _one and _two forms (0x434, 0x435) come before
   * rc_ac_tv_file_manager_audio (0x436). The capital 'S' (0x53) sorts below the lowercase 'a'
   * (0x61).
   */
  public static final int rc_ac_tv_file_manager_SD_card = 0x7f090433;

  public static final int rc_ac_tv_file_manager_SD_card_one = 0x7f090434;

  public static final int rc_ac_tv_file_manager_SD_card_two = 0x7f090435;

  public static final int rc_ac_tv_file_manager_audio = 0x7f090436;

  public static final int rc_ac_tv_file_manager_file = 0x7f090437;

  public static final int rc_ac_tv_file_manager_mobile_memory = 0x7f090438;

  public static final int rc_ac_tv_file_manager_picture = 0x7f090439;

  public static final int rc_ac_tv_file_manager_video = 0x7f09043a;

  public static final int rc_ac_tv_file_name = 0x7f09043b;

  public static final int rc_ac_tv_file_size = 0x7f09043c;

  public static final int rc_action_bar_back = 0x7f09043d;

  public static final int rc_action_bar_ok = 0x7f09043e;

  public static final int rc_action_bar_title = 0x7f09043f;

  public static final int rc_actionbar = 0x7f090440;

  public static final int rc_ad_iv_file_list_go_back = 0x7f090441;

  public static final int rc_ad_ll_file_list_title = 0x7f090442;

  public static final int rc_ad_tv_file_list_select_state = 0x7f090443;

  public static final int rc_ad_tv_file_list_title = 0x7f090444;

  public static final int rc_audio_input_toggle = 0x7f090445;

  public static final int rc_audio_state_image = 0x7f090446;

  public static final int rc_audio_state_text = 0x7f090447;

  public static final int rc_audio_timer = 0x7f090448;

  public static final int rc_back = 0x7f090449;

  public static final int rc_base_container = 0x7f09044a;

  public static final int rc_btn_cancel = 0x7f09044b;

  public static final int rc_btn_ok = 0x7f09044c;

  public static final int rc_checkbox = 0x7f09044d;

  public static final int rc_close_button = 0x7f09044e;

  public static final int rc_container_layout = 0x7f09044f;

  public static final int rc_content = 0x7f090450;

  public static final int rc_conversation_content = 0x7f090451;

  public static final int rc_conversation_list_empty_layout = 0x7f090452;

  public static final int rc_conversation_msg_block = 0x7f090453;

  public static final int rc_conversation_notification_container = 0x7f090454;

  public static final int rc_conversation_notification_textView = 0x7f090455;

  public static final int rc_conversation_status = 0x7f090456;

  public static final int rc_conversation_time = 0x7f090457;

  public static final int rc_conversation_title = 0x7f090458;

  public static final int rc_count_down = 0x7f090459;

  public static final int rc_cs_btn_cancel = 0x7f09045a;

  public static final int rc_cs_btn_ok = 0x7f09045b;

  public static final int rc_cs_btn_select = 0x7f09045c;

  public static final int rc_cs_evaluate_content = 0x7f09045d;

  public static final int rc_cs_group_checkBox = 0x7f09045e;

  public static final int rc_cs_group_dialog_listView = 0x7f09045f;

  public static final int rc_cs_msg = 0x7f090460;

  public static final int rc_cs_resolved = 0x7f090461;

  public static final int rc_cs_resolved_or_not = 0x7f090462;

  public static final int rc_cs_resolving = 0x7f090463;

  public static final int rc_cs_rootView = 0x7f090464;

  public static final int rc_cs_stars = 0x7f090465;

  public static final int rc_cs_tv_divide = 0x7f090466;

  public static final int rc_cs_tv_group_name = 0x7f090467;

  public static final int rc_cs_tv_title = 0x7f090468;

  public static final int rc_cs_unresolved = 0x7f090469;

  public static final int rc_cs_yes_no = 0x7f09046a;

  public static final int rc_debounceClick_last_timestamp = 0x7f09046b;

  public static final int rc_description = 0x7f09046c;

  public static final int rc_destruct_click = 0x7f09046d;

  public static final int rc_destruct_click_hint = 0x7f09046e;

  public static final int rc_dialog_popup_item_name = 0x7f09046f;

  public static final int rc_divider = 0x7f090470;

  public static final int rc_download_failed = 0x7f090471;

  public static final int rc_download_progress = 0x7f090472;

  public static final int rc_edit = 0x7f090473;

  public static final int rc_edit_text = 0x7f090474;

  public static final int rc_emoticon_tab_add = 0x7f090475;

  public static final int rc_emoticon_tab_iv = 0x7f090476;

  public static final int rc_emoticon_tab_setting = 0x7f090477;

  public static final int rc_emoticon_toggle = 0x7f090478;

  public static final int rc_emotion_scroll_tab = 0x7f090479;

  public static final int rc_emotion_tab_bar = 0x7f09047a;

  public static final int rc_empty_tv = 0x7f09047b;

  public static final int rc_et_search = 0x7f09047c;

  public static final int rc_evaluate_level = 0x7f09047d;

  public static final int rc_ext_amap = 0x7f09047e;

  public static final int rc_ext_emoji_item = 0x7f09047f;

  public static final int rc_ext_loading = 0x7f090480;

  public static final int rc_ext_location_marker = 0x7f090481;

  public static final int rc_ext_my_location = 0x7f090482;

  public static final int rc_ext_plugin_icon = 0x7f090483;

  public static final int rc_ext_plugin_title = 0x7f090484;

  public static final int rc_extension = 0x7f090485;

  public static final int rc_filtered_location_list = 0x7f090486;

  public static final int rc_fm_ll_storage_folder_list_load = 0x7f090487;

  public static final int rc_fm_lv_storage_folder_list_files = 0x7f090488;

  public static final int rc_fm_pb_storage_folder_list_load_progress = 0x7f090489;

  public static final int rc_fm_tv_no_file_message = 0x7f09048a;

  public static final int rc_fm_tv_storage_folder_list_load_message = 0x7f09048b;

  public static final int rc_fragment = 0x7f09048c;

  public static final int rc_frame = 0x7f09048d;

  public static final int rc_gif_preview = 0x7f09048e;

  public static final int rc_gif_progress = 0x7f09048f;

  public static final int rc_gifview = 0x7f090490;

  public static final int rc_icon = 0x7f090491;

  public static final int rc_img = 0x7f090492;

  public static final int rc_img_header_network = 0x7f090493;

  public static final int rc_indicator = 0x7f090494;

  public static final int rc_input_extension = 0x7f090495;

  public static final int rc_input_main = 0x7f090496;

  public static final int rc_input_switch = 0x7f090497;

  /**
   * rc_item0 to rc_item9 take 0x498 to 0x4a1, ten values in numeric order because each suffix is
   * one digit. rc_item_conversation follows at 0x4a2, since digits sort below '_'. So rc_item0 + n
   * gives rc_itemn only for n from 0 to 9.
   */
  public static final int rc_item0 = 0x7f090498;

  public static final int rc_item1 = 0x7f090499;

  public static final int rc_item2 = 0x7f09049a;

  public static final int rc_item3 = 0x7f09049b;

  public static final int rc_item4 = 0x7f09049c;

  public static final int rc_item5 = 0x7f09049d;

  public static final int rc_item6 = 0x7f09049e;

  public static final int rc_item7 = 0x7f09049f;

  public static final int rc_item8 = 0x7f0904a0;

  public static final int rc_item9 = 0x7f0904a1;

  public static final int rc_item_conversation = 0x7f0904a2;

  public static final int rc_iv_press_back = 0x7f0904a3;

  public static final int rc_layout = 0x7f0904a4;

  public static final int rc_layout_item_message = 0x7f0904a5;

  public static final int rc_layout_msg_list = 0x7f0904a6;

  public static final int rc_layout_network = 0x7f0904a7;

  public static final int rc_left = 0x7f0904a8;

  public static final int rc_length = 0x7f0904a9;

  public static final int rc_list = 0x7f0904aa;

  public static final int rc_list_dialog_popup_options = 0x7f0904ab;

  public static final int rc_list_nearby = 0x7f0904ac;

  public static final int rc_location_marker_title = 0x7f0904ad;

  public static final int rc_logo = 0x7f0904ae;

  public static final int rc_main = 0x7f0904af;

  public static final int rc_menu_bar = 0x7f0904b0;

  public static final int rc_menu_icon = 0x7f0904b1;

  public static final int rc_menu_item_text = 0x7f0904b2;

  public static final int rc_menu_line = 0x7f0904b3;

  public static final int rc_menu_title = 0x7f0904b4;

  public static final int rc_message = 0x7f0904b5;

  public static final int rc_message_send_failed = 0x7f0904b6;

  public static final int rc_msg = 0x7f0904b7;

  public static final int rc_msg_canceled = 0x7f0904b8;

  public static final int rc_msg_iv_file_type_image = 0x7f0904b9;

  public static final int rc_msg_iv_reference = 0x7f0904ba;

  public static final int rc_msg_pb_file_upload_progress = 0x7f0904bb;

  public static final int rc_msg_tv_file_name = 0x7f0904bc;

  public static final int rc_msg_tv_file_size = 0x7f0904bd;

  public static final int rc_msg_tv_reference_content = 0x7f0904be;

  public static final int rc_msg_tv_reference_file_name = 0x7f0904bf;

  public static final int rc_msg_tv_reference_name = 0x7f0904c0;

  public static final int rc_msg_tv_reference_send_content = 0x7f0904c1;

  public static final int rc_nearby_address = 0x7f0904c2;

  public static final int rc_nearby_checked = 0x7f0904c3;

  public static final int rc_nearby_name = 0x7f0904c4;

  public static final int rc_new = 0x7f0904c5;

  public static final int rc_new_message_count = 0x7f0904c6;

  public static final int rc_new_message_number = 0x7f0904c7;

  public static final int rc_notification_container = 0x7f0904c8;

  public static final int rc_pager = 0x7f0904c9;

  public static final int rc_pager_fragment = 0x7f0904ca;

  public static final int rc_photoView = 0x7f0904cb;

  public static final int rc_phrases_tv = 0x7f0904cc;

  public static final int rc_play_video = 0x7f0904cd;

  public static final int rc_plugin_layout = 0x7f0904ce;

  public static final int rc_plugin_toggle = 0x7f0904cf;

  public static final int rc_popup_bg = 0x7f0904d0;

  public static final int rc_portrait = 0x7f0904d1;

  public static final int rc_portrait_right = 0x7f0904d2;

  public static final int rc_pre_progress = 0x7f0904d3;

  public static final int rc_progress = 0x7f0904d4;

  public static final int rc_rating_bar = 0x7f0904d5;

  public static final int rc_read_receipt = 0x7f0904d6;

  public static final int rc_read_receipt_request = 0x7f0904d7;

  public static final int rc_read_receipt_status = 0x7f0904d8;

  public static final int rc_reference = 0x7f0904d9;

  public static final int rc_reference_horizontal_mark = 0x7f0904da;

  public static final int rc_reference_root_view = 0x7f0904db;

  public static final int rc_reference_vertical_mark = 0x7f0904dc;

  public static final int rc_refresh = 0x7f0904dd;

  public static final int rc_resolve_progress = 0x7f0904de;

  public static final int rc_right = 0x7f0904df;

  public static final int rc_scroll = 0x7f0904e0;

  public static final int rc_scroll_item = 0x7f0904e1;

  public static final int rc_search = 0x7f0904e2;

  public static final int rc_search_address = 0x7f0904e3;

  public static final int rc_search_btn = 0x7f0904e4;

  public static final int rc_search_ed = 0x7f0904e5;

  public static final int rc_search_list = 0x7f0904e6;

  public static final int rc_search_name = 0x7f0904e7;

  public static final int rc_send = 0x7f0904e8;

  public static final int rc_send_toggle = 0x7f0904e9;

  public static final int rc_sent_status = 0x7f0904ea;

  public static final int rc_setting_item = 0x7f0904eb;

  public static final int rc_sidebar = 0x7f0904ec;

  public static final int rc_sight_duration = 0x7f0904ed;

  public static final int rc_sight_operation = 0x7f0904ee;

  public static final int rc_sight_operation_icon = 0x7f0904ef;

  public static final int rc_sight_progress = 0x7f0904f0;

  public static final int rc_sight_tag = 0x7f0904f1;

  public static final int rc_sight_thumb = 0x7f0904f2;

  public static final int rc_start_download = 0x7f0904f3;

  public static final int rc_status_bar = 0x7f0904f4;

  public static final int rc_status_bar_image = 0x7f0904f5;

  public static final int rc_status_bar_text = 0x7f0904f6;

  public static final int rc_sub_menu_divider_line = 0x7f0904f7;

  public static final int rc_sub_menu_title = 0x7f0904f8;

  public static final int rc_submit_button = 0x7f0904f9;

  public static final int rc_submit_message = 0x7f0904fa;

  public static final int rc_switch_divider = 0x7f0904fb;

  public static final int rc_switch_layout = 0x7f0904fc;

  public static final int rc_switch_to_keyboard = 0x7f0904fd;

  public static final int rc_switch_to_menu = 0x7f0904fe;

  public static final int rc_text_header_network = 0x7f0904ff;

  /**
   * 0x7f090500 minus the base is 0x500, that is 1280. rc_time is therefore the 1281st field, and
   * it falls inside the rc_ run between rc_text_header_network (0x4ff) and rc_title (0x501).
   */
  public static final int rc_time = 0x7f090500;

  public static final int rc_title = 0x7f090501;

  public static final int rc_title_layout = 0x7f090502;

  public static final int rc_toolbar = 0x7f090503;

  public static final int rc_toolbar_close = 0x7f090504;

  public static final int rc_toolbar_hide = 0x7f090505;

  public static final int rc_tv_search_no_results = 0x7f090506;

  public static final int rc_txt = 0x7f090507;

  public static final int rc_unread_message = 0x7f090508;

  public static final int rc_unread_message_count = 0x7f090509;

  public static final int rc_unread_message_icon = 0x7f09050a;

  public static final int rc_unread_message_icon_right = 0x7f09050b;

  public static final int rc_unread_message_layout = 0x7f09050c;

  public static final int rc_unread_message_right = 0x7f09050d;

  public static final int rc_unread_view_left = 0x7f09050e;

  public static final int rc_unread_view_right = 0x7f09050f;

  public static final int rc_user_icons = 0x7f090510;

  public static final int rc_user_name = 0x7f090511;

  public static final int rc_user_portrait = 0x7f090512;

  public static final int rc_user_text = 0x7f090513;

  public static final int rc_view_iv_reference_cancel = 0x7f090514;

  public static final int rc_view_iv_reference_content = 0x7f090515;

  public static final int rc_view_pager = 0x7f090516;

  public static final int rc_view_reference_bar = 0x7f090517;

  public static final int rc_view_sv_reference_content = 0x7f090518;

  public static final int rc_view_tv_reference_content = 0x7f090519;

  public static final int rc_view_tv_reference_name = 0x7f09051a;

  public static final int rc_voice_download_error = 0x7f09051b;

  public static final int rc_voice_toggle = 0x7f09051c;

  public static final int rc_voice_unread = 0x7f09051d;

  public static final int rc_warning = 0x7f09051e;

  public static final int rc_web_download_failed = 0x7f09051f;

  public static final int rc_web_download_text = 0x7f090520;

  public static final int rc_web_progress = 0x7f090521;

  public static final int rc_web_progressbar = 0x7f090522;

  public static final int rc_webview = 0x7f090523;

  public static final int rc_wi_ad_iv_file_check_state = 0x7f090524;

  public static final int rc_wi_ad_iv_file_icon = 0x7f090525;

  public static final int rc_wi_ad_tv_file_details = 0x7f090526;

  public static final int rc_wi_ad_tv_file_name = 0x7f090527;

  public static final int real_time_location_bar = 0x7f090528;

  public static final int real_time_location_text = 0x7f090529;

  public static final int reason = 0x7f09052a;

  public static final int reason_edit = 0x7f09052b;

  public static final int reason_star = 0x7f09052c;

  public static final int reason_text = 0x7f09052d;

  public static final int reason_view = 0x7f09052e;

  public static final int recommend = 0x7f09052f;

  public static final int record = 0x7f090530;

  public static final int rectangles = 0x7f090531;

  /**
   * recycler (0x532), recyclerView (0x533), recycler_album through recycler_view (0x534 to 0x53a)
   * and recyclerview (0x53b) are all separate fields. recyclerView, recycler_view and recyclerview
   * differ only in case or an underscore, yet hold three different numbers: 0x533, 0x53a and
   * 0x53b.
   */
  public static final int recycler = 0x7f090532;

  public static final int recyclerView = 0x7f090533;

  public static final int recycler_album = 0x7f090534;

  public static final int recycler_bind = 0x7f090535;

  public static final int recycler_code = 0x7f090536;

  public static final int recycler_fans = 0x7f090537;

  public static final int recycler_fans_all = 0x7f090538;

  public static final int recycler_report_type = 0x7f090539;

  public static final int recycler_view = 0x7f09053a;

  public static final int recyclerview = 0x7f09053b;

  public static final int red_man_layout = 0x7f09053c;

  public static final int red_point = 0x7f09053d;

  public static final int refresh_layout = 0x7f09053e;

  public static final int refresh_loading_indicator = 0x7f09053f;

  public static final int refresh_view = 0x7f090540;

  public static final int refuse = 0x7f090541;

  public static final int regulation = 0x7f090542;

  public static final int regulation_divider = 0x7f090543;

  public static final int regulation_layout = 0x7f090544;

  public static final int regulation_title = 0x7f090545;

  public static final int reject_divider = 0x7f090546;

  public static final int reject_img_rc = 0x7f090547;

  public static final int reject_reason = 0x7f090548;

  public static final int rel_group_intro = 0x7f090549;

  public static final int reminder = 0x7f09054a;

  public static final int remove = 0x7f09054b;

  public static final int reply_comment = 0x7f09054c;

  public static final int restart = 0x7f09054d;

  public static final int retry = 0x7f09054e;

  public static final int return_list = 0x7f09054f;

  public static final int reverse = 0x7f090550;

  public static final int reverseSawtooth = 0x7f090551;

  public static final int rew = 0x7f090552;

  public static final int reward_rank_view2 = 0x7f090553;

  /**
   * right is 0x7f090554, and RIGHT is 0x7f090016. rightToLeft follows at 0x555, before right_icon
   * at 0x556, because the capital 'T' sorts below '_'.
   */
  public static final int right = 0x7f090554;

  public static final int rightToLeft = 0x7f090555;

  public static final int right_icon = 0x7f090556;

  public static final int right_layout = 0x7f090557;

  public static final int right_side = 0x7f090558;

  public static final int rlEmotionAdd = 0x7f090559;

  public static final int rl_layout = 0x7f09055a;

  public static final int rl_operator = 0x7f09055b;

  public static final int rl_popup_dialog_prompt_message = 0x7f09055c;

  public static final int rl_popup_dialog_title = 0x7f09055d;

  public static final int room_manage_txt_tab = 0x7f09055e;

  /**
   * room_status is 0x55f and room_status_1 to _3 follow at 0x560 to 0x562. With single-digit
   * suffixes the numbered forms line up, so room_status_n = 0x7f09055f + n for n from 1 to 3.
   */
  public static final int room_status = 0x7f09055f;

  public static final int room_status_1 = 0x7f090560;

  public static final int room_status_2 = 0x7f090561;

  public static final int room_status_3 = 0x7f090562;

  public static final int room_view = 0x7f090563;

  public static final int root = 0x7f090564;

  public static final int rounded = 0x7f090565;

  public static final int row_index_key = 0x7f090566;

  public static final int rtv_msg_tip = 0x7f090567;

  public static final int rv_data = 0x7f090568;

  public static final int rv_guests = 0x7f090569;

  public static final int rv_messages = 0x7f09056a;

  public static final int rv_navigation_list = 0x7f09056b;

  public static final int rv_options_tags = 0x7f09056c;

  public static final int rv_preview_selected_photos = 0x7f09056d;

  public static final int rv_text_list = 0x7f09056e;

  public static final int save_non_transition_alpha = 0x7f09056f;

  public static final int save_overlay_view = 0x7f090570;

  public static final int sawtooth = 0x7f090571;

  public static final int scale = 0x7f090572;

  public static final int scan_progress = 0x7f090573;

  public static final int scene = 0x7f090574;

  public static final int screen = 0x7f090575;

  public static final int screen_main_frame = 0x7f090576;

  public static final int scroll = 0x7f090577;

  public static final int scrollIndicatorDown = 0x7f090578;

  public static final int scrollIndicatorUp = 0x7f090579;

  public static final int scrollView = 0x7f09057a;

  public static final int scroll_container = 0x7f09057b;

  public static final int scroll_layout = 0x7f09057c;

  public static final int scroll_view = 0x7f09057d;

  public static final int scrollable = 0x7f09057e;

  /**
   * The 13 search_ names fill 0x57f to 0x58b. search_key (0x585) comes directly before
   * search_key_divider (0x586), and search_loading comes after them because 'k' is below 'l'.
   */
  public static final int search_badge = 0x7f09057f;

  public static final int search_bar = 0x7f090580;

  public static final int search_button = 0x7f090581;

  public static final int search_close_btn = 0x7f090582;

  public static final int search_edit_frame = 0x7f090583;

  public static final int search_go_btn = 0x7f090584;

  public static final int search_key = 0x7f090585;

  public static final int search_key_divider = 0x7f090586;

  public static final int search_loading = 0x7f090587;

  public static final int search_mag_icon = 0x7f090588;

  public static final int search_plate = 0x7f090589;

  public static final int search_src_text = 0x7f09058a;

  public static final int search_voice_btn = 0x7f09058b;

  public static final int second_answer = 0x7f09058c;

  public static final int second_answer_max_progress = 0x7f09058d;

  public static final int second_bg = 0x7f09058e;

  public static final int second_name = 0x7f09058f;

  public static final int second_question = 0x7f090590;

  public static final int second_question_rv = 0x7f090591;

  public static final int second_text_progress = 0x7f090592;

  public static final int see_detail = 0x7f090593;

  public static final int seek_volume = 0x7f090594;

  public static final int select_check = 0x7f090595;

  public static final int select_dialog_listview = 0x7f090596;

  public static final int select_img = 0x7f090597;

  public static final int select_program_label = 0x7f090598;

  public static final int selected = 0x7f090599;

  public static final int selection_type = 0x7f09059a;

  public static final int selector_select_view = 0x7f09059b;

  public static final int send = 0x7f09059c;

  public static final int send_layout = 0x7f09059d;

  public static final int setting = 0x7f09059e;

  public static final int settings = 0x7f09059f;

  /**
   * sharedValueSet (0x5a0) and sharedValueUnset (0x5a1) come before shared_img (0x5a2), because
   * capitals precede '_'. Within the camel-case pair, 'S' (0x53) is below 'U' (0x55).
   */
  public static final int sharedValueSet = 0x7f0905a0;

  public static final int sharedValueUnset = 0x7f0905a1;

  public static final int shared_img = 0x7f0905a2;

  public static final int shared_img_box = 0x7f0905a3;

  public static final int shared_img_indicator = 0x7f0905a4;

  public static final int shortcut = 0x7f0905a5;

  public static final int showCustom = 0x7f0905a6;

  public static final int showHome = 0x7f0905a7;

  public static final int showTitle = 0x7f0905a8;

  public static final int simple_process_text = 0x7f0905a9;

  public static final int sin = 0x7f0905aa;

  public static final int size_layout = 0x7f0905ab;

  public static final int skipCollapsed = 0x7f0905ac;

  public static final int skipped = 0x7f0905ad;

  public static final int slide = 0x7f0905ae;

  public static final int smart = 0x7f0905af;

  public static final int snackbar_action = 0x7f0905b0;

  public static final int snackbar_text = 0x7f0905b1;

  public static final int snap = 0x7f0905b2;

  public static final int snapMargins = 0x7f0905b3;

  public static final int software = 0x7f0905b4;

  public static final int south = 0x7f0905b5;

  public static final int space = 0x7f0905b6;

  public static final int space_id = 0x7f0905b7;

  public static final int spacer = 0x7f0905b8;

  public static final int speaking_indicator = 0x7f0905b9;

  public static final int special_effects_controller_view_tag = 0x7f0905ba;

  public static final int spline = 0x7f0905bb;

  public static final int split_action_bar = 0x7f0905bc;

  public static final int spread = 0x7f0905bd;

  public static final int spread_inside = 0x7f0905be;

  public static final int spring = 0x7f0905bf;

  public static final int square = 0x7f0905c0;

  public static final int src_atop = 0x7f0905c1;

  public static final int src_in = 0x7f0905c2;

  public static final int src_over = 0x7f0905c3;

  public static final int srl_classics_arrow = 0x7f0905c4;

  public static final int srl_classics_center = 0x7f0905c5;

  public static final int srl_classics_progress = 0x7f0905c6;

  public static final int srl_classics_title = 0x7f0905c7;

  public static final int srl_classics_update = 0x7f0905c8;

  public static final int standard = 0x7f0905c9;

  public static final int star_des = 0x7f0905ca;

  public static final int star_root = 0x7f0905cb;

  /**
   * start (0x5cc) is followed by startHorizontal, startTime, startToEnd and startVertical (0x5cd
   * to 0x5d0). startTime comes before startToEnd because after the shared 'T' the 'i' is below
   * 'o'.
   */
  public static final int start = 0x7f0905cc;

  public static final int startHorizontal = 0x7f0905cd;

  public static final int startTime = 0x7f0905ce;

  public static final int startToEnd = 0x7f0905cf;

  public static final int startVertical = 0x7f0905d0;

  public static final int state = 0x7f0905d1;

  public static final int state_enabled = 0x7f0905d2;

  public static final int state_layout = 0x7f0905d3;

  public static final int staticLayout = 0x7f0905d4;

  public static final int staticPostLayout = 0x7f0905d5;

  public static final int status_bar = 0x7f0905d6;

  public static final int status_bar_latest_event_content = 0x7f0905d7;

  public static final int stick_top = 0x7f0905d8;

  public static final int stop = 0x7f0905d9;

  public static final int stretch = 0x7f0905da;

  public static final int sub_text = 0x7f0905db;

  public static final int sub_title = 0x7f0905dc;

  public static final int sub_title2 = 0x7f0905dd;

  public static final int submenuarrow = 0x7f0905de;

  public static final int submit = 0x7f0905df;

  public static final int submit_area = 0x7f0905e0;

  public static final int submit_survy_tv = 0x7f0905e1;

  public static final int subtitle = 0x7f0905e2;

  public static final int summary = 0x7f0905e3;

  public static final int supplement_card_layout = 0x7f0905e4;

  public static final int supplement_title = 0x7f0905e5;

  public static final int supportScrollUp = 0x7f0905e6;

  public static final int surfaceView = 0x7f0905e7;

  public static final int survy_content = 0x7f0905e8;

  public static final int sw_enabled = 0x7f0905e9;

  public static final int sw_notice = 0x7f0905ea;

  public static final int sw_sort = 0x7f0905eb;

  public static final int tabMode = 0x7f0905ec;

  public static final int tab_layout = 0x7f0905ed;

  /**
   * The 14 tag_ names take 0x5ee to 0x5fb. The four tag_accessibility_ entries lead, because 'a'
   * is the lowest letter after "tag_". tag_img at 0x5f2 sits between them and the tag_on_ entries.
   */
  public static final int tag_accessibility_actions = 0x7f0905ee;

  public static final int tag_accessibility_clickable_spans = 0x7f0905ef;

  public static final int tag_accessibility_heading = 0x7f0905f0;

  public static final int tag_accessibility_pane_title = 0x7f0905f1;

  public static final int tag_img = 0x7f0905f2;

  public static final int tag_on_apply_window_listener = 0x7f0905f3;

  public static final int tag_on_receive_content_listener = 0x7f0905f4;

  public static final int tag_on_receive_content_mime_types = 0x7f0905f5;

  public static final int tag_screen_reader_focusable = 0x7f0905f6;

  public static final int tag_state_description = 0x7f0905f7;

  public static final int tag_transition_group = 0x7f0905f8;

  public static final int tag_unhandled_key_event_manager = 0x7f0905f9;

  public static final int tag_unhandled_key_listeners = 0x7f0905fa;

  public static final int tag_window_insets_animation_callback = 0x7f0905fb;

  public static final int take_photo_screen_frame = 0x7f0905fc;

  public static final int test_checkbox_android_button_tint = 0x7f0905fd;

  public static final int test_checkbox_app_button_tint = 0x7f0905fe;

  public static final int test_radiobutton_android_button_tint = 0x7f0905ff;

  /**
   * 0x7f090600 minus the base is 0x600, that is 1536, so 1536 fields sort before this one. The
   * four test_ names (0x5fd to 0x600) come just before text (0x601), because "tes" is below "tex".
   */
  public static final int test_radiobutton_app_button_tint = 0x7f090600;

  /**
   * text is 0x601, text2 is 0x602 and textEnd is 0x603, following the digit-before-capital order.
   * The camel-case text names run to textWatcher at 0x608. text_center follows at 0x609, because
   * '_' sorts above every capital letter.
   */
  public static final int text = 0x7f090601;

  public static final int text2 = 0x7f090602;

  public static final int textEnd = 0x7f090603;

  public static final int textSpacerNoButtons = 0x7f090604;

  public static final int textSpacerNoTitle = 0x7f090605;

  public static final int textStart = 0x7f090606;

  public static final int textTop = 0x7f090607;

  public static final int textWatcher = 0x7f090608;

  public static final int text_center = 0x7f090609;

  public static final int text_context = 0x7f09060a;

  public static final int text_des_line = 0x7f09060b;

  public static final int text_input_end_icon = 0x7f09060c;

  public static final int text_input_error_icon = 0x7f09060d;

  public static final int text_input_start_icon = 0x7f09060e;

  public static final int text_invite = 0x7f09060f;

  public static final int text_join_time = 0x7f090610;

  public static final int text_left = 0x7f090611;

  public static final int text_progress = 0x7f090612;

  public static final int text_proration = 0x7f090613;

  public static final int text_proration_old = 0x7f090614;

  public static final int textinput_counter = 0x7f090615;

  public static final int textinput_error = 0x7f090616;

  public static final int textinput_helper_text = 0x7f090617;

  public static final int textinput_placeholder = 0x7f090618;

  public static final int textinput_prefix_text = 0x7f090619;

  public static final int textinput_suffix_text = 0x7f09061a;

  public static final int textureView = 0x7f09061b;

  public static final int third_answer = 0x7f09061c;

  public static final int third_answer_max_progress = 0x7f09061d;

  public static final int third_app_dl_progress_text = 0x7f09061e;

  public static final int third_app_dl_progressbar = 0x7f09061f;

  public static final int third_app_warn_text = 0x7f090620;

  public static final int third_bg = 0x7f090621;

  public static final int third_name = 0x7f090622;

  public static final int third_question = 0x7f090623;

  public static final int third_text_progress = 0x7f090624;

  public static final int time = 0x7f090625;

  public static final int time_current = 0x7f090626;

  public static final int time_end = 0x7f090627;

  public static final int time_interpunct = 0x7f090628;

  public static final int timer = 0x7f090629;

  public static final int tip_txt = 0x7f09062a;

  /**
   * title (0x62b), title2 (0x62c), titleDividerNoCustom (0x62d), titleText (0x62e) and title_bar
   * (0x62f) follow the same ladder. titleText and title_text (0x63f) are separate fields 17
   * entries apart, and title_txt (0x640) is a third, neighbouring one.
   */
  public static final int title = 0x7f09062b;

  public static final int title2 = 0x7f09062c;

  public static final int titleDividerNoCustom = 0x7f09062d;

  public static final int titleText = 0x7f09062e;

  public static final int title_bar = 0x7f09062f;

  public static final int title_bar_left = 0x7f090630;

  public static final int title_bar_right = 0x7f090631;

  public static final int title_card = 0x7f090632;

  public static final int title_card_type = 0x7f090633;

  public static final int title_confirm = 0x7f090634;

  public static final int title_content = 0x7f090635;

  public static final int title_img = 0x7f090636;

  public static final int title_info = 0x7f090637;

  public static final int title_layout = 0x7f090638;

  public static final int title_name = 0x7f090639;

  public static final int title_new = 0x7f09063a;

  public static final int title_old = 0x7f09063b;

  public static final int title_program = 0x7f09063c;

  public static final int title_sample = 0x7f09063d;

  public static final int title_template = 0x7f09063e;

  public static final int title_text = 0x7f09063f;

  public static final int title_txt = 0x7f090640;

  public static final int title_type = 0x7f090641;

  public static final int to_search = 0x7f090642;

  public static final int toger_main_scan_frame = 0x7f090643;

  public static final int toggle = 0x7f090644;

  public static final int toggle_block = 0x7f090645;

  public static final int tool_bar = 0x7f090646;

  public static final int toolbar = 0x7f090647;

  public static final int toolbar_bottom = 0x7f090648;

  public static final int toolbar_extend = 0x7f090649;

  public static final int toolbar_top = 0x7f09064a;

  /**
   * top is 0x7f09064b, while TOP, TOP_END and TOP_START sit at 0x20 to 0x22. topPanel follows top
   * at 0x64c and comes before top_divider (0x64d), because the capital 'P' is below '_'.
   */
  public static final int top = 0x7f09064b;

  public static final int topPanel = 0x7f09064c;

  public static final int top_divider = 0x7f09064d;

  public static final int top_entrance_bg_bottom_barrier = 0x7f09064e;

  public static final int top_hint = 0x7f09064f;

  public static final int top_img = 0x7f090650;

  public static final int top_rl = 0x7f090651;

  public static final int touch_outside = 0x7f090652;

  public static final int toyger_face_circle_hole_view = 0x7f090653;

  public static final int toyger_face_eye_loading_page = 0x7f090654;

  public static final int toyger_main_page = 0x7f090655;

  public static final int trade_info_btn = 0x7f090656;

  public static final int transitionToEnd = 0x7f090657;

  public static final int transitionToStart = 0x7f090658;

  public static final int transition_current_scene = 0x7f090659;

  public static final int transition_layout_save = 0x7f09065a;

  public static final int transition_position = 0x7f09065b;

  public static final int transition_scene_layoutid_cache = 0x7f09065c;

  public static final int transition_transform = 0x7f09065d;

  public static final int triangle = 0x7f09065e;

  public static final int tutorial_item = 0x7f09065f;

  /**
   * The 120 tv_ names fill 0x660 to 0x6d7. tv_1000 leads the run, because the digit '1' sorts
   * below every letter. tv_content (0x66c) comes before tv_content1 to tv_content4 (0x66d to
   * 0x670), and all five precede tv_continuing.
   */
  public static final int tv_1000 = 0x7f090660;

  public static final int tv_act = 0x7f090661;

  public static final int tv_add = 0x7f090662;

  public static final int tv_age = 0x7f090663;

  public static final int tv_agree = 0x7f090664;

  public static final int tv_album = 0x7f090665;

  public static final int tv_cancel = 0x7f090666;

  public static final int tv_category = 0x7f090667;

  public static final int tv_claim_count = 0x7f090668;

  public static final int tv_classify = 0x7f090669;

  public static final int tv_close = 0x7f09066a;

  public static final int tv_confirm = 0x7f09066b;

  public static final int tv_content = 0x7f09066c;

  public static final int tv_content1 = 0x7f09066d;

  public static final int tv_content2 = 0x7f09066e;

  public static final int tv_content3 = 0x7f09066f;

  public static final int tv_content4 = 0x7f090670;

  public static final int tv_continuing = 0x7f090671;

  public static final int tv_contribute = 0x7f090672;

  public static final int tv_contribute_title = 0x7f090673;

  public static final int tv_count = 0x7f090674;

  public static final int tv_countdown = 0x7f090675;

  public static final int tv_create_album = 0x7f090676;

  public static final int tv_create_time = 0x7f090677;

  public static final int tv_des = 0x7f090678;

  public static final int tv_dialog_tip = 0x7f090679;

  public static final int tv_direction = 0x7f09067a;

  public static final int tv_divider_message = 0x7f09067b;

  public static final int tv_elapsed = 0x7f09067c;

  public static final int tv_end = 0x7f09067d;

  public static final int tv_end_data = 0x7f09067e;

  public static final int tv_end_duration = 0x7f09067f;

  public static final int tv_end_fans = 0x7f090680;

  public static final int tv_end_focus = 0x7f090681;

  public static final int tv_end_id = 0x7f090682;

  public static final int tv_end_name = 0x7f090683;

  public static final int tv_end_popular = 0x7f090684;

  public static final int tv_end_question = 0x7f090685;

  public static final int tv_end_reward = 0x7f090686;

  public static final int tv_end_reward_list = 0x7f090687;

  public static final int tv_end_reward_list_more = 0x7f090688;

  public static final int tv_end_share = 0x7f090689;

  public static final int tv_end_watch = 0x7f09068a;

  public static final int tv_fans_count = 0x7f09068b;

  public static final int tv_fans_count_text = 0x7f09068c;

  public static final int tv_fans_count_typeface = 0x7f09068d;

  public static final int tv_fans_text = 0x7f09068e;

  public static final int tv_find = 0x7f09068f;

  public static final int tv_follow = 0x7f090690;

  public static final int tv_gender = 0x7f090691;

  public static final int tv_gift_count_typeface = 0x7f090692;

  public static final int tv_gift_num = 0x7f090693;

  public static final int tv_gift_text = 0x7f090694;

  public static final int tv_gift_total = 0x7f090695;

  public static final int tv_guest_cnt = 0x7f090696;

  public static final int tv_guest_empty = 0x7f090697;

  public static final int tv_guide = 0x7f090698;

  public static final int tv_hint = 0x7f090699;

  public static final int tv_id_left = 0x7f09069a;

  public static final int tv_id_right = 0x7f09069b;

  public static final int tv_index = 0x7f09069c;

  public static final int tv_information = 0x7f09069d;

  public static final int tv_intro = 0x7f09069e;

  public static final int tv_label = 0x7f09069f;

  public static final int tv_left_name = 0x7f0906a0;

  public static final int tv_length = 0x7f0906a1;

  public static final int tv_line = 0x7f0906a2;

  public static final int tv_medal_count_typeface = 0x7f0906a3;

  public static final int tv_medal_text = 0x7f0906a4;

  public static final int tv_medal_total = 0x7f0906a5;

  public static final int tv_medals = 0x7f0906a6;

  public static final int tv_message = 0x7f0906a7;

  public static final int tv_mine = 0x7f0906a8;

  public static final int tv_name = 0x7f0906a9;

  public static final int tv_nickname_left = 0x7f0906aa;

  public static final int tv_nickname_right = 0x7f0906ab;

  public static final int tv_no_data_hint = 0x7f0906ac;

  public static final int tv_noble_label = 0x7f0906ad;

  public static final int tv_num = 0x7f0906ae;

  public static final int tv_number = 0x7f0906af;

  public static final int tv_online = 0x7f0906b0;

  public static final int tv_other_id = 0x7f0906b1;

  public static final int tv_phone = 0x7f0906b2;

  public static final int tv_play = 0x7f0906b3;

  public static final int tv_play_time = 0x7f0906b4;

  public static final int tv_podcaster_name = 0x7f0906b5;

  public static final int tv_point_1 = 0x7f0906b6;

  public static final int tv_point_2 = 0x7f0906b7;

  public static final int tv_prompt = 0x7f0906b8;

  public static final int tv_protocol_content = 0x7f0906b9;

  public static final int tv_rank = 0x7f0906ba;

  public static final int tv_receiver_fire = 0x7f0906bb;

  public static final int tv_recommend = 0x7f0906bc;

  public static final int tv_reject = 0x7f0906bd;

  public static final int tv_reward = 0x7f0906be;

  public static final int tv_right_name = 0x7f0906bf;

  public static final int tv_room_id = 0x7f0906c0;

  public static final int tv_rule1 = 0x7f0906c1;

  public static final int tv_rule2 = 0x7f0906c2;

  public static final int tv_rule3 = 0x7f0906c3;

  public static final int tv_rule4 = 0x7f0906c4;

  public static final int tv_scan = 0x7f0906c5;

  public static final int tv_scroll = 0x7f0906c6;

  public static final int tv_sel_classify = 0x7f0906c7;

  public static final int tv_select = 0x7f0906c8;

  public static final int tv_sight = 0x7f0906c9;

  public static final int tv_tab_title = 0x7f0906ca;

  public static final int tv_tag1 = 0x7f0906cb;

  public static final int tv_tag2 = 0x7f0906cc;

  public static final int tv_tag3 = 0x7f0906cd;

  public static final int tv_tag4 = 0x7f0906ce;

  public static final int tv_title = 0x7f0906cf;

  public static final int tv_title_prefix = 0x7f0906d0;

  public static final int tv_total_time = 0x7f0906d1;

  public static final int tv_understood = 0x7f0906d2;

  public static final int tv_unread = 0x7f0906d3;

  public static final int tv_use_count_down = 0x7f0906d4;

  public static final int tv_use_props = 0x7f0906d5;

  public static final int tv_user_info = 0x7f0906d6;

  public static final int tv_user_label = 0x7f0906d7;

  /**
   * txt_Area (0x6d8) opens the txt_ run because its capital 'A' sorts below every lowercase
   * letter. txt_area_code is 0x6dd, five entries later, after txt_agree, txt_agree_hint and
   * txt_agreement. txt_Area and txt_area_code are unrelated fields as far as their values go.
   */
  public static final int txt_Area = 0x7f0906d8;

  public static final int txt_agree = 0x7f0906d9;

  public static final int txt_agree_hint = 0x7f0906da;

  public static final int txt_agreement = 0x7f0906db;

  public static final int txt_amount = 0x7f0906dc;

  public static final int txt_area_code = 0x7f0906dd;

  public static final int txt_attention = 0x7f0906de;

  public static final int txt_audition = 0x7f0906df;

  public static final int txt_back = 0x7f0906e0;

  public static final int txt_barrage = 0x7f0906e1;

  public static final int txt_bind_phone = 0x7f0906e2;

  public static final int txt_book = 0x7f0906e3;

  public static final int txt_btn = 0x7f0906e4;

  public static final int txt_btn_bind = 0x7f0906e5;

  public static final int txt_btn_finish = 0x7f0906e6;

  public static final int txt_btn_register = 0x7f0906e7;

  public static final int txt_cancel = 0x7f0906e8;

  public static final int txt_card_type = 0x7f0906e9;

  public static final int txt_combo = 0x7f0906ea;

  public static final int txt_come = 0x7f0906eb;

  public static final int txt_contact = 0x7f0906ec;

  public static final int txt_content = 0x7f0906ed;

  public static final int txt_content_one = 0x7f0906ee;

  public static final int txt_content_two = 0x7f0906ef;

  public static final int txt_crop = 0x7f0906f0;

  public static final int txt_desc = 0x7f0906f1;

  public static final int txt_description = 0x7f0906f2;

  public static final int txt_duration = 0x7f0906f3;

  public static final int txt_enter_room = 0x7f0906f4;

  public static final int txt_fan_club = 0x7f0906f5;

  public static final int txt_feedback = 0x7f0906f6;

  public static final int txt_finish = 0x7f0906f7;

  public static final int txt_footer = 0x7f0906f8;

  public static final int txt_friends = 0x7f0906f9;

  public static final int txt_header = 0x7f0906fa;

  public static final int txt_id = 0x7f0906fb;

  public static final int txt_index = 0x7f0906fc;

  public static final int txt_know = 0x7f0906fd;

  public static final int txt_label = 0x7f0906fe;

  public static final int txt_label_one = 0x7f0906ff;

  /**
   * 0x7f090700 minus the base is 0x700, that is 1792, so txt_left is the 1793rd field. It sits
   * inside the txt_ run, between txt_label_two (0x6ff) and txt_link (0x701).
   */
  public static final int txt_label_two = 0x7f090700;

  public static final int txt_left = 0x7f090701;

  public static final int txt_link = 0x7f090702;

  public static final int txt_message = 0x7f090703;

  public static final int txt_moment = 0x7f090704;

  public static final int txt_msg = 0x7f090705;

  public static final int txt_name = 0x7f090706;

  public static final int txt_notice = 0x7f090707;

  public static final int txt_num = 0x7f090708;

  public static final int txt_ok = 0x7f090709;

  public static final int txt_play = 0x7f09070a;

  public static final int txt_policy = 0x7f09070b;

  public static final int txt_position = 0x7f09070c;

  public static final int txt_reason = 0x7f09070d;

  public static final int txt_record = 0x7f09070e;

  public static final int txt_record_time = 0x7f09070f;

  public static final int txt_register = 0x7f090710;

  public static final int txt_reject = 0x7f090711;

  public static final int txt_rerecord = 0x7f090712;

  public static final int txt_restart = 0x7f090713;

  public static final int txt_reward_name = 0x7f090714;

  public static final int txt_reward_num = 0x7f090715;

  public static final int txt_right = 0x7f090716;

  public static final int txt_save = 0x7f090717;

  public static final int txt_send = 0x7f090718;

  public static final int txt_send_vode = 0x7f090719;

  public static final int txt_stage_idcard_back = 0x7f09071a;

  public static final int txt_stage_idcard_front = 0x7f09071b;

  public static final int txt_stage_livness = 0x7f09071c;

  public static final int txt_tab = 0x7f09071d;

  public static final int txt_time = 0x7f09071e;

  public static final int txt_tip = 0x7f09071f;

  public static final int txt_title = 0x7f090720;

  public static final int txt_title_book = 0x7f090721;

  public static final int txt_title_time = 0x7f090722;

  public static final int txt_title_type = 0x7f090723;

  public static final int txt_type = 0x7f090724;

  public static final int txt_user_info = 0x7f090725;

  public static final int type = 0x7f090726;

  public static final int type_image = 0x7f090727;

  public static final int type_text = 0x7f090728;

  /**
   * The 118 udesk_ names take 0x729 (udesk_album_items) to 0x79e (udesk_zoom_save). udesktitlebar
   * follows at 0x79f, outside the underscore group, because '_' (0x5F) is below 't' (0x74).
   */
  public static final int udesk_album_items = 0x7f090729;

  public static final int udesk_audio_btn = 0x7f09072a;

  public static final int udesk_back_img = 0x7f09072b;

  public static final int udesk_back_linear = 0x7f09072c;

  public static final int udesk_bottom_frame = 0x7f09072d;

  public static final int udesk_bottom_input = 0x7f09072e;

  public static final int udesk_bottom_send = 0x7f09072f;

  public static final int udesk_cameraview = 0x7f090730;

  public static final int udesk_change_status_info = 0x7f090731;

  public static final int udesk_check = 0x7f090732;

  public static final int udesk_check_box = 0x7f090733;

  public static final int udesk_checkbox = 0x7f090734;

  public static final int udesk_commit_root = 0x7f090735;

  public static final int udesk_confirm_pop_content = 0x7f090736;

  public static final int udesk_confirm_pop_negative = 0x7f090737;

  public static final int udesk_confirm_pop_panel = 0x7f090738;

  public static final int udesk_confirm_pop_positive = 0x7f090739;

  public static final int udesk_content = 0x7f09073a;

  public static final int udesk_content_ll = 0x7f09073b;

  public static final int udesk_conversation = 0x7f09073c;

  public static final int udesk_demo_activity = 0x7f09073d;

  public static final int udesk_duration = 0x7f09073e;

  public static final int udesk_emoji_img = 0x7f09073f;

  public static final int udesk_emoji_picture = 0x7f090740;

  public static final int udesk_emotion_view = 0x7f090741;

  public static final int udesk_event = 0x7f090742;

  public static final int udesk_express_img = 0x7f090743;

  public static final int udesk_express_root = 0x7f090744;

  public static final int udesk_file_name = 0x7f090745;

  public static final int udesk_file_operater = 0x7f090746;

  public static final int udesk_file_size = 0x7f090747;

  public static final int udesk_file_view = 0x7f090748;

  public static final int udesk_get_more_progress = 0x7f090749;

  public static final int udesk_get_more_tips = 0x7f09074a;

  public static final int udesk_help_content_webview = 0x7f09074b;

  public static final int udesk_helper_list = 0x7f09074c;

  public static final int udesk_helper_search = 0x7f09074d;

  public static final int udesk_helper_search_button = 0x7f09074e;

  public static final int udesk_helper_search_input = 0x7f09074f;

  public static final int udesk_im_commondity_link = 0x7f090750;

  public static final int udesk_im_commondity_subtitle = 0x7f090751;

  public static final int udesk_im_commondity_thumbnail = 0x7f090752;

  public static final int udesk_im_commondity_title = 0x7f090753;

  public static final int udesk_im_content = 0x7f090754;

  public static final int udesk_im_image = 0x7f090755;

  public static final int udesk_im_img_item_content = 0x7f090756;

  public static final int udesk_im_item_record_duration = 0x7f090757;

  public static final int udesk_im_item_record_play = 0x7f090758;

  public static final int udesk_im_record_item_content = 0x7f090759;

  public static final int udesk_im_wait = 0x7f09075a;

  public static final int udesk_image = 0x7f09075b;

  public static final int udesk_image_close = 0x7f09075c;

  public static final int udesk_img_audio = 0x7f09075d;

  public static final int udesk_iv_cancle = 0x7f09075e;

  public static final int udesk_iv_head = 0x7f09075f;

  public static final int udesk_iv_level = 0x7f090760;

  public static final int udesk_iv_photo = 0x7f090761;

  public static final int udesk_iv_picture = 0x7f090762;

  public static final int udesk_iv_status = 0x7f090763;

  public static final int udesk_leaveing_msg = 0x7f090764;

  public static final int udesk_listviewcontain_view = 0x7f090765;

  public static final int udesk_loading = 0x7f090766;

  public static final int udesk_loading_txt = 0x7f090767;

  public static final int udesk_location_image = 0x7f090768;

  public static final int udesk_more_img = 0x7f090769;

  public static final int udesk_more_layout = 0x7f09076a;

  public static final int udesk_multi_horizontal_item = 0x7f09076b;

  public static final int udesk_must_reamrk_tips = 0x7f09076c;

  public static final int udesk_name = 0x7f09076d;

  public static final int udesk_navi_may_search_fail = 0x7f09076e;

  public static final int udesk_navi_to_im = 0x7f09076f;

  public static final int udesk_nick_name = 0x7f090770;

  public static final int udesk_options_listview = 0x7f090771;

  public static final int udesk_panel_zoom_imageview = 0x7f090772;

  public static final int udesk_picture_recycler = 0x7f090773;

  public static final int udesk_pre = 0x7f090774;

  public static final int udesk_precent = 0x7f090775;

  public static final int udesk_product_icon = 0x7f090776;

  public static final int udesk_progress = 0x7f090777;

  public static final int udesk_progressbar = 0x7f090778;

  public static final int udesk_queue_context = 0x7f090779;

  public static final int udesk_redirect_msg = 0x7f09077a;

  public static final int udesk_remark_et = 0x7f09077b;

  public static final int udesk_remark_rl = 0x7f09077c;

  public static final int udesk_rl_body = 0x7f09077d;

  public static final int udesk_rl_bottom = 0x7f09077e;

  public static final int udesk_root = 0x7f09077f;

  public static final int udesk_root_view = 0x7f090780;

  public static final int udesk_root_view_album_items = 0x7f090781;

  public static final int udesk_rv_photos = 0x7f090782;

  public static final int udesk_select_checkbox = 0x7f090783;

  public static final int udesk_select_folder = 0x7f090784;

  public static final int udesk_size = 0x7f090785;

  public static final int udesk_star_img = 0x7f090786;

  public static final int udesk_status = 0x7f090787;

  public static final int udesk_struct_btn_container = 0x7f090788;

  public static final int udesk_struct_des = 0x7f090789;

  public static final int udesk_struct_img = 0x7f09078a;

  public static final int udesk_struct_img_container = 0x7f09078b;

  public static final int udesk_struct_text_container = 0x7f09078c;

  public static final int udesk_struct_title = 0x7f09078d;

  public static final int udesk_subject = 0x7f09078e;

  public static final int udesk_survy_cancle = 0x7f09078f;

  public static final int udesk_survy_desc = 0x7f090790;

  public static final int udesk_tag_text = 0x7f090791;

  public static final int udesk_title = 0x7f090792;

  public static final int udesk_title_root = 0x7f090793;

  public static final int udesk_titlebar_right = 0x7f090794;

  public static final int udesk_transfer_agent = 0x7f090795;

  public static final int udesk_tv_msg = 0x7f090796;

  public static final int udesk_tv_rich_msg = 0x7f090797;

  public static final int udesk_tv_time = 0x7f090798;

  public static final int udesk_v_selector = 0x7f090799;

  public static final int udesk_video_view = 0x7f09079a;

  public static final int udesk_wait = 0x7f09079b;

  public static final int udesk_webview_root = 0x7f09079c;

  public static final int udesk_zoom_imageview = 0x7f09079d;

  public static final int udesk_zoom_save = 0x7f09079e;

  public static final int udesktitlebar = 0x7f09079f;

  /**
   * un_read (0x7a0) comes before unchecked (0x7a1), because '_' is below 'c'. unfollow, uniform,
   * unit and unlabeled follow in the order of their third and later characters, up to 0x7a5.
   */
  public static final int un_read = 0x7f0907a0;

  public static final int unchecked = 0x7f0907a1;

  public static final int unfollow = 0x7f0907a2;

  public static final int uniform = 0x7f0907a3;

  public static final int unit = 0x7f0907a4;

  public static final int unlabeled = 0x7f0907a5;

  public static final int up = 0x7f0907a6;

  public static final int upload_img_rc = 0x7f0907a7;

  public static final int upush_notification1 = 0x7f0907a8;

  public static final int upush_notification2 = 0x7f0907a9;

  public static final int upush_notification_banner = 0x7f0907aa;

  public static final int useLogo = 0x7f0907ab;

  public static final int use_info_btn = 0x7f0907ac;

  public static final int user_info_btn = 0x7f0907ad;

  public static final int username = 0x7f0907ae;

  /**
   * The v_ names (0x7af to 0x7b8) come before version_layout (0x7b9), because '_' is below 'e'.
   * version_textview (0x7ba) comes before vertical_only (0x7bb), because 's' is below 't'. vi_bg
   * at 0x7bc then starts the vi_ names.
   */
  public static final int v_avatar = 0x7f0907af;

  public static final int v_bg = 0x7f0907b0;

  public static final int v_divider = 0x7f0907b1;

  public static final int v_empty_view = 0x7f0907b2;

  public static final int v_follow_me = 0x7f0907b3;

  public static final int v_guide_line = 0x7f0907b4;

  public static final int v_list_view = 0x7f0907b5;

  public static final int v_online = 0x7f0907b6;

  public static final int v_rank = 0x7f0907b7;

  public static final int v_refresh_view = 0x7f0907b8;

  public static final int version_layout = 0x7f0907b9;

  public static final int version_textview = 0x7f0907ba;

  public static final int vertical_only = 0x7f0907bb;

  public static final int vi_bg = 0x7f0907bc;

  public static final int vi_bg_left = 0x7f0907bd;

  public static final int vi_bg_right = 0x7f0907be;

  public static final int vi_border = 0x7f0907bf;

  public static final int vi_border_bottom = 0x7f0907c0;

  public static final int vi_bottom = 0x7f0907c1;

  public static final int vi_bottom_border = 0x7f0907c2;

  public static final int vi_bottom_rank = 0x7f0907c3;

  public static final int vi_data_bg = 0x7f0907c4;

  public static final int vi_icons = 0x7f0907c5;

  public static final int vi_score = 0x7f0907c6;

  public static final int vi_score_left_container = 0x7f0907c7;

  public static final int vi_score_right_container = 0x7f0907c8;

  public static final int vi_space = 0x7f0907c9;

  public static final int vi_title_bg = 0x7f0907ca;

  /**
   * video_ names (0x7cb to 0x7d0) follow the vi_ names, because '_' is below 'd'. viewPager at
   * 0x7d1 comes before view_blur at 0x7d2, because capitals precede '_'.
   */
  public static final int video_container = 0x7f0907cb;

  public static final int video_duration = 0x7f0907cc;

  public static final int video_img = 0x7f0907cd;

  public static final int video_preview = 0x7f0907ce;

  public static final int video_tip = 0x7f0907cf;

  public static final int video_upload_bar = 0x7f0907d0;

  /**
   * viewPager is 0x7d1, view_pager is 0x7db and viewpager is 0x7e4: three separate fields for one
   * word spelled three ways. view_pager and viewpager are nine entries apart, with the other view_
   * names in between.
   */
  public static final int viewPager = 0x7f0907d1;

  public static final int view_blur = 0x7f0907d2;

  public static final int view_cancel = 0x7f0907d3;

  public static final int view_divider = 0x7f0907d4;

  public static final int view_empty = 0x7f0907d5;

  public static final int view_horizontal = 0x7f0907d6;

  public static final int view_loading = 0x7f0907d7;

  public static final int view_more = 0x7f0907d8;

  public static final int view_music = 0x7f0907d9;

  public static final int view_offset_helper = 0x7f0907da;

  public static final int view_pager = 0x7f0907db;

  public static final int view_refresh = 0x7f0907dc;

  public static final int view_station_speaker = 0x7f0907dd;

  public static final int view_toolbar = 0x7f0907de;

  public static final int view_top = 0x7f0907df;

  public static final int view_transition = 0x7f0907e0;

  public static final int view_tree_lifecycle_owner = 0x7f0907e1;

  public static final int view_tree_saved_state_registry_owner = 0x7f0907e2;

  public static final int view_tree_view_model_store_owner = 0x7f0907e3;

  public static final int viewpager = 0x7f0907e4;

  public static final int visible = 0x7f0907e5;

  public static final int visible_removing_fragment_view_tag = 0x7f0907e6;

  public static final int volume_animation = 0x7f0907e7;

  /**
   * vpEmotioin (0x7e8) comes before vp_user_pager (0x7e9) and vp_view_pager (0x7ea), because 'E'
   * sorts below '_'. vp_user_pager comes before vp_view_pager because 'u' is below 'v'.
   */
  public static final int vpEmotioin = 0x7f0907e8;

  public static final int vp_user_pager = 0x7f0907e9;

  public static final int vp_view_pager = 0x7f0907ea;

  public static final int vw_line = 0x7f0907eb;

  public static final int wave = 0x7f0907ec;

  /**
   * web_activity (0x7ed), web_view (0x7ee) and webview (0x7ef) are consecutive. web_view and
   * webview are distinct fields one apart, so a reference must use the exact spelling of the field
   * it means.
   */
  public static final int web_activity = 0x7f0907ed;

  public static final int web_view = 0x7f0907ee;

  public static final int webview = 0x7f0907ef;

  public static final int west = 0x7f0907f0;

  public static final int whole_layout = 0x7f0907f1;

  public static final int withText = 0x7f0907f2;

  public static final int withinBounds = 0x7f0907f3;

  public static final int words_list = 0x7f0907f4;

  public static final int wrap = 0x7f0907f5;

  /**
   * wrap (0x7f5), wrap_content (0x7f6), wrap_content_constrained (0x7f7) and
   * wrapped_composition_tag (0x7f8) show prefix-first order. At the fifth character, '_' (0x5F) is
   * below 'p' (0x70), so every wrap_ name comes before wrapped_.
   */
  public static final int wrap_content = 0x7f0907f6;

  public static final int wrap_content_constrained = 0x7f0907f7;

  public static final int wrapped_composition_tag = 0x7f0907f8;

  public static final int x_left = 0x7f0907f9;

  public static final int x_right = 0x7f0907fa;

  /**
   * This is the last field: 0x7fb is 2043, so the class holds 2044 fields, numbered 0 to 2043. The
   * low 16 bits stay below 0x0800, well inside their range. zero_corner_chip comes after x_right
   * (0x7fa) because 'x' is below 'z'.
   */
  public static final int zero_corner_chip = 0x7f0907fb;

  /**
   * Private, so no other class can create an instance. Together with the final class modifier,
   * this leaves the fields reachable only as static members, for example R$id.title.
   */
  private R$id() {}
}
