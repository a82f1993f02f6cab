/*
 * Holds 29 string resource identifiers as literal int constants, read by field name and copied
 * into each reading class when it is compiled, so callers must be rebuilt when a value changes.
 * Every value is distinct and lies between 2131623936 and 2131624027, above all LayoutIds values.
 */
package app.resources;

/**
 * String resource IDs.
 */
public final class StringIds {

	/**
	 * The first group and the abc_ fields in the second group together fill every number from
	 * 2131623936 through 2131623962. For example, abc_action_bar_up_description takes 2131623937,
	 * between the first two fields here.
	 */
	public final static int abc_action_bar_home_description = 2131623936;

	public final static int abc_action_menu_overflow_description = 2131623938;

	public final static int abc_action_mode_done = 2131623939;

	public final static int abc_activity_chooser_view_see_all = 2131623940;

	public final static int abc_activitychooserview_choose_application = 2131623941;

	public final static int abc_capital_off = 2131623942;

	public final static int abc_capital_on = 2131623943;

	public final static int abc_search_hint = 2131623954;

	public final static int abc_searchview_description_clear = 2131623955;

	public final static int abc_searchview_description_query = 2131623956;

	public final static int abc_searchview_description_submit = 2131623958;

	public final static int abc_searchview_description_voice = 2131623959;

	public final static int abc_shareactionprovider_share_with = 2131623960;

	public final static int abc_shareactionprovider_share_with_application = 2131623961;

	public final static int abc_toolbar_collapse_description = 2131623962;

	/**
	 * After that run the values jump to 2131624026. This field and
	 * status_bar_notification_info_overflow take the only two values above 2131623962.
	 */
	public final static int search_menu_title = 2131624026;

	public final static int status_bar_notification_info_overflow = 2131624027;

	public final static int abc_action_bar_up_description = 2131623937;

	public final static int abc_menu_alt_shortcut_label = 2131623944;

	public final static int abc_menu_ctrl_shortcut_label = 2131623945;

	public final static int abc_menu_delete_shortcut_label = 2131623946;

	public final static int abc_menu_enter_shortcut_label = 2131623947;

	public final static int abc_menu_function_shortcut_label = 2131623948;

	public final static int abc_menu_meta_shortcut_label = 2131623949;

	public final static int abc_menu_shift_shortcut_label = 2131623950;

	public final static int abc_menu_space_shortcut_label = 2131623951;

	public final static int abc_menu_sym_shortcut_label = 2131623952;

	public final static int abc_prepend_shortcut_label = 2131623953;

	/**
	 * This is the last declaration, but its value 2131623957 sits inside the run, between
	 * abc_searchview_description_query and abc_searchview_description_submit. Field order here
	 * says nothing about value order.
	 */
	public final static int abc_searchview_description_search = 2131623957;

}
