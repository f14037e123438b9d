/*
 * Declares integer constants, one per named dimension entry, which the rest of the program uses as
 * identifiers rather than as the dimension values themselves. Every value begins with 0x7f06, and
 * the values rise strictly in declaration order, so no two names share a number. The class has no
 * state and no methods. Each field is a compile-time constant that the Java compiler copies into
 * any class that reads it.
 */
package app.resources;

/** Dimension fields. */
public final class Dimens {

    /**
     * This field and every one below is static final with a constant initializer, so the compiler
     * inlines it at each use site. Editing a number here therefore takes effect in a caller only
     * once that caller is recompiled as well. The fields are also legal case labels in a switch
     * over an int.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060294;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;
    public static final int abc_action_bar_default_height_material = 0x7f060296;
    public static final int abc_action_bar_default_padding_end_material = 0x7f060297;
    public static final int abc_action_bar_default_padding_start_material = 0x7f060298;
    public static final int abc_action_bar_elevation_material = 0x7f060299;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;
    public static final int abc_action_bar_stacked_max_height = 0x7f06029d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f06029e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;
    public static final int abc_action_button_min_height_material = 0x7f0602a1;
    public static final int abc_action_button_min_width_material = 0x7f0602a2;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;
    /**
     * Values climb strictly in declaration order. For example, abc_alert_dialog_button_bar_height
     * at 0x7f0602a4 comes right after abc_action_button_min_width_overflow_material at 0x7f0602a3.
     * Keeping that order makes a duplicated number easy to spot when a constant is added.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;
    public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;
    public static final int abc_button_inset_horizontal_material = 0x7f0602a6;
    public static final int abc_button_inset_vertical_material = 0x7f0602a7;
    public static final int abc_button_padding_horizontal_material = 0x7f0602a8;
    public static final int abc_button_padding_vertical_material = 0x7f0602a9;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0602aa;
    public static final int abc_config_prefDialogWidth = 0x7f0602ab;
    public static final int abc_control_corner_material = 0x7f0602ac;
    public static final int abc_control_inset_material = 0x7f0602ad;
    public static final int abc_control_padding_material = 0x7f0602ae;
    public static final int abc_dialog_corner_radius_material = 0x7f0602af;
    public static final int abc_dialog_fixed_height_major = 0x7f0602b0;
    public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;
    public static final int abc_dialog_fixed_width_major = 0x7f0602b2;
    public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;
    public static final int abc_dialog_min_width_major = 0x7f0602b6;
    public static final int abc_dialog_min_width_minor = 0x7f0602b7;
    public static final int abc_dialog_padding_material = 0x7f0602b8;
    public static final int abc_dialog_padding_top_material = 0x7f0602b9;
    public static final int abc_dialog_title_divider_material = 0x7f0602ba;
    /**
     * Like every field here, this holds only an identifier, 0x7f0602bb. The class records nothing
     * about the unit or kind of the entry it names, so the name is the only hint a reader of this
     * file gets.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;
    public static final int abc_disabled_alpha_material_light = 0x7f0602bc;
    public static final int abc_dropdownitem_icon_width = 0x7f0602bd;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0602be;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;
    public static final int abc_edit_text_inset_top_material = 0x7f0602c2;
    public static final int abc_floating_window_z = 0x7f0602c3;
    public static final int abc_list_item_height_large_material = 0x7f0602c4;
    public static final int abc_list_item_height_material = 0x7f0602c5;
    public static final int abc_list_item_height_small_material = 0x7f0602c6;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;
    public static final int abc_panel_menu_list_width = 0x7f0602c8;
    public static final int abc_progress_bar_height_material = 0x7f0602c9;
    public static final int abc_search_view_preferred_height = 0x7f0602ca;
    public static final int abc_search_view_preferred_width = 0x7f0602cb;
    public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;
    public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;
    public static final int abc_switch_padding = 0x7f0602cf;
    /**
     * The text size constants run from 0x7f0602d0 to 0x7f0602e1, which is eighteen consecutive
     * numbers for eighteen names. Within this run, each next name is exactly one higher than the
     * one before.
     */
    public static final int abc_text_size_body_1_material = 0x7f0602d0;
    public static final int abc_text_size_body_2_material = 0x7f0602d1;
    public static final int abc_text_size_button_material = 0x7f0602d2;
    public static final int abc_text_size_caption_material = 0x7f0602d3;
    public static final int abc_text_size_display_1_material = 0x7f0602d4;
    public static final int abc_text_size_display_2_material = 0x7f0602d5;
    public static final int abc_text_size_display_3_material = 0x7f0602d6;
    public static final int abc_text_size_display_4_material = 0x7f0602d7;
    public static final int abc_text_size_headline_material = 0x7f0602d8;
    public static final int abc_text_size_large_material = 0x7f0602d9;
    public static final int abc_text_size_medium_material = 0x7f0602da;
    public static final int abc_text_size_menu_header_material = 0x7f0602db;
    public static final int abc_text_size_menu_material = 0x7f0602dc;
    public static final int abc_text_size_small_material = 0x7f0602dd;
    public static final int abc_text_size_subhead_material = 0x7f0602de;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;
    public static final int abc_text_size_title_material = 0x7f0602e0;
    public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;
    /**
     * Numbering is not contiguous across groups. abc_text_size_title_material_toolbar is
     * 0x7f0602e1, while this first compat_ name is 0x7f0602ee, a step of 13. One identifier cannot
     * be computed from another by adding an offset; each must be referred to by its own name.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0602ee;
    public static final int compat_button_inset_vertical_material = 0x7f0602ef;
    public static final int compat_button_padding_horizontal_material = 0x7f0602f0;
    public static final int compat_button_padding_vertical_material = 0x7f0602f1;
    public static final int compat_control_corner_material = 0x7f0602f2;
    public static final int compat_notification_large_icon_max_height = 0x7f0602f3;
    public static final int compat_notification_large_icon_max_width = 0x7f0602f4;
    /**
     * Every number in this class starts with 0x7f06, and every number in the drawable class starts
     * with 0x7f07. An identifier from one class can therefore never equal one from the other, and
     * a switch that mixes both sets still has distinct labels.
     */
    public static final int disabled_alpha_material_dark = 0x7f0602fe;
    public static final int disabled_alpha_material_light = 0x7f0602ff;
    public static final int highlight_alpha_material_colored = 0x7f060303;
    public static final int highlight_alpha_material_dark = 0x7f060304;
    public static final int highlight_alpha_material_light = 0x7f060305;
    public static final int hint_alpha_material_dark = 0x7f060306;
    public static final int hint_alpha_material_light = 0x7f060307;
    public static final int hint_pressed_alpha_material_dark = 0x7f060308;
    public static final int hint_pressed_alpha_material_light = 0x7f060309;
    /**
     * The notification constants fill 0x7f06030d through 0x7f06031b, fifteen names over fifteen
     * consecutive numbers, each one above the last.
     */
    public static final int notification_action_icon_size = 0x7f06030d;
    public static final int notification_action_text_size = 0x7f06030e;
    public static final int notification_big_circle_margin = 0x7f06030f;
    public static final int notification_content_margin_start = 0x7f060310;
    public static final int notification_large_icon_height = 0x7f060311;
    public static final int notification_large_icon_width = 0x7f060312;
    public static final int notification_main_column_padding_top = 0x7f060313;
    public static final int notification_media_narrow_margin = 0x7f060314;
    public static final int notification_right_icon_size = 0x7f060315;
    public static final int notification_right_side_padding_top = 0x7f060316;
    public static final int notification_small_icon_background_padding = 0x7f060317;
    public static final int notification_small_icon_size_as_large = 0x7f060318;
    public static final int notification_subtext_size = 0x7f060319;
    public static final int notification_top_pad = 0x7f06031a;
    public static final int notification_top_pad_large_text = 0x7f06031b;
    /**
     * The tooltip group starts at 0x7f06031d, two above notification_top_pad_large_text at
     * 0x7f06031b rather than one, so the step between groups cannot be assumed.
     */
    public static final int tooltip_corner_radius = 0x7f06031d;
    public static final int tooltip_horizontal_padding = 0x7f06031e;
    public static final int tooltip_margin = 0x7f06031f;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f060320;
    public static final int tooltip_precise_anchor_threshold = 0x7f060321;
    public static final int tooltip_vertical_padding = 0x7f060322;
    public static final int tooltip_y_offset_non_touch = 0x7f060323;
    /**
     * This is the highest value in the class. The range from 0x7f060294 up to this 0x7f060324
     * covers 145 numbers but holds only 117 names, which is why adjacent groups above are not one
     * apart.
     */
    public static final int tooltip_y_offset_touch = 0x7f060324;
}
