package com.daltedex.neno;

public final class R {
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f090005;
        public static final int default_title_indicator_footer_indicator_style=0x7f090006;
        public static final int default_title_indicator_line_position=0x7f090007;
        public static final int default_underline_indicator_fade_delay=0x7f090008;
        public static final int default_underline_indicator_fade_length=0x7f090009;
        public static final int status_bar_notification_info_maxnum=0x7f090002;
        public static final int cancel_button_image_alpha=0x7f090003;
        public static final int abc_config_activityDefaultDur=0x7f090001;
        public static final int abc_config_activityShortDur=0x7f090000;
        public static final int abc_max_action_buttons=0x7f090004;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class layout {
        public static final int abc_action_bar_title_item=0x7f030000;
        public static final int abc_action_bar_up_container=0x7f030001;
        public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
        public static final int abc_action_menu_item_layout=0x7f030003;
        public static final int abc_action_menu_layout=0x7f030004;
        public static final int abc_action_mode_bar=0x7f030005;
        public static final int abc_action_mode_close_item_material=0x7f030006;
        public static final int abc_activity_chooser_view=0x7f030007;
        public static final int abc_activity_chooser_view_list_item=0x7f030008;
        public static final int abc_alert_dialog_material=0x7f030009;
        public static final int abc_dialog_title_material=0x7f03000a;
        public static final int abc_expanded_menu_layout=0x7f03000b;
        public static final int abc_list_menu_item_checkbox=0x7f03000c;
        public static final int abc_list_menu_item_icon=0x7f03000d;
        public static final int abc_list_menu_item_layout=0x7f03000e;
        public static final int abc_list_menu_item_radio=0x7f03000f;
        public static final int abc_popup_menu_item_layout=0x7f030010;
        public static final int abc_screen_content_include=0x7f030011;
        public static final int abc_screen_simple=0x7f030012;
        public static final int abc_screen_simple_overlay_action_mode=0x7f030013;
        public static final int abc_screen_toolbar=0x7f030014;
        public static final int abc_search_dropdown_item_icons_2line=0x7f030015;
        public static final int abc_search_view=0x7f030016;
        public static final int abc_select_dialog_material=0x7f030017;
        public static final int abc_simple_dropdown_hint=0x7f030018;
        public static final int activity_about=0x7f030019;
        public static final int activity_accoutandsave=0x7f03001a;
        public static final int activity_addfriendbylocation=0x7f03001b;
        public static final int activity_addfriends=0x7f03001c;
        public static final int activity_appeal=0x7f03001d;
        public static final int activity_appsetting=0x7f03001e;
        public static final int activity_area=0x7f03001f;
        public static final int activity_authority=0x7f030020;
        public static final int activity_avaterselect=0x7f030021;
        public static final int activity_backgroundpreview=0x7f030022;
        public static final int activity_backgroundselect=0x7f030023;
        public static final int activity_base=0x7f030024;
        public static final int activity_browsepic=0x7f030025;
        public static final int activity_browsepictures=0x7f030026;
        public static final int activity_chat=0x7f030027;
        public static final int activity_chat_backgroundselect=0x7f030028;
        public static final int activity_datasetting=0x7f030029;
        public static final int activity_editmyhead=0x7f03002a;
        public static final int activity_editmysignature=0x7f03002b;
        public static final int activity_editname=0x7f03002c;
        public static final int activity_edittata=0x7f03002d;
        public static final int activity_feedback=0x7f03002e;
        public static final int activity_groupchatsetting=0x7f03002f;
        public static final int activity_guide=0x7f030030;
        public static final int activity_histotyavatar=0x7f030031;
        public static final int activity_intimacysetting=0x7f030032;
        public static final int activity_kingofagent=0x7f030033;
        public static final int activity_location=0x7f030034;
        public static final int activity_main=0x7f030035;
        public static final int activity_memberselector=0x7f030036;
        public static final int activity_messagecode=0x7f030037;
        public static final int activity_messagelist=0x7f030038;
        public static final int activity_mycode=0x7f030039;
        public static final int activity_myinvitationcode=0x7f03003a;
        public static final int activity_newmessagenotification=0x7f03003b;
        public static final int activity_nodviderlist=0x7f03003c;
        public static final int activity_personinformation=0x7f03003d;
        public static final int activity_photocut=0x7f03003e;
        public static final int activity_photoselect=0x7f03003f;
        public static final int activity_post=0x7f030040;
        public static final int activity_postdetail=0x7f030041;
        public static final int activity_praiselist=0x7f030042;
        public static final int activity_report=0x7f030043;
        public static final int activity_resetpassword=0x7f030044;
        public static final int activity_search=0x7f030045;
        public static final int activity_secret=0x7f030046;
        public static final int activity_settingpersonalinfo=0x7f030047;
        public static final int activity_sexselector=0x7f030048;
        public static final int activity_showemoji=0x7f030049;
        public static final int activity_showexpression=0x7f03004a;
        public static final int activity_signin=0x7f03004b;
        public static final int activity_singlechat=0x7f03004c;
        public static final int activity_swipestlistview=0x7f03004d;
        public static final int activity_test=0x7f03004e;
        public static final int activity_transmit=0x7f03004f;
        public static final int activity_tribedetail=0x7f030050;
        public static final int activity_web=0x7f030051;
        public static final int activity_welcome=0x7f030052;
        public static final int capture=0x7f030053;
        public static final int entry=0x7f030054;
        public static final int fragment_addressbook=0x7f030055;
        public static final int fragment_message=0x7f030056;
        public static final int fragment_personal=0x7f030057;
        public static final int fragment_tribal=0x7f030058;
        public static final int fragment_tribefocus=0x7f030059;
        public static final int item_acatergridview=0x7f03005a;
        public static final int item_addressbook_listview_head=0x7f03005b;
        public static final int item_area=0x7f03005c;
        public static final int item_edittext_pageitem=0x7f03005d;
        public static final int item_edittextitem=0x7f03005e;
        public static final int item_expressionitem=0x7f03005f;
        public static final int item_headrecycler=0x7f030060;
        public static final int item_image=0x7f030061;
        public static final int item_listview_footer=0x7f030062;
        public static final int item_location=0x7f030063;
        public static final int item_location_search=0x7f030064;
        public static final int item_mic_data=0x7f030065;
        public static final int item_photofile=0x7f030066;
        public static final int item_photoselect=0x7f030067;
        public static final int item_popupwindow=0x7f030068;
        public static final int item_report=0x7f030069;
        public static final int item_sear_phonebook=0x7f03006a;
        public static final int item_selecttext_dialog=0x7f03006b;
        public static final int item_setting_img=0x7f03006c;
        public static final int item_setting_switch=0x7f03006d;
        public static final int item_settingview_text=0x7f03006e;
        public static final int item_sort=0x7f03006f;
        public static final int item_swipelistview=0x7f030070;
        public static final int item_title_message=0x7f030071;
        public static final int item_transmit=0x7f030072;
        public static final int item_transmit_address=0x7f030073;
        public static final int layout_addmemberitem=0x7f030074;
        public static final int layout_addressbookitem=0x7f030075;
        public static final int layout_album_dialog=0x7f030076;
        public static final int layout_area_head=0x7f030077;
        public static final int layout_avaterselect=0x7f030078;
        public static final int layout_bigpicture=0x7f030079;
        public static final int layout_bottom_changebackground=0x7f03007a;
        public static final int layout_bottom_delete_dialog=0x7f03007b;
        public static final int layout_bottom_dialog=0x7f03007c;
        public static final int layout_bottom_expression=0x7f03007d;
        public static final int layout_bottom_expressionmore=0x7f03007e;
        public static final int layout_bottom_resend=0x7f03007f;
        public static final int layout_bottom_saveimage=0x7f030080;
        public static final int layout_chat_emoji_left=0x7f030081;
        public static final int layout_chat_emoji_right=0x7f030082;
        public static final int layout_chat_footer=0x7f030083;
        public static final int layout_chat_img_left=0x7f030084;
        public static final int layout_chat_img_right=0x7f030085;
        public static final int layout_chat_left=0x7f030086;
        public static final int layout_chat_location_left=0x7f030087;
        public static final int layout_chat_location_right=0x7f030088;
        public static final int layout_chat_pinao_left=0x7f030089;
        public static final int layout_chat_pinao_right=0x7f03008a;
        public static final int layout_chat_righ=0x7f03008b;
        public static final int layout_chat_system=0x7f03008c;
        public static final int layout_chat_text_left=0x7f03008d;
        public static final int layout_chat_text_right=0x7f03008e;
        public static final int layout_chat_vibrator_left=0x7f03008f;
        public static final int layout_chat_vibrator_right=0x7f030090;
        public static final int layout_chat_voice_left=0x7f030091;
        public static final int layout_chat_voice_right=0x7f030092;
        public static final int layout_editmyexpression=0x7f030093;
        public static final int layout_editmyhead=0x7f030094;
        public static final int layout_edittextaddview=0x7f030095;
        public static final int layout_edittextexpressionview=0x7f030096;
        public static final int layout_edittextview=0x7f030097;
        public static final int layout_expressionlibrary=0x7f030098;
        public static final int layout_footer_noaccounttribe=0x7f030099;
        public static final int layout_fullscreen_dialog=0x7f03009a;
        public static final int layout_guideitem=0x7f03009b;
        public static final int layout_headlibrary=0x7f03009c;
        public static final int layout_historyavatar_item=0x7f03009d;
        public static final int layout_image=0x7f03009e;
        public static final int layout_input_dialog=0x7f03009f;
        public static final int layout_intimacysettingview=0x7f0300a0;
        public static final int layout_loading_dialog=0x7f0300a1;
        public static final int layout_loadingbuttton=0x7f0300a2;
        public static final int layout_lock_dialog=0x7f0300a3;
        public static final int layout_messageitem=0x7f0300a4;
        public static final int layout_notication_upload=0x7f0300a5;
        public static final int layout_posthead=0x7f0300a6;
        public static final int layout_postreply=0x7f0300a7;
        public static final int layout_praiselist=0x7f0300a8;
        public static final int layout_remaindmessageitem=0x7f0300a9;
        public static final int layout_reply=0x7f0300aa;
        public static final int layout_right_popupwindow=0x7f0300ab;
        public static final int layout_searchchat=0x7f0300ac;
        public static final int layout_searchinputshapeview=0x7f0300ad;
        public static final int layout_searchinputview=0x7f0300ae;
        public static final int layout_select_dialog=0x7f0300af;
        public static final int layout_settingview=0x7f0300b0;
        public static final int layout_share_dialog=0x7f0300b1;
        public static final int layout_shareitem=0x7f0300b2;
        public static final int layout_simpleitem=0x7f0300b3;
        public static final int layout_simpleselectitemview=0x7f0300b4;
        public static final int layout_tip_network=0x7f0300b5;
        public static final int layout_tipsdialog=0x7f0300b6;
        public static final int layout_titlebar=0x7f0300b7;
        public static final int layout_titletipsdialog=0x7f0300b8;
        public static final int layout_toast_text=0x7f0300b9;
        public static final int layout_tribe_focus=0x7f0300ba;
        public static final int layout_tribe_head=0x7f0300bb;
        public static final int layout_tribe_person=0x7f0300bc;
        public static final int layout_tribefocus_dialog=0x7f0300bd;
        public static final int layout_tribetip_one=0x7f0300be;
        public static final int layout_tribetip_two=0x7f0300bf;
        public static final int layout_voicerecordview=0x7f0300c0;
        public static final int layout_voidce_popupwindow=0x7f0300c1;
        public static final int notification_media_action=0x7f0300c2;
        public static final int notification_media_cancel_action=0x7f0300c3;
        public static final int notification_template_big_media=0x7f0300c4;
        public static final int notification_template_big_media_narrow=0x7f0300c5;
        public static final int notification_template_lines=0x7f0300c6;
        public static final int notification_template_media=0x7f0300c7;
        public static final int notification_template_part_chronometer=0x7f0300c8;
        public static final int notification_template_part_time=0x7f0300c9;
        public static final int select_dialog_item_material=0x7f0300ca;
        public static final int select_dialog_multichoice_material=0x7f0300cb;
        public static final int select_dialog_singlechoice_material=0x7f0300cc;
        public static final int support_simple_spinner_dropdown_item=0x7f0300cd;
        public static final int toolbar=0x7f0300ce;
        public static final int xlistview_footer=0x7f0300cf;
        public static final int xlistview_header=0x7f0300d0;
        public static final int xlistview_header_pro=0x7f0300d1;
    }
    public static final class raw {
        public static final int a3=0x7f050000;

        public static final int a4=0x7f050001;

        public static final int a5=0x7f050002;

        public static final int b3=0x7f050003;

        public static final int b4=0x7f050004;

        public static final int b5=0x7f050005;

        public static final int beep=0x7f050006;

        public static final int c3=0x7f050007;

        public static final int c4=0x7f050008;

        public static final int c5=0x7f050009;

        public static final int d3=0x7f05000a;

        public static final int d4=0x7f05000b;

        public static final int d5=0x7f05000c;

        public static final int e3=0x7f05000d;

        public static final int e4=0x7f05000e;

        public static final int e5=0x7f05000f;

        public static final int f3=0x7f050010;

        public static final int f4=0x7f050011;

        public static final int f5=0x7f050012;

        public static final int g3=0x7f050013;

        public static final int g4=0x7f050014;

        public static final int g5=0x7f050015;

        public static final int message=0x7f050016;

    }
}
