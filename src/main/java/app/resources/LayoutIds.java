/*
 * Holds 39 layout resource identifiers as literal int constants with no methods, so, as with the
 * other ID classes, each reading class gets the values copied in when it is compiled. Values are
 * unique within the class and lie between 2131427328 and 2131427431. That range is above every
 * DrawableIds value and below every StringIds value, so an int from one class never equals one
 * from another.
 */
package app.resources;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {

	/**
	 * This first group is not in numeric order with the second. Together they cover every number
	 * from 2131427328 through 2131427355, with abc_action_bar_title_item at 2131427328 declared
	 * further down.
	 */
	public final static int abc_action_bar_up_container = 2131427329;

	public final static int abc_action_mode_bar = 2131427332;

	public final static int abc_activity_chooser_view = 2131427334;

	public final static int abc_activity_chooser_view_list_item = 2131427335;

	public final static int abc_alert_dialog_button_bar_material = 2131427336;

	public final static int abc_alert_dialog_material = 2131427337;

	public final static int abc_alert_dialog_title_material = 2131427338;

	public final static int abc_screen_content_include = 2131427348;

	public final static int abc_select_dialog_material = 2131427354;

	/**
	 * custom_dialog, at 2131427366, stands alone between the run ending at 2131427355 and the
	 * notification values starting at 2131427411.
	 */
	public final static int custom_dialog = 2131427366;

	/**
	 * From here the values are sparse (2131427411, 2131427412, 2131427419 and so on), so these
	 * constants cannot be treated as a dense index range.
	 */
	public final static int notification_action = 2131427411;

	public final static int notification_action_tombstone = 2131427412;

	public final static int notification_template_custom_big = 2131427419;

	public final static int notification_template_icon_group = 2131427420;

	public final static int notification_template_part_chronometer = 2131427424;

	public final static int notification_template_part_time = 2131427425;

	public final static int select_dialog_item_material = 2131427428;

	public final static int select_dialog_multichoice_material = 2131427429;

	public final static int select_dialog_singlechoice_material = 2131427430;

	public final static int abc_action_bar_title_item = 2131427328;

	public final static int abc_action_menu_item_layout = 2131427330;

	public final static int abc_action_menu_layout = 2131427331;

	public final static int abc_action_mode_close_item_material = 2131427333;

	public final static int abc_cascading_menu_item_layout = 2131427339;

	public final static int abc_dialog_title_material = 2131427340;

	public final static int abc_expanded_menu_layout = 2131427341;

	public final static int abc_list_menu_item_checkbox = 2131427342;

	public final static int abc_list_menu_item_icon = 2131427343;

	public final static int abc_list_menu_item_layout = 2131427344;

	public final static int abc_list_menu_item_radio = 2131427345;

	public final static int abc_popup_menu_header_item_layout = 2131427346;

	public final static int abc_popup_menu_item_layout = 2131427347;

	public final static int abc_screen_simple = 2131427349;

	public final static int abc_screen_simple_overlay_action_mode = 2131427350;

	public final static int abc_screen_toolbar = 2131427351;

	public final static int abc_search_dropdown_item_icons_2line = 2131427352;

	public final static int abc_search_view = 2131427353;

	public final static int abc_tooltip = 2131427355;

	/**
	 * This is the highest value in the class, 2131427431, one above
	 * select_dialog_singlechoice_material.
	 */
	public final static int support_simple_spinner_dropdown_item = 2131427431;

}
