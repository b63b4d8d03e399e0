/*
 * Maps each layout name to an int resource id with type byte 0x03 under the app package byte 0x7f,
 * the form that setContentView and LayoutInflater.inflate take. Unlike the id table, the values
 * here rise by one per field in declaration order, from 0x7f030000 for the first field to
 * 0x7f030065 for the last. The 102 fields therefore fill entries 0 to 101 with no gap. As
 * compile-time constants, the values are copied into classes that read them.
 */
package com.evvinia.lanhuacheng;

/**
 * A layout value never equals a value from the id table, because the type byte 0x03 differs from
 * the 0x07 used there. Passing a layout constant where a view id is expected matches no view that
 * takes its id from that table.
 */
public final class R$layout {
    /**
     * Entry 0 gives the value 0x7f030000, which is 2130903040 (127 × 16777216 + 3 × 65536).
     */
    public static final int activity_about_us_controller = 0x7f030000;
    public static final int activity_account_index = 0x7f030001;
    public static final int activity_activate_controller = 0x7f030002;
    public static final int activity_add_recommender_controller = 0x7f030003;
    public static final int activity_advance_card_controller = 0x7f030004;
    public static final int activity_balance_index_controller = 0x7f030005;
    public static final int activity_bankcard_add = 0x7f030006;
    public static final int activity_base_map_controller = 0x7f030007;
    public static final int activity_bill_confirm_controller = 0x7f030008;
    public static final int activity_bind_controller = 0x7f030009;
    public static final int activity_capture = 0x7f03000a;
    public static final int activity_card_list = 0x7f03000b;
    public static final int activity_client_service_controller = 0x7f03000c;
    public static final int activity_coupon_detail_controller = 0x7f03000d;
    public static final int activity_coupon_merch_detail_controller = 0x7f03000e;
    public static final int activity_credit_index_controller = 0x7f03000f;
    public static final int activity_description_controller = 0x7f030010;
    public static final int activity_distribute_index_controller = 0x7f030011;
    public static final int activity_ecard_detail_controller = 0x7f030012;
    public static final int activity_ecard_reset_pwd_submit_controller = 0x7f030013;
    public static final int activity_fee_group_controller = 0x7f030014;
    public static final int activity_fee_province_controller = 0x7f030015;
    public static final int activity_gesture_lock = 0x7f030016;
    public static final int activity_help_controller = 0x7f030017;
    public static final int activity_home_controller = 0x7f030018;
    public static final int activity_login_controller = 0x7f030019;
    public static final int activity_login_pwd_reset_controller = 0x7f03001a;
    public static final int activity_loginpwd_modified_index_controller = 0x7f03001b;
    public static final int activity_loginpwd_retrieved_index_controller = 0x7f03001c;
    public static final int activity_loginpwd_retrieved_reset_controller = 0x7f03001d;
    public static final int activity_mobile_index_controller = 0x7f03001e;
    public static final int activity_mobile_verify_controller = 0x7f03001f;
    public static final int activity_modify_ecard_pwd_controller = 0x7f030020;
    public static final int activity_modify_pwd_controller = 0x7f030021;
    public static final int activity_order_controller = 0x7f030022;
    public static final int activity_pay_authentic_pay = 0x7f030023;
    public static final int activity_pay_info_controller = 0x7f030024;
    public static final int activity_pay_method_controller = 0x7f030025;
    public static final int activity_pay_result_controller = 0x7f030026;
    public static final int activity_paypwd_modified_index_controller = 0x7f030027;
    public static final int activity_paypwd_retrieved_reset_controller = 0x7f030028;
    public static final int activity_paypwd_retrieved_verify_controller = 0x7f030029;
    public static final int activity_paypwd_set_index = 0x7f03002a;
    public static final int activity_pin_controller = 0x7f03002b;
    public static final int activity_quick_pay_controller = 0x7f03002c;
    public static final int activity_recommender_controller = 0x7f03002d;
    public static final int activity_record_group_controller = 0x7f03002e;
    public static final int activity_record_list = 0x7f03002f;
    public static final int activity_register_agreement_controller = 0x7f030030;
    public static final int activity_register_details_controller = 0x7f030031;
    public static final int activity_register_phone_controller = 0x7f030032;
    public static final int activity_reset_pwd_controller = 0x7f030033;
    public static final int activity_route_search_controller = 0x7f030034;
    public static final int activity_setup_home_controller = 0x7f030035;
    public static final int activity_shop_in_controller = 0x7f030036;
    public static final int activity_transfer_controller = 0x7f030037;
    public static final int activity_ufeebill_controller = 0x7f030038;
    public static final int activity_user_info_controller = 0x7f030039;
    public static final int activity_user_info_setup_controller = 0x7f03003a;
    /**
     * The sixty activity_ fields take entries 0 to 59 (0x00 to 0x3b), and every later field
     * continues from 0x3c.
     */
    public static final int activity_welcome_screen = 0x7f03003b;
    public static final int bill_confirm_others = 0x7f03003c;
    public static final int box_card_no = 0x7f03003d;
    /**
     * box_credit_card_info also appears in the id table, where it is 0x7f07002b. The same name
     * yields different values per type byte, so the class the constant is read from decides which
     * resource it names. guide_layout, navi_info and order_btn_confirm repeat the same way.
     */
    public static final int box_credit_card_info = 0x7f03003e;
    public static final int box_pay_input = 0x7f03003f;
    public static final int box_personal_info = 0x7f030040;
    public static final int box_verify_view = 0x7f030041;
    public static final int cell_advancecard_info = 0x7f030042;
    public static final int cell_advancecard_record = 0x7f030043;
    public static final int cell_bankcard = 0x7f030044;
    public static final int cell_coupon = 0x7f030045;
    public static final int cell_ecard = 0x7f030046;
    public static final int cell_ecard_record = 0x7f030047;
    public static final int cell_merch_list = 0x7f030048;
    public static final int cell_pay_info = 0x7f030049;
    public static final int custom_anim_dialog = 0x7f03004a;
    public static final int custom_view_dialog = 0x7f03004b;
    public static final int dialog_whatcvv2 = 0x7f03004c;
    public static final int guide_1 = 0x7f03004d;
    public static final int guide_layout = 0x7f03004e;
    public static final int guideview = 0x7f03004f;
    public static final int help_answercell = 0x7f030050;
    public static final int help_questioncell = 0x7f030051;
    public static final int item_btn_add_card = 0x7f030052;
    public static final int item_coupon_status_tab = 0x7f030053;
    public static final int item_home_ad_image = 0x7f030054;
    public static final int item_line = 0x7f030055;
    public static final int layout_lanhua_click = 0x7f030056;
    public static final int layout_qrcode = 0x7f030057;
    public static final int layout_terminate_auth = 0x7f030058;
    public static final int listview_item_text = 0x7f030059;
    public static final int mobile_verify_view = 0x7f03005a;
    public static final int navi_info = 0x7f03005b;
    public static final int order_btn_confirm = 0x7f03005c;
    public static final int pay_method_type_label = 0x7f03005d;
    public static final int pay_method_type_notice = 0x7f03005e;
    public static final int recordcell = 0x7f03005f;
    public static final int recordcell_loadmore = 0x7f030060;
    public static final int route_info = 0x7f030061;
    public static final int spinner_checked_textview = 0x7f030062;
    public static final int spinner_init_style = 0x7f030063;
    public static final int title_bar = 0x7f030064;
    /**
     * The last field holds entry 0x65, which is 101, giving 0x7f030065, or 2130903141.
     */
    public static final int title_bar_wallet = 0x7f030065;
}
