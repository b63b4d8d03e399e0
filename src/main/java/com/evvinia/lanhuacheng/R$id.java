/*
 * Maps each name to an int resource id of the id type, so code can refer to a view or a tagged
 * item by a constant instead of looking up a string. Each value has three parts. The high byte
 * 0x7f marks the app's own package, the next byte 0x07 is the type shared by every field here, and
 * the low 16 bits are the entry index. The fields are static final ints with constant
 * initializers, so Java copies their values into any class that reads them, and they can serve as
 * case labels in a switch. Nothing here holds state or runs code; the class is only a table of
 * constants.
 */
package com.evvinia.lanhuacheng;

/**
 * Each constant must match the entry with the same value in the resource table packaged with the
 * app. findViewById returns null when no view in the searched hierarchy carries the value.
 * Resource lookups such as getResourceName throw Resources.NotFoundException when the value has no
 * entry.
 */
public final class R$id {
    /**
     * Field order does not follow value order. RelativeLayout2 is listed first, yet it holds entry
     * 0x003a, which is 58. Classes that read these fields keep copied values, so a changed number
     * here reaches a class only after that class is rebuilt. Until then it still uses the old id.
     */
    public static final int RelativeLayout2 = 0x7f07003a;
    /**
     * about_us_btn_version has entry 0x0010 (16), while the next field, about_version_code, has
     * 0x000e (14). Adjacent names need not have adjacent or rising values.
     */
    public static final int about_us_btn_version = 0x7f070010;
    public static final int about_version_code = 0x7f07000e;
    public static final int account_index_btn_modifyPaypwd = 0x7f070011;
    public static final int account_index_btn_retrievePaypwd = 0x7f070013;
    public static final int account_index_btn_setPaypwd = 0x7f070012;
    public static final int activate_MobileVerifyView = 0x7f070014;
    /**
     * The twelve advance_card_ fields fill the contiguous entries 0x0019 to 0x0024 (25 to 36). The
     * values follow a different order than the names: tabbtn_left is 0x19 and content_logincard is
     * 0x1b, but content_cardinfo is 0x20.
     */
    public static final int advance_card_content_cardinfo = 0x7f070020;
    public static final int advance_card_content_cardrecord = 0x7f070022;
    public static final int advance_card_content_logincard = 0x7f07001b;
    public static final int advance_card_logincard_et_cardno = 0x7f07001c;
    public static final int advance_card_logincard_et_pwd = 0x7f07001e;
    public static final int advance_card_logincard_notice_cardnoInvalid = 0x7f07001d;
    public static final int advance_card_logincard_notice_pwdInvalid = 0x7f07001f;
    public static final int advance_card_lv_cardinfo = 0x7f070021;
    public static final int advance_card_lv_cardrecord = 0x7f070024;
    public static final int advance_card_record_tv_notice = 0x7f070023;
    public static final int advance_card_tabbtn_left = 0x7f070019;
    public static final int advance_card_tabbtn_right = 0x7f07001a;
    /**
     * auto_focus holds entry 0, the lowest in this class. The full value is still 0x7f070000,
     * which is 2131165184. Because the 0x7f high byte stays below 0x80, every value here is a
     * positive int and none is zero.
     */
    public static final int auto_focus = 0x7f070000;
    public static final int balance_index_btn_swipe_card = 0x7f070025;
    public static final int balance_index_et_pwd = 0x7f070027;
    public static final int balance_index_tv_cardNo_toBeConfirmed = 0x7f070026;
    /**
     * The base_description_ fields and one other prefix interleave. topview is 0x5c,
     * include_wallet_title is 0x5d, scrollview is 0x5e and layout is 0x5f, so a run of values does
     * not map to a single prefix.
     */
    public static final int base_description_layout = 0x7f07005f;
    public static final int base_description_scrollview = 0x7f07005e;
    public static final int base_description_topview = 0x7f07005c;
    /**
     * bill_confirm_et_transAmount has entry 0x00e4 (228), while bill_confirm_lv_info has 0x003d
     * (61). A shared name prefix says nothing about how close two values are.
     */
    public static final int bill_confirm_et_transAmount = 0x7f0700e4;
    public static final int bill_confirm_lv_info = 0x7f07003d;
    public static final int bind_MobileVerifyView = 0x7f07003e;
    public static final int bmapView = 0x7f07002f;
    public static final int bottom_tar = 0x7f070066;
    public static final int box_credit_card_info = 0x7f07002b;
    public static final int box_personal_info = 0x7f07002a;
    public static final int btn_confirm = 0x7f0700d0;
    public static final int btn_cvv2 = 0x7f0700ec;
    public static final int bufferSize = 0x7f0700d4;
    public static final int button1 = 0x7f07002d;
    public static final int card_list = 0x7f070043;
    public static final int card_list_image_cardbg = 0x7f07006e;
    public static final int card_list_image_coupon = 0x7f070101;
    public static final int card_list_layout_count = 0x7f070072;
    public static final int card_list_lb_balance = 0x7f070074;
    public static final int card_list_lb_balance_title = 0x7f070073;
    public static final int card_list_lb_cardname = 0x7f070070;
    /**
     * card_list_lb_cardno holds entry 0x0100 (256), above the one-byte range. The entry index uses
     * all 16 low bits, so it can run to 0xffff, while the type byte stays 0x07.
     */
    public static final int card_list_lb_cardno = 0x7f070100;
    public static final int card_list_lb_date = 0x7f070103;
    public static final int card_list_lb_dec = 0x7f070102;
    public static final int card_list_lb_expired = 0x7f070075;
    public static final int card_list_lb_merchname = 0x7f07006f;
    public static final int cell_advancecard_info_tv_left = 0x7f0700fa;
    public static final int cell_advancecard_info_tv_right = 0x7f0700fb;
    public static final int cell_advancecard_record_tv_balance = 0x7f0700ff;
    public static final int cell_advancecard_record_tv_transAmount = 0x7f0700fe;
    public static final int cell_advancecard_record_tv_transDate = 0x7f0700fc;
    public static final int cell_advancecard_record_tv_transTime = 0x7f0700fd;
    public static final int cell_pay_info_desc = 0x7f07010a;
    public static final int cell_pay_info_label = 0x7f070109;
    public static final int checkbox_agree = 0x7f0700cf;
    public static final int container = 0x7f07002e;
    public static final int container_account = 0x7f0700b5;
    public static final int container_advancePay = 0x7f0700b9;
    public static final int container_unionPay = 0x7f0700b7;
    public static final int coupon_count = 0x7f07004b;
    public static final int coupon_expired_date = 0x7f070049;
    public static final int coupon_image_coupon = 0x7f070046;
    public static final int coupon_image_qrcode = 0x7f070045;
    public static final int coupon_layout_count = 0x7f07004a;
    public static final int coupon_layout_expired_date = 0x7f070048;
    public static final int coupon_layout_promo_desc = 0x7f07004e;
    public static final int coupon_layout_promo_detail = 0x7f070050;
    public static final int coupon_layout_promo_name = 0x7f07004c;
    public static final int coupon_merch_addr = 0x7f070054;
    public static final int coupon_merch_desc = 0x7f070057;
    public static final int coupon_merch_list = 0x7f070052;
    public static final int coupon_merch_list_btn = 0x7f070108;
    public static final int coupon_merch_name = 0x7f070053;
    public static final int coupon_merch_open_hours = 0x7f070056;
    public static final int coupon_merch_phone = 0x7f070055;
    public static final int coupon_order_no = 0x7f070047;
    public static final int coupon_promo_desc = 0x7f07004f;
    public static final int coupon_promo_detail = 0x7f070051;
    public static final int coupon_promo_name = 0x7f07004d;
    public static final int credit_index_btn_swipe_card = 0x7f070058;
    public static final int credit_index_et_account = 0x7f07005b;
    public static final int credit_index_et_cardNo = 0x7f070059;
    public static final int credit_index_tv_cardNo_toBeConfirmed = 0x7f07005a;
    public static final int custom_anim_dialog_btn_cancel = 0x7f07010e;
    public static final int custom_anim_dialog_iv_animation = 0x7f07010b;
    public static final int custom_anim_dialog_progress = 0x7f07010d;
    public static final int custom_anim_dialog_tv_message = 0x7f07010c;
    public static final int custom_view_dialog_layout = 0x7f07010f;
    public static final int customicon = 0x7f070030;
    /**
     * decode, decode_failed and decode_succeeded take entries 1, 2 and 3. Together with
     * auto_focus, the two encode_ fields, launch_product_query, quit, restart_preview,
     * return_scan_result, the two search_book_contents_ fields, gridview and webview, these
     * fourteen names fill entries 0x0000 to 0x000d.
     */
    public static final int decode = 0x7f070001;
    public static final int decode_failed = 0x7f070002;
    public static final int decode_succeeded = 0x7f070003;
    public static final int description_lb_desc = 0x7f070060;
    public static final int distance = 0x7f070131;
    public static final int distribute_progress_bar = 0x7f07006c;
    public static final int distribute_toolbar = 0x7f070061;
    public static final int distribute_webview = 0x7f07006b;
    public static final int drive = 0x7f070037;
    public static final int duration = 0x7f070130;
    public static final int ecard_btn_modify_pwd = 0x7f070071;
    public static final int ecard_btn_record = 0x7f070076;
    public static final int ecard_image_qrcode = 0x7f07007f;
    public static final int ecard_merch_addr = 0x7f07007a;
    public static final int ecard_merch_info = 0x7f070078;
    public static final int ecard_merch_phone = 0x7f07007d;
    public static final int ecard_reset_pwd_submit_et_confirm_pwd = 0x7f070081;
    public static final int ecard_reset_pwd_submit_et_pwd = 0x7f070080;
    public static final int encode_failed = 0x7f070004;
    public static final int encode_succeeded = 0x7f070005;
    public static final int et_advancecard_card_no = 0x7f0700f2;
    public static final int et_advancecard_card_pwd = 0x7f0700f3;
    public static final int et_bank_cardno = 0x7f0700f0;
    public static final int et_cardno = 0x7f0700e5;
    public static final int et_cvv2 = 0x7f0700eb;
    public static final int et_ecard_pwd = 0x7f0700ef;
    public static final int et_expired_month = 0x7f0700e7;
    public static final int et_expired_year = 0x7f0700e9;
    public static final int et_id = 0x7f0700f6;
    public static final int et_mobile = 0x7f0700f1;
    public static final int et_pay_pwd = 0x7f0700ed;
    public static final int et_pin = 0x7f0700ee;
    public static final int et_real_name = 0x7f0700f4;
    public static final int fee_province_lv_province = 0x7f070082;
    public static final int gesture_lock_btn_forget = 0x7f070088;
    public static final int gesture_lock_hint = 0x7f070086;
    public static final int gesture_lock_lockView = 0x7f070087;
    public static final int gesture_lock_mobile = 0x7f070085;
    public static final int gohome_img = 0x7f070062;
    public static final int gohome_tv = 0x7f070063;
    public static final int gridview = 0x7f07000c;
    public static final int guide_image_arrow_down = 0x7f070113;
    public static final int guide_image_arrow_up = 0x7f070112;
    public static final int guide_image_info = 0x7f070111;
    public static final int guide_layout = 0x7f070110;
    public static final int help_img_has_hide = 0x7f070117;
    public static final int help_lv_contentList = 0x7f070089;
    public static final int help_tv_answer = 0x7f070114;
    public static final int help_tv_index = 0x7f070115;
    public static final int help_tv_question = 0x7f070116;
    public static final int home_ads = 0x7f070090;
    public static final int home_ads_indicator = 0x7f070091;
    public static final int home_btn_bankcard = 0x7f070094;
    public static final int home_btn_coupon = 0x7f07009a;
    public static final int home_btn_login = 0x7f07008b;
    public static final int home_btn_logout = 0x7f07008c;
    public static final int home_btn_onECard = 0x7f070099;
    public static final int home_btn_record = 0x7f07009b;
    public static final int home_btn_setting = 0x7f07008e;
    public static final int home_btn_setup = 0x7f070097;
    /**
     * home_btn_wallet holds 0x003b (59), apart from the other eighteen home_ fields, which
     * together fill 0x008a to 0x009b. Membership in a prefix group cannot be checked by value
     * range.
     */
    public static final int home_btn_wallet = 0x7f07003b;
    public static final int home_btn_wdsc = 0x7f070098;
    public static final int home_container_wallet = 0x7f07008f;
    public static final int home_container_wallet_layout = 0x7f070093;
    public static final int home_head_icon = 0x7f070095;
    public static final int home_lb_mobile = 0x7f070096;
    public static final int home_table_layout = 0x7f070092;
    public static final int home_title = 0x7f07008d;
    public static final int home_topbar = 0x7f07008a;
    /**
     * imageButton2, imageButton3 and imageView1 hold entries 0x7b, 0x7e and 0x44 (123, 126 and
     * 68). include1 and include2 hold 0x18 and 0x29 (24 and 41). The digit in each name bears no
     * relation to its value.
     */
    public static final int imageButton2 = 0x7f07007b;
    public static final int imageButton3 = 0x7f07007e;
    public static final int imageView1 = 0x7f070044;
    public static final int include1 = 0x7f070018;
    public static final int include2 = 0x7f070029;
    public static final int include_wallet_title = 0x7f07005d;
    public static final int item_add_card = 0x7f070118;
    public static final int item_coupon_status = 0x7f070119;
    public static final int item_coupon_status_default = 0x7f07011a;
    public static final int launch_product_query = 0x7f070006;
    public static final int layout_user = 0x7f070083;
    public static final int lb_bankname = 0x7f0700e6;
    public static final int listview_item_text_textview = 0x7f07011f;
    public static final int login_et_pwd = 0x7f07009d;
    public static final int login_et_userName = 0x7f07009c;
    public static final int loginpwd_modified_index_et_confirmPwd = 0x7f0700a1;
    public static final int loginpwd_modified_index_et_oldPwd = 0x7f07009f;
    public static final int loginpwd_modified_index_et_pwd = 0x7f0700a0;
    public static final int loginpwd_retrieved_index_MobileVerifyView = 0x7f0700a2;
    public static final int loginpwd_retrieved_reset_et_confirmPwd = 0x7f0700a4;
    public static final int loginpwd_retrieved_reset_et_pwd = 0x7f0700a3;
    public static final int merchAddr = 0x7f070035;
    public static final int merchInfo = 0x7f070033;
    public static final int merchName = 0x7f070034;
    public static final int merch_addr_title = 0x7f070079;
    public static final int merch_info_title = 0x7f070077;
    public static final int merch_phone_title = 0x7f07007c;
    public static final int mobile_index_et_mobile = 0x7f0700a5;
    public static final int mobile_index_spn_account = 0x7f0700a7;
    public static final int mobile_index_tv_mobile_toBeConfirmed = 0x7f0700a6;
    public static final int mobile_verify_view_btn_reqCode = 0x7f0700f9;
    public static final int mobile_verify_view_et_code = 0x7f0700f8;
    public static final int mobile_verify_view_et_mobile = 0x7f070120;
    /**
     * The other three mobile_verify_view_ fields take 0xf7 to 0xf9 (247 to 249), while
     * mobile_verify_view_et_mobile takes 0x120 (288).
     */
    public static final int mobile_verify_view_tv_mobile = 0x7f0700f7;
    public static final int modify_pwd_et_confirm_pwd = 0x7f0700aa;
    public static final int modify_pwd_et_old_pwd = 0x7f0700a8;
    public static final int modify_pwd_et_pwd = 0x7f0700a9;
    public static final int modify_pwd_info = 0x7f0700ab;
    public static final int modify_pwd_type_info = 0x7f0700d1;
    public static final int mv_code = 0x7f07002c;
    public static final int navi_info = 0x7f070122;
    public static final int navi_list = 0x7f07003c;
    public static final int navi_list_item = 0x7f070121;
    /**
     * pre (0x31) and next (0x32) hold consecutive entries. If two fields here ever shared a value,
     * a switch using both as case labels would not compile, because Java requires distinct case
     * constants.
     */
    public static final int next = 0x7f070032;
    public static final int onsearch_img = 0x7f070067;
    public static final int onsearch_tv = 0x7f070068;
    public static final int order_btn_confirm = 0x7f070123;
    public static final int orderaccount = 0x7f0700b2;
    public static final int pay_btn_confirm = 0x7f0700ad;
    public static final int pay_input_view = 0x7f0700b4;
    public static final int pay_list_info = 0x7f0700ac;
    public static final int pay_method_btn_advance = 0x7f0700ba;
    public static final int pay_method_btn_authentic = 0x7f0700b6;
    public static final int pay_method_btn_union = 0x7f0700b8;
    public static final int pay_method_label_tv_label = 0x7f070124;
    public static final int pay_method_notice_tv_notice = 0x7f070125;
    public static final int pay_method_tv_empty = 0x7f0700bb;
    public static final int pay_tv_result = 0x7f0700bc;
    public static final int paypwd_modified_index_et_confirmPayPwd = 0x7f0700bf;
    public static final int paypwd_modified_index_et_oldPayPwd = 0x7f0700bd;
    public static final int paypwd_modified_index_et_payPwd = 0x7f0700be;
    public static final int paypwd_retrieved_index_MobileVerifyView = 0x7f0700c2;
    public static final int paypwd_retrieved_reset_et_confirmPayPwd = 0x7f0700c1;
    public static final int paypwd_retrieved_reset_et_payPwd = 0x7f0700c0;
    public static final int paypwd_set_index_et_confirmPayPwd = 0x7f0700c4;
    public static final int paypwd_set_index_et_payPwd = 0x7f0700c3;
    public static final int paytype = 0x7f0700b3;
    public static final int photo = 0x7f070042;
    public static final int pin_et_pwd = 0x7f0700c5;
    public static final int plainBackgroundView1 = 0x7f070028;
    public static final int pre = 0x7f070031;
    public static final int preview_view = 0x7f07003f;
    public static final int qrcode = 0x7f070041;
    public static final int quick_pay_MobileVerifyView = 0x7f0700c6;
    public static final int quick_pay_et_pwd = 0x7f0700c7;
    public static final int quit = 0x7f070007;
    public static final int recName = 0x7f070015;
    public static final int record_list_lb_consume_type = 0x7f070105;
    public static final int record_list_lb_price = 0x7f070106;
    public static final int record_list_lb_product_type = 0x7f070107;
    public static final int record_list_lb_time = 0x7f070104;
    public static final int recordcell_iv_arrow = 0x7f070126;
    public static final int recordcell_ll_money = 0x7f070129;
    public static final int recordcell_loadmore_tv_notice = 0x7f07012d;
    public static final int recordcell_tv_currency = 0x7f07012b;
    public static final int recordcell_tv_mOrderStatus = 0x7f07012c;
    public static final int recordcell_tv_mSubTime = 0x7f070127;
    public static final int recordcell_tv_productName = 0x7f070128;
    public static final int recordcell_tv_transAmount = 0x7f07012a;
    public static final int register_agreement_tv_content = 0x7f0700c8;
    public static final int register_details_btn_confirm = 0x7f0700cd;
    public static final int register_details_cb_agree = 0x7f0700cc;
    public static final int register_details_et_confirmPwd = 0x7f0700cb;
    public static final int register_details_et_pwd = 0x7f0700c9;
    public static final int register_details_pwd_info = 0x7f0700ca;
    public static final int register_phone_MobileVerifyView = 0x7f0700ce;
    public static final int relativeLayout1 = 0x7f07006d;
    /**
     * reset_pwd_et_confirm_pwd is 0xd2 (210), but reset_pwd_et_pwd on the next line is 0x9e (158).
     * That value sits between login_et_pwd at 0x9d and the loginpwd_modified_index_ fields from
     * 0x9f.
     */
    public static final int reset_pwd_et_confirm_pwd = 0x7f0700d2;
    public static final int reset_pwd_et_pwd = 0x7f07009e;
    public static final int restart_preview = 0x7f070008;
    public static final int return_scan_result = 0x7f070009;
    public static final int route_info_layout = 0x7f070039;
    public static final int route_list = 0x7f0700d3;
    public static final int route_list_item = 0x7f07012e;
    public static final int screen_layout = 0x7f070017;
    public static final int search_book_contents_failed = 0x7f07000a;
    public static final int search_book_contents_succeeded = 0x7f07000b;
    public static final int setting_bgView = 0x7f0700e0;
    public static final int setup_btn_findPayPwd = 0x7f0700e3;
    public static final int setup_btn_modifyPayPwd = 0x7f0700e2;
    public static final int showmine_img = 0x7f070069;
    public static final int showmine_tv = 0x7f07006a;
    public static final int showmore_img = 0x7f070064;
    public static final int showmore_tv = 0x7f070065;
    public static final int spinner_id_type = 0x7f0700f5;
    public static final int split = 0x7f07000f;
    public static final int submitBtn = 0x7f070016;
    public static final int terminate_auth_btn_cancel = 0x7f07011e;
    public static final int terminate_auth_btn_deleteAuth = 0x7f07011d;
    public static final int terminate_auth_et_authCardNo = 0x7f07011b;
    public static final int terminate_auth_et_mobile = 0x7f07011c;
    public static final int textView1 = 0x7f0700ae;
    public static final int textView2 = 0x7f070084;
    public static final int textView3 = 0x7f0700e8;
    public static final int textView4 = 0x7f0700ea;
    /**
     * The four titlebar_ fields take entries 0x133 to 0x136. 0x136, which is 310, is the highest
     * entry in this class, giving the full value 0x7f070136, or 2131165494.
     */
    public static final int titlebar_btn_back = 0x7f070133;
    public static final int titlebar_btn_back_icon = 0x7f070136;
    public static final int titlebar_btn_right = 0x7f070135;
    public static final int titlebar_title = 0x7f070134;
    public static final int transfer_tv_card_toBeConfirmed = 0x7f0700d5;
    public static final int transit = 0x7f070036;
    public static final int transitLine = 0x7f07012f;
    public static final int tv_bank_name = 0x7f0700af;
    public static final int tv_cardno = 0x7f0700b0;
    public static final int ufeebill_et_billDate = 0x7f0700dc;
    public static final int ufeebill_et_billPay = 0x7f0700dd;
    public static final int ufeebill_et_billZip = 0x7f0700db;
    public static final int ufeebill_et_customer = 0x7f0700da;
    public static final int ufeebill_et_province = 0x7f0700d6;
    public static final int ufeebill_spn_city = 0x7f0700d7;
    public static final int ufeebill_spn_company = 0x7f0700d8;
    public static final int ufeebill_spn_type = 0x7f0700d9;
    public static final int ufeebill_tv_notice = 0x7f0700de;
    public static final int upordown = 0x7f0700b1;
    public static final int user_info_lv_info = 0x7f0700df;
    public static final int user_info_setup_btn_modifyGesture = 0x7f0700e1;
    public static final int viewfinder_view = 0x7f070040;
    public static final int walk = 0x7f070038;
    public static final int walkDistance = 0x7f070132;
    /**
     * webview is the last field but holds entry 0x000d (13), one of the lowest. Ids must be
     * compared by value, never by a field's position.
     */
    public static final int webview = 0x7f07000d;
}
