/*
 * Holds named int identifiers that other code passes around in place of literal text. The names
 * point to labels, hints, titles, dialog buttons, network results and payment wording. Every
 * member is a public static final int with a literal initializer, and the class has no methods or
 * state. Names are grouped by prefix, usually a screen or feature such as login_, ufeebill_,
 * controllerName_ or title_. The numbers are not ordered the way the declarations are, so entries
 * must always be reached by field name.
 */
package com.evvinia.lanhuacheng;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, and
 * an instance would carry nothing. Members are read statically as R$string.name. The '$' is an
 * ordinary identifier character here and must be written as part of the class name. Each field is
 * a compile-time constant, so javac copies its number into every class that reads it. A changed
 * value only reaches those classes once they are recompiled. These constants may also serve as
 * switch case labels.
 */
public final class R$string extends Object
{

    /**
     * The about_us_ numbers do not follow declaration order: tv_version is 2131230928, tv_callUs
     * 2131230929 and tv_phone 2131230930. Code must pick entries by name, never by adding an
     * offset to a neighbour. Every field is a plain int, so the compiler cannot catch a constant
     * from the wrong group being passed, such as a title_ value where a login_ hint was meant.
     */
    public static final int about_us_tv_version = 2131230928;
    public static final int about_us_tv_phone = 2131230930;
    public static final int about_us_tv_callUs = 2131230929;
    public static final int about_us_tv_evviniaOwn = 2131230931;
    public static final int about_us_tv_softwareDetails = 2131230932;
    public static final int about_us_tv_copyright = 2131230933;
    public static final int about_us_tv_copyright_zh = 2131230934;
    public static final int about_us_btn_showAgreement = 2131230935;
    /**
     * about_us_version (2131230936) and about_us_version_info (2131230938) are distinct entries.
     * Using one in place of the other yields a different entry, not a failure.
     */
    public static final int about_us_version = 2131230936;
    public static final int about_us_user_service = 2131230937;
    public static final int about_us_version_info = 2131230938;
    /**
     * Declared after the about_us_ group, activate_btn_confirm_text is numerically far below it
     * (2131230800 against 2131230928 and up). Alphabetical order of names says nothing about
     * numeric order anywhere in the class.
     */
    public static final int activate_btn_confirm_text = 2131230800;
    public static final int add_recommender_et_recName_hint = 2131230851;
    /**
     * The advance_card_ values span 2131230986 to 2131230996. The two tabs come first (986, 987),
     * then recordNotice (988), then the login card fields (989 to 993), then the three list column
     * titles, with transTime lowest (994). This does not match the alphabetical declaration order.
     */
    public static final int advance_card_logincard_btn_confirm = 2131230993;
    public static final int advance_card_logincard_notice_cardnoInvalid = 2131230990;
    public static final int advance_card_logincard_notice_pwdInvalid = 2131230992;
    public static final int advance_card_logincard_tv_cardno = 2131230989;
    public static final int advance_card_logincard_tv_pwd = 2131230991;
    public static final int advance_card_lv_title_balance = 2131230996;
    public static final int advance_card_lv_title_transAmount = 2131230995;
    public static final int advance_card_lv_title_transTime = 2131230994;
    public static final int advance_card_recordNotice = 2131230988;
    public static final int advance_card_tab_cardinfo = 2131230986;
    public static final int advance_card_tab_cardrecord = 2131230987;
    /**
     * advance_pwd_error (2131231240) sits near the top of the whole range, well away from the
     * advance_card_ block. A shared name prefix does not imply nearby numbers.
     */
    public static final int advance_pwd_error = 2131231240;
    /**
     * advancecard_, with no inner underscore, is a separate prefix from advance_card_. Its
     * card_no_hint (2131231174) falls between bankcard_card_no_hint (2131231173) and
     * bankcard_bank_name (2131231175), so a gap within one prefix can be filled by another.
     */
    public static final int advancecard_card_no_hint = 2131231174;
    public static final int advancecard_card_pwd_hint = 2131231191;
    public static final int advancecard_name = 2131230730;
    /**
     * balance_index_ occupies 2131230906 to 2131230910. Here, as in several screen groups, a
     * label's number is one below the input hint that follows it: tv_pwd is 908 and et_pwd_hint is
     * 909.
     */
    public static final int balance_index_btn_onNext = 2131230910;
    public static final int balance_index_et_pwd_hint = 2131230909;
    public static final int balance_index_tv_cardNo = 2131230906;
    public static final int balance_index_tv_confirmCardNo = 2131230907;
    public static final int balance_index_tv_pwd = 2131230908;
    public static final int bankcard_bank_name = 2131231175;
    public static final int bankcard_card_no = 2131231172;
    public static final int bankcard_card_no_hint = 2131231173;
    /**
     * bill_confirm_ runs 2131230983 to 2131230985, with the amount label lowest and the confirm
     * button highest.
     */
    public static final int bill_confirm_btn_confirm_text = 2131230985;
    public static final int bill_confirm_et_transAmount_hint = 2131230984;
    public static final int bill_confirm_tv_transAmount = 2131230983;
    public static final int bind_btn_confirm_text = 2131230802;
    public static final int bind_tv_notice = 2131230801;
    /**
     * In this pair the positive button (2131230973) is one below the negative (2131230974).
     * home_java_onLogout_alert_ (771/772) and gesture_lock_dlg_btn_ (798/799) have the same
     * ordering, but nothing relies on it, and each button must still be named explicitly.
     */
    public static final int clientEngine_showAlert_NegativeButton_text = 2131230974;
    public static final int clientEngine_showAlert_PositiveButton_text = 2131230973;
    /**
     * client_service_ spans 2131230814 to 2131230822 in sub-blocks: phone (814 to 816, two content
     * lines), follow_us (817, 818), we_chat (819, 820) and client (821, 822).
     */
    public static final int client_service_client = 2131230821;
    public static final int client_service_client_content = 2131230822;
    public static final int client_service_follow_us = 2131230817;
    public static final int client_service_follow_us_content = 2131230818;
    public static final int client_service_phone = 2131230814;
    public static final int client_service_phone_content_1 = 2131230815;
    public static final int client_service_phone_content_2 = 2131230816;
    public static final int client_service_we_chat = 2131230819;
    public static final int client_service_we_chat_content = 2131230820;
    /**
     * The common_ entries are scattered: confirm 2131231194, cancel 2131231195, the two pay
     * buttons 2131231218 and 2131231219, and submit 2131231244. That last value is the largest in
     * the class. submit_button_text further down is a different entry with a different number.
     */
    public static final int common_advance_pay_btn_text = 2131231218;
    public static final int common_cancel_text = 2131231195;
    public static final int common_confirm_text = 2131231194;
    public static final int common_submit_text = 2131231244;
    public static final int common_union_pay_btn_text = 2131231219;
    /**
     * The 46 controllerJSName_ fields lie between 2131231120 (AccountIndex) and 2131231166
     * (MobileLocalbill). They share many suffixes with controllerName_ but never a value. For
     * example, controllerJSName_Login is 2131231131 and controllerName_Login is 2131231079, so one
     * family cannot stand in for the other.
     */
    public static final int controllerJSName_AccountIndex = 2131231120;
    public static final int controllerJSName_Activate = 2131231122;
    public static final int controllerJSName_AddBankCard = 2131231152;
    public static final int controllerJSName_AdvanceCard = 2131231121;
    public static final int controllerJSName_AuthenticPay = 2131231158;
    public static final int controllerJSName_Balance = 2131231123;
    public static final int controllerJSName_BankCardList = 2131231148;
    public static final int controllerJSName_Bind = 2131231124;
    public static final int controllerJSName_Broadbandbill = 2131231125;
    /**
     * CouponDetail exists only in this family. controllerName_ has CouponList but no CouponDetail,
     * so a suffix present here need not have a controllerName_ twin.
     */
    public static final int controllerJSName_CouponDetail = 2131231151;
    public static final int controllerJSName_CouponList = 2131231150;
    public static final int controllerJSName_Credit = 2131231126;
    public static final int controllerJSName_ECardList = 2131231149;
    public static final int controllerJSName_Elecbill = 2131231127;
    public static final int controllerJSName_Gasbill = 2131231128;
    public static final int controllerJSName_Gesture = 2131231164;
    public static final int controllerJSName_Help = 2131231129;
    public static final int controllerJSName_Home = 2131231130;
    public static final int controllerJSName_Login = 2131231131;
    public static final int controllerJSName_LoginPwdResetVerify = 2131231163;
    public static final int controllerJSName_LoginpwdModifiedIndex = 2131231132;
    public static final int controllerJSName_LoginpwdRetrievedIndex = 2131231133;
    public static final int controllerJSName_LoginpwdRetrievedReset = 2131231134;
    public static final int controllerJSName_MobileIndex = 2131231135;
    public static final int controllerJSName_MobileLocalbill = 2131231166;
    public static final int controllerJSName_PayMethodSelect = 2131231157;
    public static final int controllerJSName_PayPwdResetVerify = 2131231162;
    public static final int controllerJSName_PaypwdModifiedIndex = 2131231136;
    public static final int controllerJSName_PaypwdRetrievedReset = 2131231137;
    public static final int controllerJSName_PaypwdRetrievedVerify = 2131231138;
    public static final int controllerJSName_PaypwdSetIndex = 2131231139;
    public static final int controllerJSName_PublicWebView = 2131231156;
    /**
     * The three Public_ suffixes, together with Recommender and Ufeebill in this family, have no
     * matching controllerName_ field.
     */
    public static final int controllerJSName_Public_APP = 2131231154;
    public static final int controllerJSName_Public_AppList = 2131231155;
    public static final int controllerJSName_Public_Public = 2131231153;
    public static final int controllerJSName_Recommender = 2131231161;
    public static final int controllerJSName_RecordSearch = 2131231140;
    public static final int controllerJSName_RegisterDetails = 2131231141;
    public static final int controllerJSName_RegisterPhone = 2131231142;
    public static final int controllerJSName_SetupHome = 2131231160;
    public static final int controllerJSName_TVbill = 2131231146;
    public static final int controllerJSName_TransactionRecord = 2131231143;
    public static final int controllerJSName_Transfer = 2131231144;
    public static final int controllerJSName_Ufeebill = 2131231147;
    public static final int controllerJSName_UserInfoSetup = 2131231159;
    public static final int controllerJSName_Waterbill = 2131231145;
    /**
     * The 55 controllerName_ fields span 2131231067 (AboutUs) to 2131231165 (LanhuaCardDetail),
     * except Check. Names such as AboutUs, Base, Order, Pin, PayResult and QuickPay have no
     * controllerJSName_ counterpart.
     */
    public static final int controllerName_AboutUs = 2131231067;
    public static final int controllerName_AccountIndex = 2131231068;
    public static final int controllerName_Activate = 2131231069;
    public static final int controllerName_AddBankCard = 2131231106;
    public static final int controllerName_AdvanceCard = 2131231119;
    public static final int controllerName_AuthenticPay = 2131231109;
    public static final int controllerName_Balance = 2131231070;
    public static final int controllerName_BankCardList = 2131231100;
    public static final int controllerName_Base = 2131231071;
    public static final int controllerName_Bind = 2131231072;
    public static final int controllerName_Broadbandbill = 2131231073;
    /**
     * controllerName_Check is 2131231224, set apart from the rest of its family and directly next
     * to title_Check at 2131231225.
     */
    public static final int controllerName_Check = 2131231224;
    public static final int controllerName_CouponList = 2131231105;
    public static final int controllerName_Credit = 2131231074;
    public static final int controllerName_ECardList = 2131231102;
    public static final int controllerName_ECardModifyPwd = 2131231104;
    public static final int controllerName_ECardRecordList = 2131231103;
    public static final int controllerName_ECardResetPwd = 2131231116;
    public static final int controllerName_ECardResetPwdSubmit = 2131231117;
    public static final int controllerName_Elecbill = 2131231075;
    public static final int controllerName_Gasbill = 2131231076;
    public static final int controllerName_Gesture = 2131231114;
    public static final int controllerName_Help = 2131231077;
    public static final int controllerName_Home = 2131231078;
    /**
     * controllerName_LanhuaCardDetail (2131231165) and the lanhua_card_detail_lastline_ pair
     * (2131230958, 2131230959) share wording but sit in unrelated parts of the range.
     */
    public static final int controllerName_LanhuaCardDetail = 2131231165;
    public static final int controllerName_Login = 2131231079;
    public static final int controllerName_LoginPwdResetVerify = 2131231113;
    public static final int controllerName_LoginpwdModifiedIndex = 2131231080;
    public static final int controllerName_LoginpwdRetrievedIndex = 2131231081;
    public static final int controllerName_LoginpwdRetrievedReset = 2131231082;
    public static final int controllerName_MobileIndex = 2131231083;
    public static final int controllerName_MobileLocalbill = 2131231118;
    public static final int controllerName_Order = 2131231084;
    public static final int controllerName_PayBankCardList = 2131231101;
    public static final int controllerName_PayInfo = 2131231115;
    public static final int controllerName_PayMethodSelect = 2131231108;
    public static final int controllerName_PayPwdResetVerify = 2131231112;
    public static final int controllerName_PayResult = 2131231089;
    public static final int controllerName_PaypwdModifiedIndex = 2131231085;
    public static final int controllerName_PaypwdRetrievedReset = 2131231086;
    public static final int controllerName_PaypwdRetrievedVerify = 2131231087;
    public static final int controllerName_PaypwdSetIndex = 2131231088;
    public static final int controllerName_Pin = 2131231090;
    public static final int controllerName_PublicWebView = 2131231107;
    public static final int controllerName_QuickPay = 2131231091;
    public static final int controllerName_RecordSearch = 2131231092;
    public static final int controllerName_RegisterAgreement = 2131231093;
    public static final int controllerName_RegisterDetails = 2131231094;
    public static final int controllerName_RegisterPhone = 2131231095;
    public static final int controllerName_SetupHome = 2131231111;
    public static final int controllerName_TVbill = 2131231099;
    public static final int controllerName_TransactionRecord = 2131231096;
    public static final int controllerName_Transfer = 2131231097;
    public static final int controllerName_UserInfoSetup = 2131231110;
    public static final int controllerName_Waterbill = 2131231098;
    /**
     * The coupon_ merchant and promotion fields run 2131231206 (order_no) to 2131231217
     * (merch_desc). coupon_detail_unit_count is far below at 2131231014, and the tab labels lower
     * still.
     */
    public static final int coupon_count = 2131231208;
    public static final int coupon_detail_unit_count = 2131231014;
    public static final int coupon_expired_date = 2131231207;
    public static final int coupon_merch_addr = 2131231214;
    public static final int coupon_merch_desc = 2131231217;
    public static final int coupon_merch_list = 2131231212;
    public static final int coupon_merch_name = 2131231213;
    public static final int coupon_merch_open_hours = 2131231216;
    public static final int coupon_merch_phone = 2131231215;
    public static final int coupon_order_no = 2131231206;
    public static final int coupon_promo_desc = 2131231210;
    public static final int coupon_promo_detail = 2131231211;
    public static final int coupon_promo_name = 2131231209;
    /**
     * The tab values order as canuse 2131230940, used 2131230941 and outuse 2131230942, while the
     * declarations list outuse before used.
     */
    public static final int coupon_tab_canuse_text = 2131230940;
    public static final int coupon_tab_outuse_text = 2131230942;
    public static final int coupon_tab_used_text = 2131230941;
    /**
     * credit_index_ occupies 2131230900 to 2131230905, with tv_cardNo lowest and btn_onNext
     * highest.
     */
    public static final int credit_index_btn_onNext = 2131230905;
    public static final int credit_index_et_account_hint = 2131230904;
    public static final int credit_index_et_cardNo_hint = 2131230901;
    public static final int credit_index_tv_account = 2131230903;
    public static final int credit_index_tv_cardNo = 2131230900;
    public static final int credit_index_tv_confirmCardNo = 2131230902;
    /**
     * The creditcard_ numbers follow the on-screen reading of an expiry field rather than the
     * alphabet. expired_date is 2131231176, month 1177, year 1178, split 1179, then cvv2_question
     * 1180 and cvv2_hint 1181.
     */
    public static final int creditcard_cvv2_hint = 2131231181;
    public static final int creditcard_cvv2_question = 2131231180;
    public static final int creditcard_expired_date = 2131231176;
    public static final int creditcard_month = 2131231177;
    public static final int creditcard_split = 2131231179;
    public static final int creditcard_year = 2131231178;
    /**
     * The cswiper_view_java_msg_ entries span 2131230960 (onCardSwipeDetected) to 2131230972
     * (DEFAULT_ERROR). The two progress messages take the lowest numbers, ahead of the error
     * messages.
     */
    public static final int cswiper_view_java_msg_BadSwipe = 2131230962;
    public static final int cswiper_view_java_msg_CRCError = 2131230964;
    public static final int cswiper_view_java_msg_CommunicationError = 2131230965;
    public static final int cswiper_view_java_msg_DEFAULT_ERROR = 2131230972;
    public static final int cswiper_view_java_msg_GET_KSN_ERROR = 2131230968;
    public static final int cswiper_view_java_msg_INVALID_WORKING_KEYS = 2131230969;
    public static final int cswiper_view_java_msg_START_FAIL = 2131230967;
    public static final int cswiper_view_java_msg_TRACK_ERROR = 2131230963;
    public static final int cswiper_view_java_msg_UnknownDecodeError = 2131230966;
    public static final int cswiper_view_java_msg_WORKING_KEYS_INPUT_ERROR = 2131230971;
    public static final int cswiper_view_java_msg_WORKING_KEYS_RECEIVE_FAILED = 2131230970;
    public static final int cswiper_view_java_msg_onCardSwipeDetected = 2131230960;
    public static final int cswiper_view_java_msg_onDecodingStart = 2131230961;
    /**
     * The four distribute_ entries are consecutive but ordered home_page 2131231226, page 1227,
     * discover_page 1228, personal_center_page 1229. This differs from declaration order.
     */
    public static final int distribute_discover_page = 2131231228;
    public static final int distribute_home_page = 2131231226;
    public static final int distribute_page = 2131231227;
    public static final int distribute_personal_center_page = 2131231229;
    /**
     * The ecard_ fields split into three bands. reset_pwd_submit_ is at 2131230889 to 893,
     * detail_lb_ at 2131231004 to 1008, and the buttons and merchant fields at 2131231201 to 1205.
     */
    public static final int ecard_btn_modify_pwd = 2131231201;
    public static final int ecard_btn_record = 2131231202;
    public static final int ecard_detail_lb_balance_count = 2131231007;
    public static final int ecard_detail_lb_balance_title_count = 2131231006;
    public static final int ecard_detail_lb_balance_title_money = 2131231004;
    public static final int ecard_detail_lb_balance_yuan = 2131231005;
    public static final int ecard_detail_lb_expired_title = 2131231008;
    public static final int ecard_merch_addr = 2131231204;
    public static final int ecard_merch_info = 2131231203;
    public static final int ecard_merch_phone = 2131231205;
    public static final int ecard_reset_pwd_submit_btn_confirm_text = 2131230893;
    public static final int ecard_reset_pwd_submit_et_Pwd_hint = 2131230890;
    public static final int ecard_reset_pwd_submit_et_confirmPwd_hint = 2131230892;
    public static final int ecard_reset_pwd_submit_tv_Pwd = 2131230889;
    public static final int ecard_reset_pwd_submit_tv_confirmPwd = 2131230891;
    /**
     * gesture_lock_ spans 2131230786 (userName) to 2131230799 (dlg_btn_negative). forget_pwd (789)
     * sits inside the run of hint values.
     */
    public static final int gesture_lock_dlg_btn_negative = 2131230799;
    public static final int gesture_lock_dlg_btn_positive = 2131230798;
    public static final int gesture_lock_dlg_msg_relogin = 2131230797;
    public static final int gesture_lock_err_1 = 2131230795;
    public static final int gesture_lock_err_2 = 2131230796;
    public static final int gesture_lock_forget_pwd = 2131230789;
    /**
     * The hint suffix digits do not track the numbers. hint_10 is lowest at 2131230788, hints 20
     * to 22 are 790 to 792, and 00 and 01 are 793 and 794.
     */
    public static final int gesture_lock_hint_00 = 2131230793;
    public static final int gesture_lock_hint_01 = 2131230794;
    public static final int gesture_lock_hint_10 = 2131230788;
    public static final int gesture_lock_hint_20 = 2131230790;
    public static final int gesture_lock_hint_21 = 2131230791;
    public static final int gesture_lock_hint_22 = 2131230792;
    public static final int gesture_lock_mobile = 2131230787;
    public static final int gesture_lock_userName = 2131230786;
    /**
     * Both guideview_ fields are int identifiers, not the key or preference-file text itself. Code
     * must resolve them to text before using them as a name or key.
     */
    public static final int guideview_key_hasShown = 2131230957;
    public static final int guideview_preferencesName = 2131230956;
    public static final int guideview_tv_notice = 2131230955;
    /**
     * The home_ group spans 2131230748 (btn_login) to 2131230772 (onLogout negative button).
     * home_logo_lvyou_text (2131231230) and home_logo_wsc_text (2131231231) lie far outside that
     * band.
     */
    public static final int home_btn_aboutus_text = 2131230762;
    public static final int home_btn_account_text = 2131230760;
    public static final int home_btn_collection_text = 2131230767;
    public static final int home_btn_help_text = 2131230761;
    public static final int home_btn_login_text = 2131230748;
    public static final int home_btn_logout_text = 2131230749;
    public static final int home_btn_record_text = 2131230759;
    public static final int home_btn_safe_set_text = 2131230766;
    /**
     * The home_java_ prefix marks its own sub-block, 2131230769 to 2131230772. It runs from the
     * back button to the logout dialog's message and buttons.
     */
    public static final int home_java_nextCtrl_backButton_text = 2131230769;
    public static final int home_java_onLogout_alert_NegativeButton = 2131230772;
    public static final int home_java_onLogout_alert_PositiveButton = 2131230771;
    public static final int home_java_onLogout_alert_message = 2131230770;
    public static final int home_logo_balance_text = 2131230757;
    public static final int home_logo_cai_text = 2131230755;
    public static final int home_logo_credit_text = 2131230756;
    public static final int home_logo_discount_text = 2131230751;
    public static final int home_logo_ecard_text = 2131230752;
    public static final int home_logo_fee_text = 2131230754;
    public static final int home_logo_lvyou_text = 2131231230;
    public static final int home_logo_ticket_text = 2131230753;
    public static final int home_logo_transfer_text = 2131230758;
    public static final int home_logo_tuan_text = 2131230750;
    public static final int home_logo_wsc_text = 2131231231;
    public static final int home_wallet_topBtn = 2131230768;
    /**
     * The value 2131231015 falls between coupon_detail_unit_count (2131231014) and title_AboutUs
     * (2131231016).
     */
    public static final int jiaofei_dingdan_tag_end = 2131231015;
    public static final int lanhua_card_detail_lastline_text1 = 2131230958;
    public static final int lanhua_card_detail_lastline_text2 = 2131230959;
    /**
     * login_ occupies 2131230780 to 2131230785, alternating label and hint. For example,
     * tv_userName is 780 and et_userName_hint is 781, with the login button last.
     */
    public static final int login_btn_login_text = 2131230785;
    public static final int login_btn_loginpwdRetrieved_text = 2131230784;
    public static final int login_et_pwd_hint = 2131230783;
    public static final int login_et_userName_hint = 2131230781;
    public static final int login_tv_pwd = 2131230782;
    public static final int login_tv_userName = 2131230780;
    /**
     * loginpwd_modified_index_ runs 2131230858 to 2131230864: old password label/hint, new
     * password label/hint, confirm label/hint, then the button.
     */
    public static final int loginpwd_modified_index_btn_confirm_text = 2131230864;
    public static final int loginpwd_modified_index_et_confirmPwd_hint = 2131230863;
    public static final int loginpwd_modified_index_et_oldPwd_hint = 2131230859;
    public static final int loginpwd_modified_index_et_pwd_hint = 2131230861;
    public static final int loginpwd_modified_index_tv_confirmPwd = 2131230862;
    public static final int loginpwd_modified_index_tv_oldPwd = 2131230858;
    public static final int loginpwd_modified_index_tv_pwd = 2131230860;
    /**
     * The retrieved_index_ entries take 2131230833 to 835. retrieved_reset_ follows at 836 to 840,
     * while its new_pwd_hint is separate at 2131231241.
     */
    public static final int loginpwd_retrieved_index_btn_confirm_text = 2131230834;
    public static final int loginpwd_retrieved_index_java_et_mobile_hint = 2131230835;
    public static final int loginpwd_retrieved_index_tv_notice = 2131230833;
    public static final int loginpwd_retrieved_reset_btn_confirm_text = 2131230840;
    public static final int loginpwd_retrieved_reset_et_confirmPwd_hint = 2131230839;
    public static final int loginpwd_retrieved_reset_et_pwd_hint = 2131230837;
    public static final int loginpwd_retrieved_reset_new_pwd_hint = 2131231241;
    public static final int loginpwd_retrieved_reset_tv_confirmPwd = 2131230838;
    public static final int loginpwd_retrieved_reset_tv_pwd = 2131230836;
    /**
     * These logo_ fields (2131230773 to 2131230779) form a different group from home_logo_. A
     * logo_ name and a home_logo_ name never share a value.
     */
    public static final int logo_broadband_text = 2131230777;
    public static final int logo_efee_text = 2131230775;
    public static final int logo_ffee_text = 2131230773;
    public static final int logo_mobile_local_text = 2131230779;
    public static final int logo_mobile_text = 2131230778;
    public static final int logo_tv_text = 2131230776;
    public static final int logo_wfee_text = 2131230774;
    /**
     * menu_settings (2131230722) and action_settings (2131231220) are different entries despite
     * their similar meaning.
     */
    public static final int menu_settings = 2131230722;
    /**
     * mobile_index_ runs 2131230894 to 2131230899. tv_confirmMobile (896) has no hint of its own,
     * so the account label follows at 897.
     */
    public static final int mobile_index_btn_onNext = 2131230899;
    public static final int mobile_index_et_account_hint = 2131230898;
    public static final int mobile_index_et_mobile_hint = 2131230895;
    public static final int mobile_index_tv_account = 2131230897;
    public static final int mobile_index_tv_confirmMobile = 2131230896;
    public static final int mobile_index_tv_mobile = 2131230894;
    /**
     * mobile_verify_view_ spans 2131230803 to 2131230808, ending with the time counter entry.
     */
    public static final int mobile_verify_view_btn_reqCode_text = 2131230807;
    public static final int mobile_verify_view_et_code_hint = 2131230806;
    public static final int mobile_verify_view_et_mobile_hint = 2131230804;
    public static final int mobile_verify_view_timeCounter_text = 2131230808;
    public static final int mobile_verify_view_tv_code = 2131230805;
    public static final int mobile_verify_view_tv_mobile = 2131230803;
    /**
     * modify_ecard_pwd_ runs 2131230865 to 2131230870 in old, new and confirm order, each as a
     * label followed by its hint. This does not match the declaration order.
     */
    public static final int modify_ecard_pwd_et_confirm_pwd = 2131230869;
    public static final int modify_ecard_pwd_et_confirm_pwd_hint = 2131230870;
    public static final int modify_ecard_pwd_et_old_pwd = 2131230865;
    public static final int modify_ecard_pwd_et_old_pwd_hint = 2131230866;
    public static final int modify_ecard_pwd_et_pwd = 2131230867;
    public static final int modify_ecard_pwd_et_pwd_hint = 2131230868;
    /**
     * The netconnect_result_ entries span 2131230732 (no_connection) to 2131230745 (default). Most
     * are named after HTTP status conditions such as bad request, unauthorized, forbidden and not
     * found. The group also holds timeout, redirection, request_error and server_error entries.
     */
    public static final int netconnect_result_RESPONSECODE_EXCEPTION_TIMEOUT = 2131230733;
    public static final int netconnect_result_SC_BAD_GATEWAY = 2131230740;
    public static final int netconnect_result_SC_BAD_REQUEST = 2131230735;
    public static final int netconnect_result_SC_FORBIDDEN = 2131230737;
    public static final int netconnect_result_SC_GATEWAY_TIMEOUT = 2131230742;
    public static final int netconnect_result_SC_HTTP_VERSION_NOT_SUPPORTED = 2131230743;
    public static final int netconnect_result_SC_NOT_FOUND = 2131230738;
    public static final int netconnect_result_SC_SERVICE_UNAVAILABLE = 2131230741;
    public static final int netconnect_result_SC_UNAUTHORIZED = 2131230736;
    public static final int netconnect_result_default = 2131230745;
    public static final int netconnect_result_no_connection = 2131230732;
    public static final int netconnect_result_redirection = 2131230734;
    public static final int netconnect_result_request_error = 2131230739;
    public static final int netconnect_result_server_error = 2131230744;
    /**
     * noContent (2131230728) and empty (2131230726) are distinct nonzero identifiers. Neither is
     * interchangeable with the other.
     */
    public static final int noContent = 2131230728;
    public static final int notice_aboutpwd = 2131230724;
    public static final int notice_pwd_type = 2131230725;
    /**
     * The quit text is 2131230746 and its confirmation 2131230747. The prefix spelling must be
     * used exactly as declared.
     */
    public static final int opitonsMenu_quitApp_confirm_text = 2131230747;
    public static final int opitonsMenu_quitApp_text = 2131230746;
    /**
     * order_account (2131231238) and order_information (2131231237) sit near the top of the range,
     * while order_btn_confirm_text is at 2131230975.
     */
    public static final int order_account = 2131231238;
    public static final int order_btn_confirm_text = 2131230975;
    public static final int order_information = 2131231237;
    public static final int payType = 2131231239;
    /**
     * The pay_ input fields come in label/hint pairs from 2131231185 to 2131231193: paypwd, pin,
     * ecard pwd, then mobile. advancecard_card_pwd_hint occupies 1191 between them.
     */
    public static final int pay_ecard_pwd = 2131231189;
    public static final int pay_ecard_pwd_hint = 2131231190;
    public static final int pay_method_advance = 2131231199;
    public static final int pay_method_authentic = 2131231198;
    public static final int pay_method_empty = 2131231200;
    /**
     * pay_method_flag_ (2131231010 to 1013) and the plain pay_method_ names (2131231196 to 1200)
     * are two separate families with matching words. pay_method_tv_square belongs to neither band.
     */
    public static final int pay_method_flag_account = 2131231010;
    public static final int pay_method_flag_advancePay = 2131231013;
    public static final int pay_method_flag_quickPay = 2131231011;
    public static final int pay_method_flag_unionPay = 2131231012;
    public static final int pay_method_quick = 2131231197;
    public static final int pay_method_tv_square = 2131230979;
    public static final int pay_method_union = 2131231196;
    public static final int pay_mobile = 2131231192;
    public static final int pay_mobile_hint = 2131231193;
    public static final int pay_paypwd = 2131231185;
    public static final int pay_paypwd_hint = 2131231186;
    public static final int pay_pin = 2131231187;
    public static final int pay_pin_hint = 2131231188;
    /**
     * pay_result_btn_confirm_text (2131230976) sits between order_btn_confirm_text (975) and
     * pin_tv_inputPwd (977).
     */
    public static final int pay_result_btn_confirm_text = 2131230976;
    public static final int payee_card_list_removeCard = 2131231009;
    /**
     * paypwd_modified_index_ runs 2131230871 to 877, except et_newPayPwd_hint at 2131231243. That
     * hint is not the same entry as et_payPwd_hint (874).
     */
    public static final int paypwd_modified_index_btn_confirm_text = 2131230877;
    public static final int paypwd_modified_index_et_confirmPayPwd_hint = 2131230876;
    public static final int paypwd_modified_index_et_newPayPwd_hint = 2131231243;
    public static final int paypwd_modified_index_et_oldPayPwd_hint = 2131230872;
    public static final int paypwd_modified_index_et_payPwd_hint = 2131230874;
    public static final int paypwd_modified_index_tv_confirmPayPwd = 2131230875;
    public static final int paypwd_modified_index_tv_oldPayPwd = 2131230871;
    public static final int paypwd_modified_index_tv_payPwd = 2131230873;
    /**
     * The retrieved group starts with the verify button at 2131230878. The reset fields follow at
     * 879 to 883, so verify and reset do not share a contiguous order with their names.
     */
    public static final int paypwd_retrieved_reset_btn_confirm_text = 2131230883;
    public static final int paypwd_retrieved_reset_et_confirmPayPwd_hint = 2131230882;
    public static final int paypwd_retrieved_reset_et_payPwd_hint = 2131230880;
    public static final int paypwd_retrieved_reset_tv_confirmPayPwd = 2131230881;
    public static final int paypwd_retrieved_reset_tv_payPwd = 2131230879;
    public static final int paypwd_retrieved_verify_btn_confirm_text = 2131230878;
    /**
     * paypwd_set_index_ occupies 2131230884 to 2131230888, label before hint for each of the two
     * password fields.
     */
    public static final int paypwd_set_index_btn_confirm_text = 2131230888;
    public static final int paypwd_set_index_et_confirmPayPwd_hint = 2131230887;
    public static final int paypwd_set_index_et_payPwd_hint = 2131230885;
    public static final int paypwd_set_index_tv_confirmPayPwd = 2131230886;
    public static final int paypwd_set_index_tv_payPwd = 2131230884;
    /**
     * The personal_ fields are consecutive but ordered real_name 2131231182, id_type 1183, id
     * 1184, the reverse of their declarations.
     */
    public static final int personal_id = 2131231184;
    public static final int personal_id_type = 2131231183;
    public static final int personal_real_name = 2131231182;
    public static final int photo_list = 2131231223;
    /**
     * pin_ holds 2131230977 and 978, and quick_pay_ the next run at 980 to 982.
     * pay_method_tv_square takes 979 between them.
     */
    public static final int pin_btn_confirm_text = 2131230978;
    public static final int pin_tv_inputPwd = 2131230977;
    public static final int quick_pay_btn_confirm_text = 2131230982;
    public static final int quick_pay_et_payPwd_hint = 2131230981;
    public static final int quick_pay_tv_payPwd = 2131230980;
    /**
     * The record_btn_ values order as xiaofei 2131230763, yuehui 764 and jiaofei 765, unlike the
     * alphabetical declarations.
     */
    public static final int record_btn_jiaofei_text = 2131230765;
    public static final int record_btn_xiaofei_text = 2131230763;
    public static final int record_btn_yuehui_text = 2131230764;
    /**
     * record_search_ runs 2131230950 (start date) to 2131230954 (date range notice). The button
     * (953) comes before that notice numerically.
     */
    public static final int record_search_btn_confirm_text = 2131230953;
    public static final int record_search_java_dateRangeNotice = 2131230954;
    public static final int record_search_tv_endDate = 2131230951;
    public static final int record_search_tv_orderStatus = 2131230952;
    public static final int record_search_tv_startDate = 2131230950;
    public static final int recordcell_tv_currency = 2131230943;
    /**
     * register_details_ spans 2131230824 to 832 in label/hint pairs. et_login_pwd_hint
     * (2131231242) is a separate entry from et_pwd_hint (827).
     */
    public static final int register_details_btn_agreement_text = 2131230831;
    public static final int register_details_btn_confirm_text = 2131230832;
    public static final int register_details_et_confirmPwd_hint = 2131230829;
    public static final int register_details_et_login_pwd_hint = 2131231242;
    public static final int register_details_et_nickName_hint = 2131230825;
    public static final int register_details_et_pwd_hint = 2131230827;
    public static final int register_details_tv_agree = 2131230830;
    public static final int register_details_tv_confirmPwd = 2131230828;
    public static final int register_details_tv_nickName = 2131230824;
    public static final int register_details_tv_pwd = 2131230826;
    /**
     * register_phone_ covers 2131230809 to 813. Its java_et_mobile_hint is apart at 2131230823.
     */
    public static final int register_phone_agreement = 2131230811;
    public static final int register_phone_agreement_alert = 2131230812;
    public static final int register_phone_btn_confirm_text = 2131230810;
    public static final int register_phone_java_et_mobile_hint = 2131230823;
    public static final int register_phone_showAlert_NegativeButton_text = 2131230813;
    public static final int register_phone_tv_notice = 2131230809;
    /**
     * The two rightButton_ values are consecutive: Login 2131231002 and TransactionRecord
     * 2131231003.
     */
    public static final int rightButton_Login = 2131231002;
    public static final int rightButton_TransactionRecord = 2131231003;
    /**
     * scan_code (2131231222) and scan_text (2131231232) are unrelated numbers despite the shared
     * prefix.
     */
    public static final int scan_code = 2131231222;
    public static final int scan_text = 2131231232;
    /**
     * setup_ has two bands. The help, user service, about, shop-in and recommender entries sit at
     * 2131230846 to 850. clear_buffer, check_version and the two qrcode lines sit at 2131231233 to
     * 1236.
     */
    public static final int setup_about_us_text = 2131230848;
    public static final int setup_check_version = 2131231234;
    public static final int setup_clear_buffer = 2131231233;
    public static final int setup_help_center_text = 2131230846;
    public static final int setup_home_tv_qrcode_line1 = 2131231235;
    public static final int setup_home_tv_qrcode_line2 = 2131231236;
    public static final int setup_recommender_text = 2131230850;
    public static final int setup_shop_in_text = 2131230849;
    public static final int setup_user_service_text = 2131230847;
    /**
     * shop_in_text1 (2131230997) precedes the four procedure steps, numbered 998 to 1001 in step
     * order.
     */
    public static final int shop_in_procedure1 = 2131230998;
    public static final int shop_in_procedure2 = 2131230999;
    public static final int shop_in_procedure3 = 2131231000;
    public static final int shop_in_procedure4 = 2131231001;
    public static final int shop_in_text1 = 2131230997;
    /**
     * submit_button_text (2131230939) is not the same entry as common_submit_text (2131231244).
     */
    public static final int submit_button_text = 2131230939;
    /**
     * The 52 title_ fields span 2131231016 (AboutUs) to 2131231066 (AdvanceCard), plus title_Check
     * at 2131231225. Several titles have no controller field of the same suffix, for example
     * FeeProvince, OrderDetail, RecordGroup, ShopIn and UserInfo.
     */
    public static final int title_AboutUs = 2131231016;
    public static final int title_AccountIndex = 2131231018;
    public static final int title_Activate = 2131231021;
    public static final int title_AddBankCard = 2131231053;
    public static final int title_AdvanceCard = 2131231066;
    public static final int title_Balance = 2131231022;
    public static final int title_BankCardList = 2131231052;
    public static final int title_Bind = 2131231023;
    public static final int title_Broadbandbill = 2131231024;
    public static final int title_Check = 2131231225;
    public static final int title_CouponDetail = 2131231059;
    public static final int title_CouponList = 2131231058;
    public static final int title_Credit = 2131231025;
    public static final int title_ECardDetail = 2131231055;
    public static final int title_ECardList = 2131231054;
    public static final int title_ECardModifyPwd = 2131231057;
    public static final int title_ECardRecord = 2131231056;
    public static final int title_Elecbill = 2131231027;
    public static final int title_FeeProvince = 2131231028;
    public static final int title_Gasbill = 2131231029;
    public static final int title_Gesture = 2131231061;
    /**
     * title_Gesture (2131231061) has two variants, modify 1062 and reset 1063. All three are
     * separate entries.
     */
    public static final int title_Gesture_modify = 2131231062;
    public static final int title_Gesture_reset = 2131231063;
    public static final int title_Help = 2131231030;
    public static final int title_Login = 2131231031;
    public static final int title_LoginpwdModifiedIndex = 2131231032;
    public static final int title_LoginpwdRetrievedIndex = 2131231033;
    public static final int title_LoginpwdRetrievedReset = 2131231034;
    public static final int title_MobileIndex = 2131231035;
    public static final int title_MobileLocalbill = 2131231026;
    public static final int title_Order = 2131231036;
    public static final int title_OrderDetail = 2131231037;
    public static final int title_PayMethod = 2131231038;
    public static final int title_PayResult = 2131231064;
    public static final int title_PaypwdModifiedIndex = 2131231039;
    public static final int title_PaypwdRetrievedReset = 2131231040;
    public static final int title_PaypwdRetrievedVerify = 2131231041;
    public static final int title_PaypwdSetIndex = 2131231042;
    public static final int title_Recommender = 2131231017;
    public static final int title_RecordGroup = 2131231060;
    public static final int title_RecordSearch = 2131231043;
    public static final int title_RegisterAgreement = 2131231044;
    public static final int title_RegisterDetails = 2131231045;
    public static final int title_RegisterPhone = 2131231046;
    public static final int title_SetupHome = 2131231020;
    public static final int title_ShopIn = 2131231065;
    public static final int title_TVbill = 2131231051;
    public static final int title_TransactionRecord = 2131231047;
    public static final int title_Transfer = 2131231048;
    public static final int title_UserInfo = 2131231049;
    public static final int title_UserInfoSetup = 2131231019;
    public static final int title_Waterbill = 2131231050;
    /**
     * transaction_record_java_ runs 2131230944 to 949. The load-more cell takes show 944 and
     * loading 945, followed by the four order statuses: success, closed, wait, unconfirmed.
     */
    public static final int transaction_record_java_loadMoreCell_loading = 2131230945;
    public static final int transaction_record_java_loadMoreCell_show = 2131230944;
    public static final int transaction_record_java_mOrderStatus_closed = 2131230947;
    public static final int transaction_record_java_mOrderStatus_success = 2131230946;
    public static final int transaction_record_java_mOrderStatus_unconfirmed = 2131230949;
    public static final int transaction_record_java_mOrderStatus_wait = 2131230948;
    /**
     * transfer_ occupies 2131230911 to 2131230916, mirroring the credit_index_ layout six values
     * higher.
     */
    public static final int transfer_btn_onNext = 2131230916;
    public static final int transfer_et_account_hint = 2131230915;
    public static final int transfer_et_cardNo_hint = 2131230912;
    public static final int transfer_tv_account = 2131230914;
    public static final int transfer_tv_cardNo = 2131230911;
    public static final int transfer_tv_confirmCardNo = 2131230913;
    /**
     * The ufeebill_ numbers follow the form layout from 2131230917 to 927.
     * et_customer_hint_format_prefix (922) is a separate entry one below et_customer_hint (923).
     */
    public static final int ufeebill_btn_onNext = 2131230927;
    public static final int ufeebill_et_billDate_hint = 2131230925;
    public static final int ufeebill_et_billPay_hint = 2131230926;
    public static final int ufeebill_et_billZip_hint = 2131230924;
    public static final int ufeebill_et_city_hint = 2131230919;
    public static final int ufeebill_et_company_hint = 2131230920;
    public static final int ufeebill_et_customer_hint = 2131230923;
    public static final int ufeebill_et_customer_hint_format_prefix = 2131230922;
    public static final int ufeebill_et_province_hint = 2131230918;
    public static final int ufeebill_tv_chooseCityAndCompany = 2131230917;
    public static final int ufeebill_tv_writeBillDetails = 2131230921;
    /**
     * user_info_setup_ runs 2131230852 (showUserInfo) to 857 (retrievePaypwd). The two gesture
     * entries, 853 and 854, come before the password ones.
     */
    public static final int user_info_setup_modifyGesture_text = 2131230853;
    public static final int user_info_setup_modifyLoginpwd_text = 2131230855;
    public static final int user_info_setup_modifyPaypwd_text = 2131230856;
    public static final int user_info_setup_retrievePaypwd_text = 2131230857;
    public static final int user_info_setup_setGesture_text = 2131230854;
    public static final int user_info_setup_showUserInfo_text = 2131230852;
    /**
     * The webview_toolbar_ values follow a toolbar order: goBack 2131231167, goForward 1168,
     * reload 1169, stopLoading 1170, exit 1171. This is not the alphabetical order shown.
     */
    public static final int webview_toolbar_exit = 2131231171;
    public static final int webview_toolbar_goBack = 2131231167;
    public static final int webview_toolbar_goForward = 2131231168;
    public static final int webview_toolbar_reload = 2131231169;
    public static final int webview_toolbar_stopLoading = 2131231170;
    /**
     * The remaining fields are not kept in the alphabetical run above, which has no effect since
     * access is by name. account_index_ takes 2131230841 to 845, just above the register and
     * password groups.
     */
    public static final int account_index_btn_modifyLoginpwd_text = 2131230842;
    public static final int account_index_btn_modifyPaypwd_text = 2131230843;
    public static final int account_index_btn_retrievePaypwd_text = 2131230844;
    public static final int account_index_btn_setPaypwd_text = 2131230845;
    public static final int account_index_btn_showUserInfo_text = 2131230841;
    /**
     * app_name (2131230720) is the smallest value in the class, and app_display_name is the next
     * one up. The two are distinct entries.
     */
    public static final int app_display_name = 2131230721;
    public static final int app_name = 2131230720;
    /**
     * backButton (2131230723) is a different entry from home_java_nextCtrl_backButton_text
     * (2131230769).
     */
    public static final int backButton = 2131230723;
    public static final int descr_image = 2131230727;
    /**
     * doubleByte_colon (2131230729) lies in the low band with the other general entries. It holds
     * an identifier, not a colon character.
     */
    public static final int doubleByte_colon = 2131230729;
    public static final int empty = 2131230726;
    /**
     * intent_extra_name_formData holds the int 2131230731, not an extra's name. Code must resolve
     * it to text before using it as a key.
     */
    public static final int intent_extra_name_formData = 2131230731;
    /**
     * action_settings (2131231220) and hello_world (2131231221) sit next to each other near the
     * top of the range, apart from the other general entries in the 2131230720 band.
     */
    public static final int action_settings = 2131231220;
    public static final int hello_world = 2131231221;

}
