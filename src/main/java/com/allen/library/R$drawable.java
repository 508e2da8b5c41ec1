/*
 * Holds named integer identifiers for drawable resources, one public static final int per
 * drawable, so code can refer to an icon, selector, background or animation by name instead of by
 * number. There are no methods; other classes read these fields directly. Every value except
 * selector_white is a compile-time constant, so javac copies those numbers into each class that
 * uses them. selector_white alone is set in the static initializer and is read from this class at
 * run time.
 */
package com.allen.library;

/**
 * Final, so it cannot be subclassed; it holds only static constants and nothing here needs an
 * instance.
 */
public final class R$drawable {
    /**
     * Values do not follow declaration order: this first block reaches 2131166121, while
     * abc_ab_share_pack_mtrl_alpha further down is 2131165190, so never derive one ID from another
     * by position or arithmetic.
     */
    public static final int abc_vector_test = 2131165268;
    public static final int avd_hide_password = 2131165291;
    public static final int avd_show_password = 2131165292;
    public static final int design_ic_visibility = 2131165427;
    public static final int design_ic_visibility_off = 2131165428;
    public static final int design_password_eye = 2131165429;
    public static final int material_ic_calendar_black_24dp = 2131166113;
    public static final int material_ic_clear_black_24dp = 2131166114;
    public static final int material_ic_edit_black_24dp = 2131166115;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131166116;
    /**
     * The value jumps from 2131166116 on the line above to 2131166119 here, and such gaps recur,
     * so the values do not form a dense range that can be walked by counting.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131166119;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131166120;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131166121;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_voice_search_api_material = 2131165223;

    public static final int abc_item_background_holo_dark = 2131165224;

    public static final int abc_item_background_holo_light = 2131165225;

    public static final int abc_list_divider_material = 2131165226;

    public static final int abc_list_divider_mtrl_alpha = 2131165227;

    public static final int abc_list_focused_holo = 2131165228;

    public static final int abc_list_longpressed_holo = 2131165229;

    public static final int abc_list_pressed_holo_dark = 2131165230;

    public static final int abc_list_pressed_holo_light = 2131165231;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;

    public static final int abc_list_selector_background_transition_holo_light = 2131165233;

    public static final int abc_list_selector_disabled_holo_dark = 2131165234;

    public static final int abc_list_selector_disabled_holo_light = 2131165235;

    public static final int abc_list_selector_holo_dark = 2131165236;

    public static final int abc_list_selector_holo_light = 2131165237;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;

    public static final int abc_popup_background_mtrl_mult = 2131165239;

    public static final int abc_ratingbar_indicator_material = 2131165240;

    public static final int abc_ratingbar_material = 2131165241;

    public static final int abc_ratingbar_small_material = 2131165242;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;

    public static final int abc_seekbar_thumb_material = 2131165248;

    public static final int abc_seekbar_tick_mark_material = 2131165249;

    public static final int abc_seekbar_track_material = 2131165250;

    public static final int abc_spinner_mtrl_am_alpha = 2131165251;

    public static final int abc_spinner_textfield_background_material = 2131165252;

    /**
     * Another gap: the previous field is 2131165252 and this one is 2131165255, and no field here
     * holds the numbers in between, so a lookup has to use a named constant rather than a computed
     * one.
     */
    public static final int abc_switch_thumb_material = 2131165255;

    public static final int abc_switch_track_mtrl_alpha = 2131165256;

    public static final int abc_tab_indicator_material = 2131165257;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;

    public static final int abc_text_cursor_material = 2131165259;

    /**
     * The text-cursor value 2131165259 is followed by 2131165263, skipping three numbers; keep
     * each name paired with its own value when editing.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;

    public static final int abc_textfield_default_mtrl_alpha = 2131165264;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;

    public static final int abc_textfield_search_material = 2131165267;

    /**
     * Static checkbox and radio states sit beside their transition animations, and 2131165388 is
     * followed by btn_radio_off_mtrl at 2131165390, one more skipped number.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165385;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165386;

    public static final int btn_checkbox_unchecked_mtrl = 2131165387;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165388;

    public static final int btn_radio_off_mtrl = 2131165390;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165391;

    public static final int btn_radio_on_mtrl = 2131165392;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165393;

    public static final int design_fab_background = 2131165426;

    public static final int design_snackbar_background = 2131165430;

    public static final int ic_mtrl_checked_circle = 2131165592;

    public static final int ic_mtrl_chip_checked_black = 2131165593;

    public static final int ic_mtrl_chip_checked_circle = 2131165594;

    public static final int ic_mtrl_chip_close_circle = 2131165595;

    public static final int mtrl_dialog_background = 2131166124;

    public static final int mtrl_dropdown_arrow = 2131166125;

    public static final int mtrl_ic_arrow_drop_down = 2131166126;

    public static final int mtrl_ic_arrow_drop_up = 2131166127;

    public static final int mtrl_ic_cancel = 2131166128;

    public static final int mtrl_ic_error = 2131166129;

    public static final int mtrl_popupmenu_background = 2131166131;

    public static final int mtrl_popupmenu_background_dark = 2131166132;

    public static final int mtrl_tabs_default_indicator = 2131166133;

    public static final int navigation_empty_icon = 2131166140;

    /**
     * The twelve fields from here through notify_panel_notification_icon_bg hold consecutive
     * values 2131166142 through 2131166153. That run is a property of these particular numbers
     * only, not a rule the class enforces.
     */
    public static final int notification_action_background = 2131166142;

    public static final int notification_bg = 2131166143;

    public static final int notification_bg_low = 2131166144;

    public static final int notification_bg_low_normal = 2131166145;

    public static final int notification_bg_low_pressed = 2131166146;

    public static final int notification_bg_normal = 2131166147;

    public static final int notification_bg_normal_pressed = 2131166148;

    public static final int notification_icon_background = 2131166149;

    public static final int notification_template_icon_bg = 2131166150;

    public static final int notification_template_icon_low_bg = 2131166151;

    public static final int notification_tile_bg = 2131166152;

    public static final int notify_panel_notification_icon_bg = 2131166153;

    /**
     * Each value is only stored; nothing in this class checks that a drawable with that number
     * exists, so a wrong value shows up only where the number is used.
     */
    public static final int progress = 2131166162;

    /**
     * A blank final given its value in the static block below, so it is not a constant expression.
     * Readers fetch it from this class at run time, and the first such read triggers class
     * initialization. Unlike the other fields, it cannot serve as a case label in a switch.
     */
    public static final int selector_white;

    /**
     * selector_white, declared just above, holds 2131166265, which is lower than this 2131166286
     * and the two tooltip values 2131166287 and 2131166288 after it, so declaration order says
     * nothing about numeric order here either.
     */
    public static final int test_custom_background = 2131166286;

    public static final int tooltip_frame_dark = 2131166287;

    public static final int tooltip_frame_light = 2131166288;

    static {
        // Runs once when the class is initialized and is the only assignment selector_white
        // receives. Java requires a blank static final to be assigned exactly once, so deleting
        // this line or adding a second assignment fails to compile.
        selector_white = 2131166265;
    }
}
