/*
 * Holds int IDs for dimension resources, each reached as a static field such as
 * Dimen.abc_switch_padding. Most fields get their value where they are declared, which makes them
 * compile-time constants that the compiler copies into any class that reads them. Twelve fields
 * are declared blank and get their values in the static block at the bottom. Those are not
 * constant expressions, so reading one loads this class and runs that block first. Taken in
 * declaration order, with the static-block values placed where each field is declared, every value
 * is larger than the one above it.
 */
package app.resources;

/** Dimension resource IDs. */
public final class Dimen {
    /**
     * The first run of values rises by one per field, 2131165188 here through 2131165196 at
     * abc_action_bar_overflow_padding_start_material. Because the value is a constant expression,
     * a class compiled against it keeps its own copy, and changing the number here means
     * recompiling those readers too.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;

    public static final int abc_action_bar_content_inset_with_nav = 2131165189;

    public static final int abc_action_bar_default_height_material = 2131165190;

    public static final int abc_action_bar_default_padding_end_material = 2131165191;

    public static final int abc_action_bar_default_padding_start_material = 2131165192;

    public static final int abc_action_bar_elevation_material = 2131165193;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;

    /**
     * Blank final: 2131165197 is assigned in the static block, and 2131165198 for the next field.
     * These continue the run above without a break, so the split between inline and static-block
     * values does not change any number.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;

    public static final int abc_action_button_min_height_material = 2131165201;

    public static final int abc_action_button_min_width_material = 2131165202;

    public static final int abc_action_button_min_width_overflow_material = 2131165203;

    public static final int abc_alert_dialog_button_bar_height = 2131165204;

    public static final int abc_alert_dialog_button_dimen = 2131165205;

    public static final int abc_button_inset_horizontal_material = 2131165206;

    public static final int abc_button_inset_vertical_material = 2131165207;

    public static final int abc_button_padding_horizontal_material = 2131165208;

    public static final int abc_button_padding_vertical_material = 2131165209;

    /**
     * This pair gets 2131165210 and 2131165211 from the static block. They are not compile-time
     * constants, so a switch can use abc_switch_padding as a case label, but not either of these
     * two.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131165212;

    public static final int abc_control_inset_material = 2131165213;

    public static final int abc_control_padding_material = 2131165214;

    public static final int abc_dialog_corner_radius_material = 2131165215;

    public static final int abc_dialog_fixed_height_major = 2131165216;

    public static final int abc_dialog_fixed_height_minor = 2131165217;

    public static final int abc_dialog_fixed_width_major = 2131165218;

    public static final int abc_dialog_fixed_width_minor = 2131165219;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;

    public static final int abc_dialog_list_padding_top_no_title = 2131165221;

    public static final int abc_dialog_min_width_major = 2131165222;

    public static final int abc_dialog_min_width_minor = 2131165223;

    public static final int abc_dialog_padding_material = 2131165224;

    public static final int abc_dialog_padding_top_material = 2131165225;

    public static final int abc_dialog_title_divider_material = 2131165226;

    public static final int abc_disabled_alpha_material_dark = 2131165227;

    public static final int abc_disabled_alpha_material_light = 2131165228;

    /**
     * Also assigned in the static block, to 2131165229 and 2131165230. The value declared just
     * below, 2131165231, follows straight on from them.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131165231;

    public static final int abc_edit_text_inset_bottom_material = 2131165232;

    public static final int abc_edit_text_inset_horizontal_material = 2131165233;

    public static final int abc_edit_text_inset_top_material = 2131165234;

    public static final int abc_floating_window_z = 2131165235;

    public static final int abc_list_item_height_large_material = 2131165236;

    public static final int abc_list_item_height_material = 2131165237;

    public static final int abc_list_item_height_small_material = 2131165238;

    public static final int abc_list_item_padding_horizontal_material = 2131165239;

    public static final int abc_panel_menu_list_width = 2131165240;

    public static final int abc_progress_bar_height_material = 2131165241;

    /**
     * Static-block pair holding 2131165242 and 2131165243, between 2131165241 above and 2131165244
     * below.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131165244;

    public static final int abc_seekbar_track_progress_height_material = 2131165245;

    public static final int abc_select_dialog_padding_start_material = 2131165246;

    public static final int abc_switch_padding = 2131165247;

    public static final int abc_text_size_body_1_material = 2131165248;

    public static final int abc_text_size_body_2_material = 2131165249;

    public static final int abc_text_size_button_material = 2131165250;

    public static final int abc_text_size_caption_material = 2131165251;

    public static final int abc_text_size_display_1_material = 2131165252;

    public static final int abc_text_size_display_2_material = 2131165253;

    public static final int abc_text_size_display_3_material = 2131165254;

    public static final int abc_text_size_display_4_material = 2131165255;

    public static final int abc_text_size_headline_material = 2131165256;

    public static final int abc_text_size_large_material = 2131165257;

    public static final int abc_text_size_medium_material = 2131165258;

    public static final int abc_text_size_menu_header_material = 2131165259;

    public static final int abc_text_size_menu_material = 2131165260;

    public static final int abc_text_size_small_material = 2131165261;

    public static final int abc_text_size_subhead_material = 2131165262;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165263;

    public static final int abc_text_size_title_material = 2131165264;

    public static final int abc_text_size_title_material_toolbar = 2131165265;

    /**
     * The sequence jumps here from 2131165265 on the field above to 2131165288. Working out one ID
     * from another by adding an offset only holds within a run of consecutive values.
     */
    public static final int compat_button_inset_horizontal_material = 2131165288;

    public static final int compat_button_inset_vertical_material = 2131165289;

    public static final int compat_button_padding_horizontal_material = 2131165290;

    public static final int compat_button_padding_vertical_material = 2131165291;

    public static final int compat_control_corner_material = 2131165292;

    public static final int compat_notification_large_icon_max_height = 2131165293;

    public static final int compat_notification_large_icon_max_width = 2131165294;

    /**
     * Another jump, from 2131165294 above to 2131165339 here. The next field, 2131165340, goes on
     * by one.
     */
    public static final int disabled_alpha_material_dark = 2131165339;

    public static final int disabled_alpha_material_light = 2131165340;

    /**
     * Jump by five, from 2131165340 to 2131165345. The run then goes up by one through 2131165351
     * at hint_pressed_alpha_material_light.
     */
    public static final int highlight_alpha_material_colored = 2131165345;

    public static final int highlight_alpha_material_dark = 2131165346;

    public static final int highlight_alpha_material_light = 2131165347;

    public static final int hint_alpha_material_dark = 2131165348;

    public static final int hint_alpha_material_light = 2131165349;

    public static final int hint_pressed_alpha_material_dark = 2131165350;

    public static final int hint_pressed_alpha_material_light = 2131165351;

    /**
     * Jump from 2131165351 to 2131165435. The run of values going up by one lasts through
     * 2131165449 at notification_top_pad_large_text.
     */
    public static final int notification_action_icon_size = 2131165435;

    public static final int notification_action_text_size = 2131165436;

    public static final int notification_big_circle_margin = 2131165437;

    public static final int notification_content_margin_start = 2131165438;

    public static final int notification_large_icon_height = 2131165439;

    public static final int notification_large_icon_width = 2131165440;

    public static final int notification_main_column_padding_top = 2131165441;

    public static final int notification_media_narrow_margin = 2131165442;

    public static final int notification_right_icon_size = 2131165443;

    public static final int notification_right_side_padding_top = 2131165444;

    public static final int notification_small_icon_background_padding = 2131165445;

    public static final int notification_small_icon_size_as_large = 2131165446;

    public static final int notification_subtext_size = 2131165447;

    public static final int notification_top_pad = 2131165448;

    public static final int notification_top_pad_large_text = 2131165449;

    /**
     * The last block starts at 2131165457 after a jump from 2131165449. From here on, inline and
     * static-block values alternate and go up one at a time through 2131165464.
     */
    public static final int tooltip_corner_radius = 2131165457;

    public static final int tooltip_horizontal_padding = 2131165458;

    public static final int tooltip_margin = 2131165459;

    /**
     * Static-block fields taking 2131165460 and 2131165461, just before the inline 2131165462
     * below.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131165462;

    /**
     * These two take the highest values in the class, 2131165463 and 2131165464, both set in the
     * static block.
     */
    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is initialized. Reading one of the blank fields above causes
        // that, while reading an inline constant does not. Java requires each blank static final
        // to be assigned exactly once here. A new blank field left out of this block, or one that
        // also gets a value at its declaration, fails to compile.
        abc_action_bar_stacked_max_height = 2131165197;
        abc_action_bar_stacked_tab_max_width = 2131165198;
        abc_cascading_menus_min_smallest_width = 2131165210;
        abc_config_prefDialogWidth = 2131165211;
        abc_dropdownitem_icon_width = 2131165229;
        abc_dropdownitem_text_padding_left = 2131165230;
        abc_search_view_preferred_height = 2131165242;
        abc_search_view_preferred_width = 2131165243;
        tooltip_precise_anchor_extra_offset = 2131165460;
        tooltip_precise_anchor_threshold = 2131165461;
        tooltip_y_offset_non_touch = 2131165463;
        // Last assignment. Its value 2131165464 is the top of this class's range, which starts at
        // 2131165188 and does not overlap the range of the drawable IDs.
        tooltip_y_offset_touch = 2131165464;
    }
}
