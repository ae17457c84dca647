// The data-binding compiler normally generates this class: it maps each layout id to its binding class.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.HashMap;

import me.valnerix.noteit.R;

/**
 * Each layout passes through two numberings. INTERNAL_LAYOUT_ID_LOOKUP turns a layout id into one
 * of the local LAYOUT_ keys, getDataBinder switches on that key and checks the root view's tag,
 * and InnerLayoutIdLookup maps the tag string back to the layout id for getLayoutId. For example,
 * a root inflated from card carries the tag layout/card_0: card's id becomes 18, case LAYOUT_CARD
 * accepts the tag and returns CardBinding, and getLayoutId on layout/card_0 gives card's id back.
 * Adding a layout means a key, a put, a case and an sKeys entry whose string equals the case's
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each key is named LAYOUT_ plus its layout name in upper case. A key's value only has to be
   * above 0, because getDataBinder reads 0 as not handled. Keys used as case labels must also
   * differ from one another, because Java rejects duplicate case labels. Gaps and order among the
   * values carry no meaning.
   */
  private static final int LAYOUT_ABSTRACT_NOTE_LIST = 1;
  private static final int LAYOUT_ABSTRACT_TABBED_PAGER = 2;
  private static final int LAYOUT_ACTIVITY_MAIN = 3;
  private static final int LAYOUT_ACTIVITY_WEB_VIEW = 4;
  private static final int LAYOUT_BOTTOM_SHEET_AI_STYLES = 5;
  private static final int LAYOUT_BOTTOM_SHEET_DIAMOND = 6;
  private static final int LAYOUT_BOTTOM_SHEET_DIAMOND_AI = 7;
  private static final int LAYOUT_BOTTOM_SHEET_HELP = 8;
  private static final int LAYOUT_BOTTOM_SHEET_NOTEIT_AI = 9;
  private static final int LAYOUT_BOTTOM_SHEET_RECOVER_STREAK = 10;
  private static final int LAYOUT_BOTTOM_SHEET_ROSE_STREAK = 11;
  private static final int LAYOUT_BOTTOM_SHEET_SHARE_ACTION = 12;
  private static final int LAYOUT_BOTTOM_SHEET_SHARE_VIDEO = 13;
  private static final int LAYOUT_BOTTOM_SHEET_TOP_PICK = 14;
  private static final int LAYOUT_BOTTOM_SHEET_UNLINK = 15;
  private static final int LAYOUT_BOTTOM_SHEET_UNLOCK_GALLERY = 16;
  private static final int LAYOUT_BOTTOM_SHEET_VIDEO_EDIT = 17;
  private static final int LAYOUT_CARD = 18;
  private static final int LAYOUT_CARD_CONTENT = 19;
  private static final int LAYOUT_CARD_LIST = 20;
  private static final int LAYOUT_CARD_TEXT = 21;
  /**
   * cards_screen is a separate layout from card, with key 22 against card's 18, and builds
   * CardsScreenBindingImpl rather than CardBinding.
   */
  private static final int LAYOUT_CARDS_SCREEN = 22;
  private static final int LAYOUT_COLOR_PICKER = 23;
  private static final int LAYOUT_COLOR_PICKER_LAYOUT = 24;
  private static final int LAYOUT_COMPONENT_CAMERA_TOOLS = 25;
  private static final int LAYOUT_COMPONENT_MAIN_DRAW_TOOLS = 26;
  private static final int LAYOUT_COMPOSE_MESSAGE_BASE = 27;
  private static final int LAYOUT_CONTENT_LAYOUT = 28;
  private static final int LAYOUT_COUNTRY_CODE_FORM = 29;
  private static final int LAYOUT_CUSTOM_ITEM_MODAL = 30;
  private static final int LAYOUT_DETAIL = 31;
  private static final int LAYOUT_DETAIL_BASE = 32;
  private static final int LAYOUT_DETAIL_SCREEN = 33;
  private static final int LAYOUT_DETAILS = 34;
  private static final int LAYOUT_DRAWING = 35;
  private static final int LAYOUT_EDIT_NOTE = 36;
  private static final int LAYOUT_EDIT_VIDEO_NO_RESULTS = 37;
  private static final int LAYOUT_EDITOR_LAYOUT = 38;
  private static final int LAYOUT_EDITOR_OPTIONS = 39;
  private static final int LAYOUT_FORM = 40;
  private static final int LAYOUT_FRAGMENT_EDIT_VIDEO = 41;
  private static final int LAYOUT_FRAGMENT_GIFT_PARTNER = 42;
  private static final int LAYOUT_FRAGMENT_LOGIN = 43;
  private static final int LAYOUT_FRAGMENT_NAME = 44;
  private static final int LAYOUT_FRAGMENT_PLAYBACK = 45;
  private static final int LAYOUT_FRAGMENT_REPLY = 46;
  private static final int LAYOUT_FRAGMENT_ROSE_BOTTOM_SHEET = 47;
  private static final int LAYOUT_FRAGMENT_SAVE_NAME = 48;
  private static final int LAYOUT_FRAGMENT_SIGN_IN = 49;
  private static final int LAYOUT_FRAGMENT_SIGNING_FORM_SIGN_UP = 50;
  private static final int LAYOUT_FRAGMENT_VIDEO_SHARE = 51;
  private static final int LAYOUT_FRIENDS_CARD = 52;
  private static final int LAYOUT_GLOW_SCREEN = 53;
  /**
   * The trailing 2 belongs to the layout name haptic_card_2, so its tag is layout/haptic_card_2_0,
   * with the _0 suffix added after the 2.
   */
  private static final int LAYOUT_HAPTIC_CARD_2 = 54;
  private static final int LAYOUT_HOME_BOTTOM_SHEET_SHARE = 55;
  private static final int LAYOUT_IMAGE_GROUP = 56;
  private static final int LAYOUT_INCLUDE_ICON_LABEL = 57;
  private static final int LAYOUT_INFO_CARD = 58;
  private static final int LAYOUT_INPUT_FORM = 59;
  private static final int LAYOUT_ITEM = 60;
  private static final int LAYOUT_ITEM_CAMERA_ROLL_OVERLAY = 61;
  private static final int LAYOUT_ITEM_INBOX_PLACEHOLDER = 62;
  private static final int LAYOUT_ITEM_OUTLINED_BUTTON = 63;
  private static final int LAYOUT_ITEM_THEME = 64;
  private static final int LAYOUT_ITEM_TIMELINE = 65;
  /**
   * item_timeline_comment is put in the lookup and in sKeys, but no case in getDataBinder uses
   * this key, so a view of that layout leaves the switch and the method returns null.
   */
  private static final int LAYOUT_ITEM_TIMELINE_COMMENT = 66;
  /**
   * From here to LAYOUT_LAYOUT_7F0D00E1 each name is its layout name in upper case; the puts, the
   * case tags and sKeys use the lower-case form, such as layout/layout_7f0d001c_0.
   */
  private static final int LAYOUT_LAYOUT_7F0D001C = 67;
  private static final int LAYOUT_LAYOUT_7F0D001E = 68;
  private static final int LAYOUT_LAYOUT_7F0D002D = 69;
  private static final int LAYOUT_LAYOUT_7F0D0046 = 70;
  private static final int LAYOUT_LAYOUT_7F0D0049 = 71;
  private static final int LAYOUT_LAYOUT_7F0D004E = 72;
  private static final int LAYOUT_LAYOUT_7F0D004F = 73;
  private static final int LAYOUT_LAYOUT_7F0D0051 = 74;
  private static final int LAYOUT_LAYOUT_7F0D0054 = 75;
  private static final int LAYOUT_LAYOUT_7F0D0055 = 76;
  private static final int LAYOUT_LAYOUT_7F0D0056 = 77;
  private static final int LAYOUT_LAYOUT_7F0D0058 = 78;
  private static final int LAYOUT_LAYOUT_7F0D0059 = 79;
  private static final int LAYOUT_LAYOUT_7F0D005A = 80;
  private static final int LAYOUT_LAYOUT_7F0D00A7 = 81;
  private static final int LAYOUT_LAYOUT_7F0D00A8 = 82;
  private static final int LAYOUT_LAYOUT_7F0D00AA = 83;
  private static final int LAYOUT_LAYOUT_7F0D00AC = 84;
  private static final int LAYOUT_LAYOUT_7F0D00AD = 85;
  private static final int LAYOUT_LAYOUT_7F0D00BA = 86;
  private static final int LAYOUT_LAYOUT_7F0D00BB = 87;
  private static final int LAYOUT_LAYOUT_7F0D00BC = 88;
  private static final int LAYOUT_LAYOUT_7F0D00BD = 89;
  private static final int LAYOUT_LAYOUT_7F0D00BF = 90;
  private static final int LAYOUT_LAYOUT_7F0D00C3 = 91;
  private static final int LAYOUT_LAYOUT_7F0D00C4 = 92;
  private static final int LAYOUT_LAYOUT_7F0D00C7 = 93;
  private static final int LAYOUT_LAYOUT_7F0D00CB = 94;
  private static final int LAYOUT_LAYOUT_7F0D00D7 = 95;
  private static final int LAYOUT_LAYOUT_7F0D00D9 = 96;
  private static final int LAYOUT_LAYOUT_7F0D00DD = 97;
  private static final int LAYOUT_LAYOUT_7F0D00E0 = 98;
  private static final int LAYOUT_LAYOUT_7F0D00E1 = 99;
  /**
   * The doubled LAYOUT_ comes from layout names that themselves begin with layout_, as in
   * layout_bottom_discount.
   */
  private static final int LAYOUT_LAYOUT_BOTTOM_DISCOUNT = 100;
  private static final int LAYOUT_LAYOUT_BOTTOM_NEW_STREAK = 101;
  private static final int LAYOUT_LAYOUT_EMPTY_STATE = 102;
  private static final int LAYOUT_LAYOUT_FORGOT_PASSWORD_BOTTOM_SHEET = 103;
  private static final int LAYOUT_LAYOUT_PROCESSING = 104;
  /**
   * Not the same layout as LAYOUT_SELECTED_FRIENDS_LAYOUT. This one is layout_selected_friends,
   * built as SelectedFriendsBinding; that one is selected_friends_layout, built as
   * SelectedFriendsBindingImpl.
   */
  private static final int LAYOUT_LAYOUT_SELECTED_FRIENDS = 105;
  private static final int LAYOUT_LAYOUT_TIMELINE_PROCESSING = 106;
  private static final int LAYOUT_LIST_SCREEN = 107;
  /**
   * list_screen2 is its own layout, tagged layout/list_screen2_0 and built as SendMessageBinding;
   * apart from the name it is unrelated to list_screen and its ContactsBindingImpl.
   */
  private static final int LAYOUT_LIST_SCREEN2 = 108;
  private static final int LAYOUT_LOADING_PANEL = 109;
  private static final int LAYOUT_MATERIAL_CARD = 110;
  private static final int LAYOUT_MILESTONES = 111;
  private static final int LAYOUT_NOTE_CARD_BASE = 112;
  private static final int LAYOUT_NOTE_IT_TOOLBAR = 113;
  private static final int LAYOUT_ONBOARDING_BASE = 114;
  private static final int LAYOUT_PAGER_SCREEN = 115;
  private static final int LAYOUT_PLAYBACK_SPEED = 116;
  private static final int LAYOUT_PLAYER = 117;
  private static final int LAYOUT_PROFILE = 118;
  private static final int LAYOUT_PROFILE_COMPONENT = 119;
  private static final int LAYOUT_PROFILE_DETAILS_BASE = 120;
  private static final int LAYOUT_PROFILE_DETAILS_CARD = 121;
  private static final int LAYOUT_PROFILE_SCREEN = 122;
  private static final int LAYOUT_PROGRESS_OVERLAY = 123;
  private static final int LAYOUT_RECYCLER_LIST = 124;
  /**
   * Out of sequence with its neighbours yet positive and unique, so it behaves like any other key:
   * faq_screen's id reads back 600 from the lookup and selects the LAYOUT_FAQ_SCREEN case.
   */
  private static final int LAYOUT_FAQ_SCREEN = 600;
  private static final int LAYOUT_RECYCLER_LIST_LAYOUT = 125;
  private static final int LAYOUT_SEEKBAR_FORM = 126;
  private static final int LAYOUT_SELECTED_FRIENDS_LAYOUT = 127;
  private static final int LAYOUT_SEND_BUTTONS = 128;
  private static final int LAYOUT_SETTINGS_ITEM_BIG = 129;
  private static final int LAYOUT_SETTINGS_SCREEN = 130;
  private static final int LAYOUT_SHARE_BUTTON = 131;
  private static final int LAYOUT_SHARE_BUTTON_HIGHLIGHTED = 132;
  private static final int LAYOUT_SIMPLE_CONTAINER_LAYOUT = 133;
  private static final int LAYOUT_TAB_PAGER = 134;
  private static final int LAYOUT_TABS = 135;
  private static final int LAYOUT_TEXT_TRIPLE = 136;
  private static final int LAYOUT_TITLE_TEXT = 137;
  private static final int LAYOUT_VALENTINES_GIFT = 138;
  private static final int LAYOUT_VIDEO_VIEW = 139;
  private static final int LAYOUT_VIEW_FULL_SCREEN = 140;
  private static final int LAYOUT_VIEW_NORMAL = 141;
  /**
   * fragment_inbox, fragment_timeline and share_video_speed use 300, 200 and 700, outside the 1 to
   * 141 run of the others. The lookup and the switch care only that these values are distinct and
   * above 0.
   */
  private static final int LAYOUT_FRAGMENT_INBOX = 300;
  private static final int LAYOUT_FRAGMENT_TIMELINE = 200;
  private static final int LAYOUT_SHARE_VIDEO_SPEED = 700;

  /**
   * 141 is only a starting capacity, and SparseIntArray grows when more entries are put. The
   * declaration has to stay above the static block. The block refers to it by simple name, which
   * Java allows only after the field's declaration, and the array must already be allocated when
   * the block's puts run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(141);

  static {
    // Each put ties a layout id to its local key. A layout id that is put twice keeps the last
    // key, and an id that is never put reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_note_list, LAYOUT_ABSTRACT_NOTE_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_tabbed_pager, LAYOUT_ABSTRACT_TABBED_PAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITY_WEB_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ai_styles, LAYOUT_BOTTOM_SHEET_AI_STYLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_diamond, LAYOUT_BOTTOM_SHEET_DIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_diamond_ai, LAYOUT_BOTTOM_SHEET_DIAMOND_AI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_help, LAYOUT_BOTTOM_SHEET_HELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_noteit_ai, LAYOUT_BOTTOM_SHEET_NOTEIT_AI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_recover_streak, LAYOUT_BOTTOM_SHEET_RECOVER_STREAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_rose_streak, LAYOUT_BOTTOM_SHEET_ROSE_STREAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_share_action, LAYOUT_BOTTOM_SHEET_SHARE_ACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_share_video, LAYOUT_BOTTOM_SHEET_SHARE_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_top_pick, LAYOUT_BOTTOM_SHEET_TOP_PICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_unlink, LAYOUT_BOTTOM_SHEET_UNLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_unlock_gallery, LAYOUT_BOTTOM_SHEET_UNLOCK_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_video_edit, LAYOUT_BOTTOM_SHEET_VIDEO_EDIT);
    // card, card_content, card_list and card_text are four separate keys with four separate cases;
    // they share only the card prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card, LAYOUT_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_content, LAYOUT_CARD_CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list, LAYOUT_CARD_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_text, LAYOUT_CARD_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_screen, LAYOUT_CARDS_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_picker, LAYOUT_COLOR_PICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_picker_layout, LAYOUT_COLOR_PICKER_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_camera_tools, LAYOUT_COMPONENT_CAMERA_TOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_main_draw_tools, LAYOUT_COMPONENT_MAIN_DRAW_TOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compose_message_base, LAYOUT_COMPOSE_MESSAGE_BASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_layout, LAYOUT_CONTENT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_code_form, LAYOUT_COUNTRY_CODE_FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_item_modal, LAYOUT_CUSTOM_ITEM_MODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail, LAYOUT_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_base, LAYOUT_DETAIL_BASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_screen, LAYOUT_DETAIL_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details, LAYOUT_DETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawing, LAYOUT_DRAWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_note, LAYOUT_EDIT_NOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_video_no_results, LAYOUT_EDIT_VIDEO_NO_RESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_layout, LAYOUT_EDITOR_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_options, LAYOUT_EDITOR_OPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form, LAYOUT_FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_video, LAYOUT_FRAGMENT_EDIT_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_partner, LAYOUT_FRAGMENT_GIFT_PARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_name, LAYOUT_FRAGMENT_NAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback, LAYOUT_FRAGMENT_PLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reply, LAYOUT_FRAGMENT_REPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rose_bottom_sheet, LAYOUT_FRAGMENT_ROSE_BOTTOM_SHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_name, LAYOUT_FRAGMENT_SAVE_NAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENT_SIGN_IN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signing_form_sign_up, LAYOUT_FRAGMENT_SIGNING_FORM_SIGN_UP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_share, LAYOUT_FRAGMENT_VIDEO_SHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_card, LAYOUT_FRIENDS_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.glow_screen, LAYOUT_GLOW_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haptic_card_2, LAYOUT_HAPTIC_CARD_2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_share, LAYOUT_HOME_BOTTOM_SHEET_SHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_group, LAYOUT_IMAGE_GROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_icon_label, LAYOUT_INCLUDE_ICON_LABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_card, LAYOUT_INFO_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_form, LAYOUT_INPUT_FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item, LAYOUT_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_roll_overlay, LAYOUT_ITEM_CAMERA_ROLL_OVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inbox_placeholder, LAYOUT_ITEM_INBOX_PLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outlined_button, LAYOUT_ITEM_OUTLINED_BUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme, LAYOUT_ITEM_THEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline, LAYOUT_ITEM_TIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_comment, LAYOUT_ITEM_TIMELINE_COMMENT);
    // Each layout_7f0d id is put under the LAYOUT_LAYOUT_ key with the same name in upper case, so
    // layout_7f0d001c maps to 67.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d001c, LAYOUT_LAYOUT_7F0D001C);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d001e, LAYOUT_LAYOUT_7F0D001E);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d002d, LAYOUT_LAYOUT_7F0D002D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0046, LAYOUT_LAYOUT_7F0D0046);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0049, LAYOUT_LAYOUT_7F0D0049);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d004e, LAYOUT_LAYOUT_7F0D004E);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d004f, LAYOUT_LAYOUT_7F0D004F);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0051, LAYOUT_LAYOUT_7F0D0051);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0054, LAYOUT_LAYOUT_7F0D0054);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0055, LAYOUT_LAYOUT_7F0D0055);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0056, LAYOUT_LAYOUT_7F0D0056);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0058, LAYOUT_LAYOUT_7F0D0058);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d0059, LAYOUT_LAYOUT_7F0D0059);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d005a, LAYOUT_LAYOUT_7F0D005A);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00a7, LAYOUT_LAYOUT_7F0D00A7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00a8, LAYOUT_LAYOUT_7F0D00A8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00aa, LAYOUT_LAYOUT_7F0D00AA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00ac, LAYOUT_LAYOUT_7F0D00AC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00ad, LAYOUT_LAYOUT_7F0D00AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00ba, LAYOUT_LAYOUT_7F0D00BA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00bb, LAYOUT_LAYOUT_7F0D00BB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00bc, LAYOUT_LAYOUT_7F0D00BC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00bd, LAYOUT_LAYOUT_7F0D00BD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00bf, LAYOUT_LAYOUT_7F0D00BF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00c3, LAYOUT_LAYOUT_7F0D00C3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00c4, LAYOUT_LAYOUT_7F0D00C4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00c7, LAYOUT_LAYOUT_7F0D00C7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00cb, LAYOUT_LAYOUT_7F0D00CB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00d7, LAYOUT_LAYOUT_7F0D00D7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00d9, LAYOUT_LAYOUT_7F0D00D9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00dd, LAYOUT_LAYOUT_7F0D00DD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00e0, LAYOUT_LAYOUT_7F0D00E0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_7f0d00e1, LAYOUT_LAYOUT_7F0D00E1);
    // layout_bottom_discount maps to 100 here, and case LAYOUT_LAYOUT_BOTTOM_DISCOUNT then builds
    // LottieProgressBinding for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_discount, LAYOUT_LAYOUT_BOTTOM_DISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_new_streak, LAYOUT_LAYOUT_BOTTOM_NEW_STREAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_state, LAYOUT_LAYOUT_EMPTY_STATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forgot_password_bottom_sheet, LAYOUT_LAYOUT_FORGOT_PASSWORD_BOTTOM_SHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_processing, LAYOUT_LAYOUT_PROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_friends, LAYOUT_LAYOUT_SELECTED_FRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_timeline_processing, LAYOUT_LAYOUT_TIMELINE_PROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_screen, LAYOUT_LIST_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_screen2, LAYOUT_LIST_SCREEN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_panel, LAYOUT_LOADING_PANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_card, LAYOUT_MATERIAL_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.milestones, LAYOUT_MILESTONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_card_base, LAYOUT_NOTE_CARD_BASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_it_toolbar, LAYOUT_NOTE_IT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_base, LAYOUT_ONBOARDING_BASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_screen, LAYOUT_PAGER_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_speed, LAYOUT_PLAYBACK_SPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player, LAYOUT_PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile, LAYOUT_PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_component, LAYOUT_PROFILE_COMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_details_base, LAYOUT_PROFILE_DETAILS_BASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_details_card, LAYOUT_PROFILE_DETAILS_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_screen, LAYOUT_PROFILE_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_overlay, LAYOUT_PROGRESS_OVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_list, LAYOUT_RECYCLER_LIST);
    // faq_screen is put between recycler_list and recycler_list_layout with key 600; the order of
    // puts has no effect on get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_screen, LAYOUT_FAQ_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_list_layout, LAYOUT_RECYCLER_LIST_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seekbar_form, LAYOUT_SEEKBAR_FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_friends_layout, LAYOUT_SELECTED_FRIENDS_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_buttons, LAYOUT_SEND_BUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_big, LAYOUT_SETTINGS_ITEM_BIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_screen, LAYOUT_SETTINGS_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_button, LAYOUT_SHARE_BUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_button_highlighted, LAYOUT_SHARE_BUTTON_HIGHLIGHTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_container_layout, LAYOUT_SIMPLE_CONTAINER_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_pager, LAYOUT_TAB_PAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabs, LAYOUT_TABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_triple, LAYOUT_TEXT_TRIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_text, LAYOUT_TITLE_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valentines_gift, LAYOUT_VALENTINES_GIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_view, LAYOUT_VIDEO_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_full_screen, LAYOUT_VIEW_FULL_SCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_normal, LAYOUT_VIEW_NORMAL);
    // These three are put last, with keys 300, 200 and 700, and getDataBinder finds them by those
    // values in its switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENT_INBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline, LAYOUT_FRAGMENT_TIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_video_speed, LAYOUT_SHARE_VIDEO_SPEED);
  }

  /**
   * Builds the binding for one inflated layout root. layoutId becomes a local key through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view's tag must equal that layout's layout/<name>_0 string, and
   * the matching case constructs its binding class from component and view. A layout id that is
   * absent from the lookup, or a key with no case, gives null rather than an exception. A tag that
   * is missing or different gives an exception rather than null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id never put gives 0, skips the whole
    // block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for handled layouts, so an untagged view of an unknown layout returns
      // null instead of throwing.
      final Object tag = view.getTag();
      if (tag == null) {
        // A handled layout with no tag at all is reported as a RuntimeException before any case is
        // chosen.
        throw new RuntimeException("view must have a tag");
      }
      // Case order does not affect which case runs, and each case either returns or throws, so
      // none falls through into the next.
      switch (localizedLayoutId) {
        // bottom_sheet_top_pick is built as AccountBindingImpl. The class name and the layout name
        // differ, so this case is what ties the two together, and renaming either one means
        // editing it.
        case LAYOUT_BOTTOM_SHEET_TOP_PICK: {
          // equals is called on the literal, so a tag that is not a String, or a string with
          // another suffix such as layout/bottom_sheet_top_pick_1, fails the check and the throw
          // below runs.
          if ("layout/bottom_sheet_top_pick_0".equals(tag)) {
            return new app.databinding.AccountBindingImpl(component, view);
          }
          // The message includes the tag actually received, which identifies the mismatched view
          // from the exception alone.
          throw new IllegalArgumentException("The tag for bottom_sheet_top_pick is invalid. Received: " + tag);
        }
        // selected_friends_layout builds SelectedFriendsBindingImpl; the similarly named
        // layout_selected_friends, handled further down, builds SelectedFriendsBinding instead.
        case LAYOUT_SELECTED_FRIENDS_LAYOUT: {
          if ("layout/selected_friends_layout_0".equals(tag)) {
            return new app.databinding.SelectedFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_friends_layout is invalid. Received: " + tag);
        }
        // profile_details_card yields CardItemBindingImpl, not the CardItemBinding2 that
        // layout_7f0d00ad builds further down.
        case LAYOUT_PROFILE_DETAILS_CARD: {
          if ("layout/profile_details_card_0".equals(tag)) {
            return new app.databinding.CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_details_card is invalid. Received: " + tag);
        }
        // layout_7f0d0058 is handled here, apart from the other layout_7f0d cases; its position in
        // the switch changes nothing.
        case LAYOUT_LAYOUT_7F0D0058: {
          if ("layout/layout_7f0d0058_0".equals(tag)) {
            return new app.databinding.ProfileSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0058 is invalid. Received: " + tag);
        }
        // bottom_sheet_share_video and share_video_speed sit next to each other here and in sKeys,
        // but they have separate keys, 13 and 700, and separate binding classes.
        case LAYOUT_BOTTOM_SHEET_SHARE_VIDEO: {
          if ("layout/bottom_sheet_share_video_0".equals(tag)) {
            return new app.databinding.ShareVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_share_video is invalid. Received: " + tag);
        }
        // The case label only has to equal the value put for share_video_speed, so 700 works as
        // well as any number in the 1 to 141 run.
        case LAYOUT_SHARE_VIDEO_SPEED: {
          if ("layout/share_video_speed_0".equals(tag)) {
            return new app.databinding.ShareVideoSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_video_speed is invalid. Received: " + tag);
        }
        // drawing builds DrawingCameraBinding; like every case, it passes the same component and
        // view pair to the constructor.
        case LAYOUT_DRAWING: {
          if ("layout/drawing_0".equals(tag)) {
            return new app.databinding.DrawingCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawing is invalid. Received: " + tag);
        }
        // fragment_inbox arrives with key 300, and fragment_timeline, handled three cases below,
        // with key 200.
        case LAYOUT_FRAGMENT_INBOX: {
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new app.databinding.InboxFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        // fragment_reply and fragment_playback, next, each build a class that carries the layout
        // name with an Impl ending.
        case LAYOUT_FRAGMENT_REPLY: {
          if ("layout/fragment_reply_0".equals(tag)) {
            return new app.databinding.FragmentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reply is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_PLAYBACK: {
          if ("layout/fragment_playback_0".equals(tag)) {
            return new app.databinding.FragmentPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playback is invalid. Received: " + tag);
        }
        // Key 200 lands here, although fragment_timeline's constant is declared after
        // fragment_inbox's 300.
        case LAYOUT_FRAGMENT_TIMELINE: {
          if ("layout/fragment_timeline_0".equals(tag)) {
            return new app.databinding.FragmentTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
        }
        // abstract_note_list builds ListHeaderBinding, and abstract_tabbed_pager, next, builds
        // TabbedPagerBinding; neither class name repeats its layout name.
        case LAYOUT_ABSTRACT_NOTE_LIST: {
          if ("layout/abstract_note_list_0".equals(tag)) {
            return new app.databinding.ListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for abstract_note_list is invalid. Received: " + tag);
        }
        case LAYOUT_ABSTRACT_TABBED_PAGER: {
          if ("layout/abstract_tabbed_pager_0".equals(tag)) {
            return new app.databinding.TabbedPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for abstract_tabbed_pager is invalid. Received: " + tag);
        }
        // activity_main builds ActivityMainBindingImpl, and activity_web_view, next, builds
        // ActivityWebViewBindingImpl; layout_7f0d001e further down has a separate case that builds
        // WebPageBindingImpl.
        case LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new app.databinding.ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITY_WEB_VIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new app.databinding.ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // bottom_sheet_ai_styles builds AiStyleSheetBindingImpl, a class name that does not start
        // with the layout name.
        case LAYOUT_BOTTOM_SHEET_AI_STYLES: {
          if ("layout/bottom_sheet_ai_styles_0".equals(tag)) {
            return new app.databinding.AiStyleSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_ai_styles is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOM_SHEET_DIAMOND: {
          if ("layout/bottom_sheet_diamond_0".equals(tag)) {
            return new app.databinding.BottomSheetDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_diamond is invalid. Received: " + tag);
        }
        // bottom_sheet_diamond_ai builds DiamondSheetBindingImpl, a different class from the
        // BottomSheetDiamondBindingImpl that bottom_sheet_diamond builds just above.
        case LAYOUT_BOTTOM_SHEET_DIAMOND_AI: {
          if ("layout/bottom_sheet_diamond_ai_0".equals(tag)) {
            return new app.databinding.DiamondSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_diamond_ai is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOM_SHEET_HELP: {
          if ("layout/bottom_sheet_help_0".equals(tag)) {
            return new app.databinding.HelpBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_help is invalid. Received: " + tag);
        }
        // bottom_sheet_noteit_ai is built as MainBindingImpl, while activity_main has its own case
        // that returns ActivityMainBindingImpl.
        case LAYOUT_BOTTOM_SHEET_NOTEIT_AI: {
          if ("layout/bottom_sheet_noteit_ai_0".equals(tag)) {
            return new app.databinding.MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_noteit_ai is invalid. Received: " + tag);
        }
        // The recover-streak, rose-streak, share-action and unlock-gallery sheets, in this case
        // and the ones after it, each build a class named after the layout.
        case LAYOUT_BOTTOM_SHEET_RECOVER_STREAK: {
          if ("layout/bottom_sheet_recover_streak_0".equals(tag)) {
            return new app.databinding.BottomSheetRecoverStreakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_recover_streak is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOM_SHEET_ROSE_STREAK: {
          if ("layout/bottom_sheet_rose_streak_0".equals(tag)) {
            return new app.databinding.BottomSheetRoseStreakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_rose_streak is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOM_SHEET_SHARE_ACTION: {
          if ("layout/bottom_sheet_share_action_0".equals(tag)) {
            return new app.databinding.BottomSheetShareActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_share_action is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOM_SHEET_UNLOCK_GALLERY: {
          if ("layout/bottom_sheet_unlock_gallery_0".equals(tag)) {
            return new app.databinding.BottomSheetUnlockGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_unlock_gallery is invalid. Received: " + tag);
        }
        // bottom_sheet_video_edit builds VideoEditBottomSheetBindingImpl; the words of the layout
        // name appear in a different order in the class name.
        case LAYOUT_BOTTOM_SHEET_VIDEO_EDIT: {
          if ("layout/bottom_sheet_video_edit_0".equals(tag)) {
            return new app.databinding.VideoEditBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_video_edit is invalid. Received: " + tag);
        }
        // card builds CardBinding; note_card_base, the next case, builds NoteCardBaseBindingImpl
        // for its own key 112.
        case LAYOUT_CARD: {
          if ("layout/card_0".equals(tag)) {
            return new app.databinding.CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case LAYOUT_NOTE_CARD_BASE: {
          if ("layout/note_card_base_0".equals(tag)) {
            return new app.databinding.NoteCardBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_card_base is invalid. Received: " + tag);
        }
        // card_content is built as ThemeSectionBinding, and card_text, two cases below, as
        // CardImageBinding.
        case LAYOUT_CARD_CONTENT: {
          if ("layout/card_content_0".equals(tag)) {
            return new app.databinding.ThemeSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_content is invalid. Received: " + tag);
        }
        // card_list builds CardListItemBinding, while layout_7f0d00e1 builds CardListItemBinding2;
        // only the numeral tells the two apart.
        case LAYOUT_CARD_LIST: {
          if ("layout/card_list_0".equals(tag)) {
            return new app.databinding.CardListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list is invalid. Received: " + tag);
        }
        case LAYOUT_CARD_TEXT: {
          if ("layout/card_text_0".equals(tag)) {
            return new app.databinding.CardImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_text is invalid. Received: " + tag);
        }
        case LAYOUT_CARDS_SCREEN: {
          if ("layout/cards_screen_0".equals(tag)) {
            return new app.databinding.CardsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cards_screen is invalid. Received: " + tag);
        }
        // This is the one case whose binding class comes from me.valnerix.tools.databinding;
        // color_picker_layout, next, builds a class from app.databinding like the rest.
        case LAYOUT_COLOR_PICKER: {
          if ("layout/color_picker_0".equals(tag)) {
            return new me.valnerix.tools.databinding.ColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for color_picker is invalid. Received: " + tag);
        }
        case LAYOUT_COLOR_PICKER_LAYOUT: {
          if ("layout/color_picker_layout_0".equals(tag)) {
            return new app.databinding.ColorPickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for color_picker_layout is invalid. Received: " + tag);
        }
        // component_camera_tools builds LayoutCameraToolsBindingImpl, and
        // component_main_draw_tools, next, builds ComponentDrawingCenterToolsBindingImpl.
        case LAYOUT_COMPONENT_CAMERA_TOOLS: {
          if ("layout/component_camera_tools_0".equals(tag)) {
            return new app.databinding.LayoutCameraToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_camera_tools is invalid. Received: " + tag);
        }
        case LAYOUT_COMPONENT_MAIN_DRAW_TOOLS: {
          if ("layout/component_main_draw_tools_0".equals(tag)) {
            return new app.databinding.ComponentDrawingCenterToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_main_draw_tools is invalid. Received: " + tag);
        }
        // compose_message_base builds SendItFormBinding; nothing in the layout name matches the
        // class name.
        case LAYOUT_COMPOSE_MESSAGE_BASE: {
          if ("layout/compose_message_base_0".equals(tag)) {
            return new app.databinding.SendItFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_message_base is invalid. Received: " + tag);
        }
        // content_layout builds EditVideoBinding, which is separate from the
        // FragmentEditVideoBindingImpl that fragment_edit_video builds further down.
        case LAYOUT_CONTENT_LAYOUT: {
          if ("layout/content_layout_0".equals(tag)) {
            return new app.databinding.EditVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_layout is invalid. Received: " + tag);
        }
        // country_code_form builds ComposeFormBinding, while fragment_name builds
        // ComposeFormBinding2; the numeral is the only difference between the class names.
        case LAYOUT_COUNTRY_CODE_FORM: {
          if ("layout/country_code_form_0".equals(tag)) {
            return new app.databinding.ComposeFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for country_code_form is invalid. Received: " + tag);
        }
        // custom_item_modal builds TextPairBinding, not the TextPairItemBinding that
        // layout_7f0d005a builds.
        case LAYOUT_CUSTOM_ITEM_MODAL: {
          if ("layout/custom_item_modal_0".equals(tag)) {
            return new app.databinding.TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_item_modal is invalid. Received: " + tag);
        }
        // detail, detail_base and detail_screen build classes that follow their names, but
        // details, the fourth case here, builds ItemDetailBindingImpl.
        case LAYOUT_DETAIL: {
          if ("layout/detail_0".equals(tag)) {
            return new app.databinding.DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail is invalid. Received: " + tag);
        }
        case LAYOUT_DETAIL_BASE: {
          if ("layout/detail_base_0".equals(tag)) {
            return new app.databinding.DetailBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_base is invalid. Received: " + tag);
        }
        case LAYOUT_DETAIL_SCREEN: {
          if ("layout/detail_screen_0".equals(tag)) {
            return new app.databinding.DetailScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_screen is invalid. Received: " + tag);
        }
        case LAYOUT_DETAILS: {
          if ("layout/details_0".equals(tag)) {
            return new app.databinding.ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details is invalid. Received: " + tag);
        }
        case LAYOUT_EDIT_NOTE: {
          if ("layout/edit_note_0".equals(tag)) {
            return new app.databinding.EditNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_note is invalid. Received: " + tag);
        }
        // edit_video_no_results builds RootContainerBinding, which is unrelated by name to the
        // EditVideoBinding of content_layout.
        case LAYOUT_EDIT_VIDEO_NO_RESULTS: {
          if ("layout/edit_video_no_results_0".equals(tag)) {
            return new app.databinding.RootContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_video_no_results is invalid. Received: " + tag);
        }
        // editor_layout builds EditorLayoutBinding without an Impl ending, and editor_options,
        // next, builds EditorOptionsBindingImpl with one.
        case LAYOUT_EDITOR_LAYOUT: {
          if ("layout/editor_layout_0".equals(tag)) {
            return new app.databinding.EditorLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_layout is invalid. Received: " + tag);
        }
        case LAYOUT_EDITOR_OPTIONS: {
          if ("layout/editor_options_0".equals(tag)) {
            return new app.databinding.EditorOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_options is invalid. Received: " + tag);
        }
        case LAYOUT_FORM: {
          if ("layout/form_0".equals(tag)) {
            return new app.databinding.FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_EDIT_VIDEO: {
          if ("layout/fragment_edit_video_0".equals(tag)) {
            return new app.databinding.FragmentEditVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_video is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_VIDEO_SHARE: {
          if ("layout/fragment_video_share_0".equals(tag)) {
            return new app.databinding.FragmentVideoShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_share is invalid. Received: " + tag);
        }
        // fragment_gift_partner builds FragmentNoteBindingImpl, so a search for a class named
        // after the layout will not find it.
        case LAYOUT_FRAGMENT_GIFT_PARTNER: {
          if ("layout/fragment_gift_partner_0".equals(tag)) {
            return new app.databinding.FragmentNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_partner is invalid. Received: " + tag);
        }
        // fragment_login builds LoginBindingImpl, while fragment_sign_in, three cases below,
        // builds FragmentSignInBindingImpl; these are separate layouts and classes.
        case LAYOUT_FRAGMENT_LOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new app.databinding.LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_NAME: {
          if ("layout/fragment_name_0".equals(tag)) {
            return new app.databinding.ComposeFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_name is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_ROSE_BOTTOM_SHEET: {
          if ("layout/fragment_rose_bottom_sheet_0".equals(tag)) {
            return new app.databinding.RoseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rose_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_SAVE_NAME: {
          if ("layout/fragment_save_name_0".equals(tag)) {
            return new app.databinding.FragmentSaveNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_name is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENT_SIGN_IN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new app.databinding.FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        // fragment_signing_form_sign_up builds SigningBindingImpl, while layout_7f0d002d builds
        // SigningFormBinding.
        case LAYOUT_FRAGMENT_SIGNING_FORM_SIGN_UP: {
          if ("layout/fragment_signing_form_sign_up_0".equals(tag)) {
            return new app.databinding.SigningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signing_form_sign_up is invalid. Received: " + tag);
        }
        // glow_screen builds ScrollGlowBinding, and haptic_card_2, next, builds
        // HapticCardItemBinding.
        case LAYOUT_GLOW_SCREEN: {
          if ("layout/glow_screen_0".equals(tag)) {
            return new app.databinding.ScrollGlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for glow_screen is invalid. Received: " + tag);
        }
        case LAYOUT_HAPTIC_CARD_2: {
          if ("layout/haptic_card_2_0".equals(tag)) {
            return new app.databinding.HapticCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for haptic_card_2 is invalid. Received: " + tag);
        }
        case LAYOUT_HOME_BOTTOM_SHEET_SHARE: {
          if ("layout/home_bottom_sheet_share_0".equals(tag)) {
            return new app.databinding.HomeBottomSheetShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_sheet_share is invalid. Received: " + tag);
        }
        // image_group builds ImageGridBinding, and include_icon_label, next, builds
        // LinearItemBindingImpl.
        case LAYOUT_IMAGE_GROUP: {
          if ("layout/image_group_0".equals(tag)) {
            return new app.databinding.ImageGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_group is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDE_ICON_LABEL: {
          if ("layout/include_icon_label_0".equals(tag)) {
            return new app.databinding.LinearItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_icon_label is invalid. Received: " + tag);
        }
        // info_card builds FriendCardBinding, friends_card builds FriendItemBinding, and
        // bottom_sheet_unlink builds FriendItemBindingImpl; these three similar names belong to
        // three different layouts.
        case LAYOUT_INFO_CARD: {
          if ("layout/info_card_0".equals(tag)) {
            return new app.databinding.FriendCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info_card is invalid. Received: " + tag);
        }
        // layout_selected_friends is handled here among the item cases, far from
        // selected_friends_layout at the top of the switch.
        case LAYOUT_LAYOUT_SELECTED_FRIENDS: {
          if ("layout/layout_selected_friends_0".equals(tag)) {
            return new app.databinding.SelectedFriendsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_selected_friends is invalid. Received: " + tag);
        }
        case LAYOUT_FRIENDS_CARD: {
          if ("layout/friends_card_0".equals(tag)) {
            return new app.databinding.FriendItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for friends_card is invalid. Received: " + tag);
        }
        case LAYOUT_INPUT_FORM: {
          if ("layout/input_form_0".equals(tag)) {
            return new app.databinding.InputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_form is invalid. Received: " + tag);
        }
        // The layout is named just item, so its tag is layout/item_0; it builds ImageTextBinding3.
        case LAYOUT_ITEM: {
          if ("layout/item_0".equals(tag)) {
            return new app.databinding.ImageTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEM_CAMERA_ROLL_OVERLAY: {
          if ("layout/item_camera_roll_overlay_0".equals(tag)) {
            return new app.databinding.ItemCameraRollOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_camera_roll_overlay is invalid. Received: " + tag);
        }
        // item_inbox_placeholder builds CardDetailBindingImpl.
        case LAYOUT_ITEM_INBOX_PLACEHOLDER: {
          if ("layout/item_inbox_placeholder_0".equals(tag)) {
            return new app.databinding.CardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inbox_placeholder is invalid. Received: " + tag);
        }
        // item_outlined_button builds IconTextItemBinding, while layout_7f0d00a8 builds
        // IconTextBindingImpl.
        case LAYOUT_ITEM_OUTLINED_BUTTON: {
          if ("layout/item_outlined_button_0".equals(tag)) {
            return new app.databinding.IconTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outlined_button is invalid. Received: " + tag);
        }
        // settings_screen is handled here between the item cases; settings_item_big has its own
        // case later.
        case LAYOUT_SETTINGS_SCREEN: {
          if ("layout/settings_screen_0".equals(tag)) {
            return new app.databinding.SettingsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_screen is invalid. Received: " + tag);
        }
        // item_theme builds CardIconsBindingImpl, and layout_7f0d00dd builds the same class, so
        // two layouts share one binding class through this switch.
        case LAYOUT_ITEM_THEME: {
          if ("layout/item_theme_0".equals(tag)) {
            return new app.databinding.CardIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
        }
        // item_timeline builds ExpandableCardBindingImpl; item_timeline_comment has no case, so
        // views of that layout end at the return null below.
        case LAYOUT_ITEM_TIMELINE: {
          if ("layout/item_timeline_0".equals(tag)) {
            return new app.databinding.ExpandableCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
        }
        // layout_7f0d001c builds FragmentHostBinding3, and layout_7f0d001e, next, builds
        // WebPageBindingImpl.
        case LAYOUT_LAYOUT_7F0D001C: {
          if ("layout/layout_7f0d001c_0".equals(tag)) {
            return new app.databinding.FragmentHostBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d001c is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D001E: {
          if ("layout/layout_7f0d001e_0".equals(tag)) {
            return new app.databinding.WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d001e is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D002D: {
          if ("layout/layout_7f0d002d_0".equals(tag)) {
            return new app.databinding.SigningFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d002d is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D0046: {
          if ("layout/layout_7f0d0046_0".equals(tag)) {
            return new app.databinding.ProgressLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0046 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D0049: {
          if ("layout/layout_7f0d0049_0".equals(tag)) {
            return new app.databinding.ImageRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0049 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D004E: {
          if ("layout/layout_7f0d004e_0".equals(tag)) {
            return new app.databinding.DrawingToolsFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d004e is invalid. Received: " + tag);
        }
        // layout_7f0d004f builds CardImagesBindingImpl, while layout_7f0d00bc builds
        // CardImagesBinding; the two differ only by the Impl ending.
        case LAYOUT_LAYOUT_7F0D004F: {
          if ("layout/layout_7f0d004f_0".equals(tag)) {
            return new app.databinding.CardImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d004f is invalid. Received: " + tag);
        }
        // layout_7f0d0051 builds SeekBarLayoutBindingImpl, a different class from the
        // SeekbarSettingsBinding that seekbar_form builds.
        case LAYOUT_LAYOUT_7F0D0051: {
          if ("layout/layout_7f0d0051_0".equals(tag)) {
            return new app.databinding.SeekBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0051 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D0054: {
          if ("layout/layout_7f0d0054_0".equals(tag)) {
            return new app.databinding.ImagePairItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0054 is invalid. Received: " + tag);
        }
        // layout_7f0d0055 builds ProgressItemBindingImpl, while layout_7f0d00a7 builds
        // ProgressCardItemBinding.
        case LAYOUT_LAYOUT_7F0D0055: {
          if ("layout/layout_7f0d0055_0".equals(tag)) {
            return new app.databinding.ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0055 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D0056: {
          if ("layout/layout_7f0d0056_0".equals(tag)) {
            return new app.databinding.ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0056 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D0059: {
          if ("layout/layout_7f0d0059_0".equals(tag)) {
            return new app.databinding.ImageStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d0059 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D005A: {
          if ("layout/layout_7f0d005a_0".equals(tag)) {
            return new app.databinding.TextPairItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d005a is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00A7: {
          if ("layout/layout_7f0d00a7_0".equals(tag)) {
            return new app.databinding.ProgressCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00a7 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00A8: {
          if ("layout/layout_7f0d00a8_0".equals(tag)) {
            return new app.databinding.IconTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00a8 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00AA: {
          if ("layout/layout_7f0d00aa_0".equals(tag)) {
            return new app.databinding.ProfileBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00aa is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00AC: {
          if ("layout/layout_7f0d00ac_0".equals(tag)) {
            return new app.databinding.ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00ac is invalid. Received: " + tag);
        }
        // layout_7f0d00ad builds CardItemBinding2, not the CardItemBindingImpl of
        // profile_details_card.
        case LAYOUT_LAYOUT_7F0D00AD: {
          if ("layout/layout_7f0d00ad_0".equals(tag)) {
            return new app.databinding.CardItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00ad is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00BA: {
          if ("layout/layout_7f0d00ba_0".equals(tag)) {
            return new app.databinding.LinearHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00ba is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00BB: {
          if ("layout/layout_7f0d00bb_0".equals(tag)) {
            return new app.databinding.TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00bb is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00BC: {
          if ("layout/layout_7f0d00bc_0".equals(tag)) {
            return new app.databinding.CardImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00bc is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00BD: {
          if ("layout/layout_7f0d00bd_0".equals(tag)) {
            return new app.databinding.ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00bd is invalid. Received: " + tag);
        }
        // layout_7f0d00bf builds EmptyViewBindingImpl, while layout_empty_state, further down,
        // builds RootLayoutBinding.
        case LAYOUT_LAYOUT_7F0D00BF: {
          if ("layout/layout_7f0d00bf_0".equals(tag)) {
            return new app.databinding.EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00bf is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00C3: {
          if ("layout/layout_7f0d00c3_0".equals(tag)) {
            return new app.databinding.MediaGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00c3 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00C4: {
          if ("layout/layout_7f0d00c4_0".equals(tag)) {
            return new app.databinding.AnimatedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00c4 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00C7: {
          if ("layout/layout_7f0d00c7_0".equals(tag)) {
            return new app.databinding.TextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00c7 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00CB: {
          if ("layout/layout_7f0d00cb_0".equals(tag)) {
            return new app.databinding.ModalScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00cb is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00D7: {
          if ("layout/layout_7f0d00d7_0".equals(tag)) {
            return new app.databinding.ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00d7 is invalid. Received: " + tag);
        }
        // layout_7f0d00d9 builds CardImageBindingImpl, which differs from card_text's
        // CardImageBinding by its Impl ending.
        case LAYOUT_LAYOUT_7F0D00D9: {
          if ("layout/layout_7f0d00d9_0".equals(tag)) {
            return new app.databinding.CardImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00d9 is invalid. Received: " + tag);
        }
        // This is the same class as in the item_theme case, so a change to CardIconsBindingImpl's
        // constructor affects both layouts.
        case LAYOUT_LAYOUT_7F0D00DD: {
          if ("layout/layout_7f0d00dd_0".equals(tag)) {
            return new app.databinding.CardIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00dd is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00E0: {
          if ("layout/layout_7f0d00e0_0".equals(tag)) {
            return new app.databinding.PlainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00e0 is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_7F0D00E1: {
          if ("layout/layout_7f0d00e1_0".equals(tag)) {
            return new app.databinding.CardListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_7f0d00e1 is invalid. Received: " + tag);
        }
        // layout_bottom_discount builds LottieProgressBinding, and layout_bottom_new_streak, next,
        // builds DetailBinding2.
        case LAYOUT_LAYOUT_BOTTOM_DISCOUNT: {
          if ("layout/layout_bottom_discount_0".equals(tag)) {
            return new app.databinding.LottieProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_discount is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_BOTTOM_NEW_STREAK: {
          if ("layout/layout_bottom_new_streak_0".equals(tag)) {
            return new app.databinding.DetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_new_streak is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_EMPTY_STATE: {
          if ("layout/layout_empty_state_0".equals(tag)) {
            return new app.databinding.RootLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + tag);
        }
        // layout_forgot_password_bottom_sheet builds SearchBarBindingImpl; the class name does not
        // contain the layout name.
        case LAYOUT_LAYOUT_FORGOT_PASSWORD_BOTTOM_SHEET: {
          if ("layout/layout_forgot_password_bottom_sheet_0".equals(tag)) {
            return new app.databinding.SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_forgot_password_bottom_sheet is invalid. Received: " + tag);
        }
        // layout_processing and layout_timeline_processing, next, each build their own Impl class
        // with the layout name in it.
        case LAYOUT_LAYOUT_PROCESSING: {
          if ("layout/layout_processing_0".equals(tag)) {
            return new app.databinding.LayoutProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_processing is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUT_TIMELINE_PROCESSING: {
          if ("layout/layout_timeline_processing_0".equals(tag)) {
            return new app.databinding.LayoutTimelineProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_timeline_processing is invalid. Received: " + tag);
        }
        // list_screen builds ContactsBindingImpl; list_screen2 is handled further down.
        case LAYOUT_LIST_SCREEN: {
          if ("layout/list_screen_0".equals(tag)) {
            return new app.databinding.ContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_screen is invalid. Received: " + tag);
        }
        // bottom_sheet_unlink is handled here, not with the other bottom_sheet_ cases. Its class,
        // FriendItemBindingImpl, matches friends_card's FriendItemBinding in everything but the
        // Impl ending.
        case LAYOUT_BOTTOM_SHEET_UNLINK: {
          if ("layout/bottom_sheet_unlink_0".equals(tag)) {
            return new app.databinding.FriendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_unlink is invalid. Received: " + tag);
        }
        // profile builds ProfileCardBinding, profile_component builds ProfileComponentBinding2,
        // and profile_screen, the last case, builds ProfileScreenBinding2.
        case LAYOUT_PROFILE: {
          if ("layout/profile_0".equals(tag)) {
            return new app.databinding.ProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
        }
        case LAYOUT_PROFILE_COMPONENT: {
          if ("layout/profile_component_0".equals(tag)) {
            return new app.databinding.ProfileComponentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_component is invalid. Received: " + tag);
        }
        case LAYOUT_LIST_SCREEN2: {
          if ("layout/list_screen2_0".equals(tag)) {
            return new app.databinding.SendMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_screen2 is invalid. Received: " + tag);
        }
        case LAYOUT_LOADING_PANEL: {
          if ("layout/loading_panel_0".equals(tag)) {
            return new app.databinding.LoadingPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_panel is invalid. Received: " + tag);
        }
        case LAYOUT_MATERIAL_CARD: {
          if ("layout/material_card_0".equals(tag)) {
            return new app.databinding.MaterialCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for material_card is invalid. Received: " + tag);
        }
        case LAYOUT_MILESTONES: {
          if ("layout/milestones_0".equals(tag)) {
            return new app.databinding.MilestonesBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for milestones is invalid. Received: " + tag);
        }
        case LAYOUT_NOTE_IT_TOOLBAR: {
          if ("layout/note_it_toolbar_0".equals(tag)) {
            return new app.databinding.NoteItToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_it_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_ONBOARDING_BASE: {
          if ("layout/onboarding_base_0".equals(tag)) {
            return new app.databinding.OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_base is invalid. Received: " + tag);
        }
        case LAYOUT_PAGER_SCREEN: {
          if ("layout/pager_screen_0".equals(tag)) {
            return new app.databinding.PagerScreenContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_screen is invalid. Received: " + tag);
        }
        // playback_speed builds PlaybackSpeedBindingImpl, a separate class from the
        // ShareVideoSpeedBindingImpl of share_video_speed.
        case LAYOUT_PLAYBACK_SPEED: {
          if ("layout/playback_speed_0".equals(tag)) {
            return new app.databinding.PlaybackSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_speed is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYER: {
          if ("layout/player_0".equals(tag)) {
            return new app.databinding.PlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for player is invalid. Received: " + tag);
        }
        case LAYOUT_PROFILE_DETAILS_BASE: {
          if ("layout/profile_details_base_0".equals(tag)) {
            return new app.databinding.ProfileDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_details_base is invalid. Received: " + tag);
        }
        case LAYOUT_PROGRESS_OVERLAY: {
          if ("layout/progress_overlay_0".equals(tag)) {
            return new app.databinding.ProgressOverlayItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_overlay is invalid. Received: " + tag);
        }
        // faq_screen, key 600, builds RecyclerListBindingImpl2, and recycler_list, next, builds
        // RecyclerListBindingImpl.
        case LAYOUT_FAQ_SCREEN: {
          if ("layout/faq_screen_0".equals(tag)) {
            return new app.databinding.RecyclerListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_screen is invalid. Received: " + tag);
        }
        case LAYOUT_RECYCLER_LIST: {
          if ("layout/recycler_list_0".equals(tag)) {
            return new app.databinding.RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_list is invalid. Received: " + tag);
        }
        case LAYOUT_RECYCLER_LIST_LAYOUT: {
          if ("layout/recycler_list_layout_0".equals(tag)) {
            return new app.databinding.RecyclerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_list_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SEEKBAR_FORM: {
          if ("layout/seekbar_form_0".equals(tag)) {
            return new app.databinding.SeekbarSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for seekbar_form is invalid. Received: " + tag);
        }
        case LAYOUT_SEND_BUTTONS: {
          if ("layout/send_buttons_0".equals(tag)) {
            return new app.databinding.SendButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_buttons is invalid. Received: " + tag);
        }
        case LAYOUT_SETTINGS_ITEM_BIG: {
          if ("layout/settings_item_big_0".equals(tag)) {
            return new app.databinding.SettingsItemBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item_big is invalid. Received: " + tag);
        }
        // share_button and share_button_highlighted, next, are separate layouts with separate
        // keys, 131 and 132, and separate binding classes.
        case LAYOUT_SHARE_BUTTON: {
          if ("layout/share_button_0".equals(tag)) {
            return new app.databinding.ShareButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_button is invalid. Received: " + tag);
        }
        case LAYOUT_SHARE_BUTTON_HIGHLIGHTED: {
          if ("layout/share_button_highlighted_0".equals(tag)) {
            return new app.databinding.ShareButtonHighlightedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_button_highlighted is invalid. Received: " + tag);
        }
        case LAYOUT_SIMPLE_CONTAINER_LAYOUT: {
          if ("layout/simple_container_layout_0".equals(tag)) {
            return new app.databinding.SimpleContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_container_layout is invalid. Received: " + tag);
        }
        // tab_pager builds TabPagerScreenBinding, while tabs, next, builds TabPagerBindingImpl;
        // the layout names are close and the class names are reversed against them.
        case LAYOUT_TAB_PAGER: {
          if ("layout/tab_pager_0".equals(tag)) {
            return new app.databinding.TabPagerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_pager is invalid. Received: " + tag);
        }
        case LAYOUT_TABS: {
          if ("layout/tabs_0".equals(tag)) {
            return new app.databinding.TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabs is invalid. Received: " + tag);
        }
        // text_triple builds ThreeTextBinding, and title_text, next, builds SingleTextBinding.
        case LAYOUT_TEXT_TRIPLE: {
          if ("layout/text_triple_0".equals(tag)) {
            return new app.databinding.ThreeTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_triple is invalid. Received: " + tag);
        }
        case LAYOUT_TITLE_TEXT: {
          if ("layout/title_text_0".equals(tag)) {
            return new app.databinding.SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title_text is invalid. Received: " + tag);
        }
        // valentines_gift builds TabsPagerContentBinding, which is not related by name to either
        // tab layout.
        case LAYOUT_VALENTINES_GIFT: {
          if ("layout/valentines_gift_0".equals(tag)) {
            return new app.databinding.TabsPagerContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for valentines_gift is invalid. Received: " + tag);
        }
        case LAYOUT_VIDEO_VIEW: {
          if ("layout/video_view_0".equals(tag)) {
            return new app.databinding.VideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_view is invalid. Received: " + tag);
        }
        // view_full_screen and view_normal, next, are separate layouts with keys 140 and 141, each
        // building its own Impl class.
        case LAYOUT_VIEW_FULL_SCREEN: {
          if ("layout/view_full_screen_0".equals(tag)) {
            return new app.databinding.ViewFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_full_screen is invalid. Received: " + tag);
        }
        case LAYOUT_VIEW_NORMAL: {
          if ("layout/view_normal_0".equals(tag)) {
            return new app.databinding.ViewNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_normal is invalid. Received: " + tag);
        }
        // profile_screen is the last case; a key without a case leaves the switch after it.
        case LAYOUT_PROFILE_SCREEN: {
          if ("layout/profile_screen_0".equals(tag)) {
            return new app.databinding.ProfileScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout id that is not in the lookup and for the key of item_timeline_comment,
    // which has no case; callers get null, not an exception.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. It returns null for a null or empty
   * array. It throws when a handled layout's first view has no tag. Otherwise it returns null,
   * because this method has no case for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot go out of bounds on an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method; a result of 0 skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read; later views in the array are not checked.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so even a correctly tagged view of a handled
    // layout yields null.
    return null;
  }

  /**
   * Works the reverse of the tag check. A tag such as layout/card_0 gives the card layout's id
   * from sKeys. A null tag, or a string not in the table such as layout/card_1, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, so the map is built on the
    // first getLayoutId call rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as a null Integer, which is turned into 0 instead of being unboxed,
    // so the return cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every localId, whatever its value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Nested so that its static block runs on its own first use, separately from the outer static
   * block that fills INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 141 is a starting capacity; with the default load factor the map resizes as entries are
     * added, which does not change any lookup.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(141);

    static {
      // Keys are the exact tag strings checked in getDataBinder: layout/, then the layout name,
      // then _0. A key that differs from its case's literal would make getLayoutId and
      // getDataBinder disagree about that layout.
      sKeys.put("layout/abstract_note_list_0", R.layout.abstract_note_list);
      sKeys.put("layout/abstract_tabbed_pager_0", R.layout.abstract_tabbed_pager);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/bottom_sheet_ai_styles_0", R.layout.bottom_sheet_ai_styles);
      sKeys.put("layout/bottom_sheet_diamond_0", R.layout.bottom_sheet_diamond);
      sKeys.put("layout/bottom_sheet_diamond_ai_0", R.layout.bottom_sheet_diamond_ai);
      sKeys.put("layout/bottom_sheet_help_0", R.layout.bottom_sheet_help);
      sKeys.put("layout/bottom_sheet_noteit_ai_0", R.layout.bottom_sheet_noteit_ai);
      sKeys.put("layout/bottom_sheet_recover_streak_0", R.layout.bottom_sheet_recover_streak);
      sKeys.put("layout/bottom_sheet_rose_streak_0", R.layout.bottom_sheet_rose_streak);
      sKeys.put("layout/bottom_sheet_share_action_0", R.layout.bottom_sheet_share_action);
      sKeys.put("layout/bottom_sheet_share_video_0", R.layout.bottom_sheet_share_video);
      // share_video_speed is listed beside bottom_sheet_share_video rather than in name order;
      // insertion order has no effect on HashMap get.
      sKeys.put("layout/share_video_speed_0", R.layout.share_video_speed);
      sKeys.put("layout/bottom_sheet_top_pick_0", R.layout.bottom_sheet_top_pick);
      sKeys.put("layout/bottom_sheet_unlink_0", R.layout.bottom_sheet_unlink);
      sKeys.put("layout/bottom_sheet_unlock_gallery_0", R.layout.bottom_sheet_unlock_gallery);
      sKeys.put("layout/bottom_sheet_video_edit_0", R.layout.bottom_sheet_video_edit);
      sKeys.put("layout/card_0", R.layout.card);
      sKeys.put("layout/card_content_0", R.layout.card_content);
      sKeys.put("layout/card_list_0", R.layout.card_list);
      sKeys.put("layout/card_text_0", R.layout.card_text);
      sKeys.put("layout/cards_screen_0", R.layout.cards_screen);
      sKeys.put("layout/color_picker_0", R.layout.color_picker);
      sKeys.put("layout/color_picker_layout_0", R.layout.color_picker_layout);
      sKeys.put("layout/component_camera_tools_0", R.layout.component_camera_tools);
      sKeys.put("layout/component_main_draw_tools_0", R.layout.component_main_draw_tools);
      sKeys.put("layout/compose_message_base_0", R.layout.compose_message_base);
      sKeys.put("layout/content_layout_0", R.layout.content_layout);
      sKeys.put("layout/country_code_form_0", R.layout.country_code_form);
      sKeys.put("layout/custom_item_modal_0", R.layout.custom_item_modal);
      sKeys.put("layout/detail_0", R.layout.detail);
      sKeys.put("layout/detail_base_0", R.layout.detail_base);
      sKeys.put("layout/detail_screen_0", R.layout.detail_screen);
      sKeys.put("layout/details_0", R.layout.details);
      sKeys.put("layout/drawing_0", R.layout.drawing);
      sKeys.put("layout/edit_note_0", R.layout.edit_note);
      sKeys.put("layout/edit_video_no_results_0", R.layout.edit_video_no_results);
      sKeys.put("layout/editor_layout_0", R.layout.editor_layout);
      sKeys.put("layout/editor_options_0", R.layout.editor_options);
      sKeys.put("layout/form_0", R.layout.form);
      sKeys.put("layout/fragment_edit_video_0", R.layout.fragment_edit_video);
      sKeys.put("layout/fragment_gift_partner_0", R.layout.fragment_gift_partner);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_name_0", R.layout.fragment_name);
      sKeys.put("layout/fragment_playback_0", R.layout.fragment_playback);
      sKeys.put("layout/fragment_reply_0", R.layout.fragment_reply);
      sKeys.put("layout/fragment_rose_bottom_sheet_0", R.layout.fragment_rose_bottom_sheet);
      sKeys.put("layout/fragment_save_name_0", R.layout.fragment_save_name);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_signing_form_sign_up_0", R.layout.fragment_signing_form_sign_up);
      sKeys.put("layout/fragment_video_share_0", R.layout.fragment_video_share);
      sKeys.put("layout/friends_card_0", R.layout.friends_card);
      sKeys.put("layout/glow_screen_0", R.layout.glow_screen);
      sKeys.put("layout/haptic_card_2_0", R.layout.haptic_card_2);
      sKeys.put("layout/home_bottom_sheet_share_0", R.layout.home_bottom_sheet_share);
      sKeys.put("layout/image_group_0", R.layout.image_group);
      sKeys.put("layout/include_icon_label_0", R.layout.include_icon_label);
      sKeys.put("layout/info_card_0", R.layout.info_card);
      sKeys.put("layout/input_form_0", R.layout.input_form);
      sKeys.put("layout/item_0", R.layout.item);
      sKeys.put("layout/item_camera_roll_overlay_0", R.layout.item_camera_roll_overlay);
      sKeys.put("layout/item_inbox_placeholder_0", R.layout.item_inbox_placeholder);
      sKeys.put("layout/item_outlined_button_0", R.layout.item_outlined_button);
      sKeys.put("layout/item_theme_0", R.layout.item_theme);
      sKeys.put("layout/item_timeline_0", R.layout.item_timeline);
      // item_timeline_comment resolves to its layout id here even though getDataBinder has no case
      // for that layout.
      sKeys.put("layout/item_timeline_comment_0", R.layout.item_timeline_comment);
      // The values are layout ids, not the LAYOUT_ keys: layout/layout_7f0d001c_0 gives the id of
      // layout_7f0d001c, which the lookup then turns into 67.
      sKeys.put("layout/layout_7f0d001c_0", R.layout.layout_7f0d001c);
      sKeys.put("layout/layout_7f0d001e_0", R.layout.layout_7f0d001e);
      sKeys.put("layout/layout_7f0d002d_0", R.layout.layout_7f0d002d);
      sKeys.put("layout/layout_7f0d0046_0", R.layout.layout_7f0d0046);
      sKeys.put("layout/layout_7f0d0049_0", R.layout.layout_7f0d0049);
      sKeys.put("layout/layout_7f0d004e_0", R.layout.layout_7f0d004e);
      sKeys.put("layout/layout_7f0d004f_0", R.layout.layout_7f0d004f);
      sKeys.put("layout/layout_7f0d0051_0", R.layout.layout_7f0d0051);
      sKeys.put("layout/layout_7f0d0054_0", R.layout.layout_7f0d0054);
      sKeys.put("layout/layout_7f0d0055_0", R.layout.layout_7f0d0055);
      sKeys.put("layout/layout_7f0d0056_0", R.layout.layout_7f0d0056);
      sKeys.put("layout/layout_7f0d0058_0", R.layout.layout_7f0d0058);
      sKeys.put("layout/layout_7f0d0059_0", R.layout.layout_7f0d0059);
      sKeys.put("layout/layout_7f0d005a_0", R.layout.layout_7f0d005a);
      sKeys.put("layout/layout_7f0d00a7_0", R.layout.layout_7f0d00a7);
      sKeys.put("layout/layout_7f0d00a8_0", R.layout.layout_7f0d00a8);
      sKeys.put("layout/layout_7f0d00aa_0", R.layout.layout_7f0d00aa);
      sKeys.put("layout/layout_7f0d00ac_0", R.layout.layout_7f0d00ac);
      sKeys.put("layout/layout_7f0d00ad_0", R.layout.layout_7f0d00ad);
      sKeys.put("layout/layout_7f0d00ba_0", R.layout.layout_7f0d00ba);
      sKeys.put("layout/layout_7f0d00bb_0", R.layout.layout_7f0d00bb);
      sKeys.put("layout/layout_7f0d00bc_0", R.layout.layout_7f0d00bc);
      sKeys.put("layout/layout_7f0d00bd_0", R.layout.layout_7f0d00bd);
      sKeys.put("layout/layout_7f0d00bf_0", R.layout.layout_7f0d00bf);
      sKeys.put("layout/layout_7f0d00c3_0", R.layout.layout_7f0d00c3);
      sKeys.put("layout/layout_7f0d00c4_0", R.layout.layout_7f0d00c4);
      sKeys.put("layout/layout_7f0d00c7_0", R.layout.layout_7f0d00c7);
      sKeys.put("layout/layout_7f0d00cb_0", R.layout.layout_7f0d00cb);
      sKeys.put("layout/layout_7f0d00d7_0", R.layout.layout_7f0d00d7);
      sKeys.put("layout/layout_7f0d00d9_0", R.layout.layout_7f0d00d9);
      sKeys.put("layout/layout_7f0d00dd_0", R.layout.layout_7f0d00dd);
      sKeys.put("layout/layout_7f0d00e0_0", R.layout.layout_7f0d00e0);
      sKeys.put("layout/layout_7f0d00e1_0", R.layout.layout_7f0d00e1);
      sKeys.put("layout/layout_bottom_discount_0", R.layout.layout_bottom_discount);
      sKeys.put("layout/layout_bottom_new_streak_0", R.layout.layout_bottom_new_streak);
      sKeys.put("layout/layout_empty_state_0", R.layout.layout_empty_state);
      sKeys.put("layout/layout_forgot_password_bottom_sheet_0", R.layout.layout_forgot_password_bottom_sheet);
      sKeys.put("layout/layout_processing_0", R.layout.layout_processing);
      sKeys.put("layout/layout_selected_friends_0", R.layout.layout_selected_friends);
      sKeys.put("layout/layout_timeline_processing_0", R.layout.layout_timeline_processing);
      sKeys.put("layout/list_screen_0", R.layout.list_screen);
      sKeys.put("layout/list_screen2_0", R.layout.list_screen2);
      sKeys.put("layout/loading_panel_0", R.layout.loading_panel);
      sKeys.put("layout/material_card_0", R.layout.material_card);
      sKeys.put("layout/milestones_0", R.layout.milestones);
      sKeys.put("layout/note_card_base_0", R.layout.note_card_base);
      sKeys.put("layout/note_it_toolbar_0", R.layout.note_it_toolbar);
      sKeys.put("layout/onboarding_base_0", R.layout.onboarding_base);
      sKeys.put("layout/pager_screen_0", R.layout.pager_screen);
      sKeys.put("layout/playback_speed_0", R.layout.playback_speed);
      sKeys.put("layout/player_0", R.layout.player);
      sKeys.put("layout/profile_0", R.layout.profile);
      sKeys.put("layout/profile_component_0", R.layout.profile_component);
      sKeys.put("layout/profile_details_base_0", R.layout.profile_details_base);
      sKeys.put("layout/profile_details_card_0", R.layout.profile_details_card);
      sKeys.put("layout/profile_screen_0", R.layout.profile_screen);
      sKeys.put("layout/progress_overlay_0", R.layout.progress_overlay);
      sKeys.put("layout/recycler_list_0", R.layout.recycler_list);
      // faq_screen's entry holds its layout id; the key 600 never appears in this map.
      sKeys.put("layout/faq_screen_0", R.layout.faq_screen);
      sKeys.put("layout/recycler_list_layout_0", R.layout.recycler_list_layout);
      sKeys.put("layout/seekbar_form_0", R.layout.seekbar_form);
      sKeys.put("layout/selected_friends_layout_0", R.layout.selected_friends_layout);
      sKeys.put("layout/send_buttons_0", R.layout.send_buttons);
      sKeys.put("layout/settings_item_big_0", R.layout.settings_item_big);
      sKeys.put("layout/settings_screen_0", R.layout.settings_screen);
      sKeys.put("layout/share_button_0", R.layout.share_button);
      sKeys.put("layout/share_button_highlighted_0", R.layout.share_button_highlighted);
      sKeys.put("layout/simple_container_layout_0", R.layout.simple_container_layout);
      sKeys.put("layout/tab_pager_0", R.layout.tab_pager);
      sKeys.put("layout/tabs_0", R.layout.tabs);
      sKeys.put("layout/text_triple_0", R.layout.text_triple);
      sKeys.put("layout/title_text_0", R.layout.title_text);
      sKeys.put("layout/valentines_gift_0", R.layout.valentines_gift);
      sKeys.put("layout/video_view_0", R.layout.video_view);
      sKeys.put("layout/view_full_screen_0", R.layout.view_full_screen);
      sKeys.put("layout/view_normal_0", R.layout.view_normal);
      // fragment_inbox and fragment_timeline close the table; share_video_speed's entry sits
      // further up, in its out-of-order position.
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
    }
  }
}
