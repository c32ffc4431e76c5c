/*
 * Looks up data binding classes for this module's layouts, either from a layout resource id plus
 * an inflated root view, or from a root-view tag back to the layout id. A static SparseIntArray
 * turns each R.layout id into a dense internal id from 1 to 94. getDataBinder checks the root
 * view's tag, sends the internal id to one of two switch helpers, and constructs the matching
 * binding only if the tag string names that same layout. getLayoutId uses a second static table to
 * go from tag string to layout id, and convertBrIdToString uses a third to go from a variable id
 * to its name. collectDependencies returns the mappers of other modules and libraries, which a
 * caller consults for anything these tables don't hold.
 */
package com.mivarex.bsamagent.detail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.databinding.ActivityCampaignBulletinBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityDetailPermissionsBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityEquipmentBoxPageBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityFloorBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityForumMainDataBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityGameDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityMultipleSpFloorPageBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityPostDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityPostFloorBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityVideoPlayerBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityWinningRecorderBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ActivityWritingEvaluationBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ArsenalPostItemCircleListItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsOnlyTextBindingImpl;
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsTextAndImageBindingImpl;
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsTextAndReplyAndImgBindingImpl;
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsTextAndReplyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.DialogCommentBindingImpl;
import com.mivarex.bsamagent.detail.databinding.DialogStatusChangeBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentBsWebviewBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentCommentsBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentDetailCommonBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentDetailWithH5BindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentForumBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentGameDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentGiftDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.FragmentPostFloorBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemBulletinCommentTitleBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemBulletinDeeplinkBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemBulletinHeaderBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemCampaignBannerBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemCommentsFilterBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemCommentsOnlyTextBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemCommentsTextAndReplyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemContentCellImageBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemContentCellTextBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemEquipmentBoxBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemGamePagerBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPermissionsGroupBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPermissionsInfoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostCommentTextAndReplyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostCommentTextOnlyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostCommentsFilterBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostContentGameBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostContentImageBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostContentTextBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostContentUserBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostContentVideoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemPostDetailTitleBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemRelatedGameHorizontalBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemRelatedGameVerticalBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemUserCommentBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemUserReplyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemVideoPlayCommentTextAndReplyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.ItemVideoPlayCommentTextOnlyBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutCommentDialogFragmentBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutCommentEdtDialogFragmentBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutCouponDetailItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutCouponMineItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutFloorItemVideoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutGiftDetailItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutHomeBigimgAboveiconLandBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutItemFloorBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutItemWinningRecorderListBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutMenuPostDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutPopwindowSelectPostDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutPostRecomedItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.LayoutPostRecomedLineBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PopwindowCommentItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PopwindowForumItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostCategoryItemDetailBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemBannerBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemBannerPostItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemCircleListItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemFilterBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemMultiplePicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemOnePicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemPicArticleBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemPostVideoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemPureTextBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemThreePicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemTwoPicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostItemUnreadMessageBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemNorVideoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemOnePicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemOneVideoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemPureTextBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemThreePicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemTwoPicBindingImpl;
import com.mivarex.bsamagent.detail.databinding.PostListItemTwoVideoBindingImpl;
import com.mivarex.bsamagent.detail.databinding.RaidersItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.VideoPalyerItemBindingImpl;
import com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl;
import com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for one module's layouts, registered with the androidx data binding runtime through its
 * DataBinderMapper base type. Instances hold no fields of their own, so every instance behaves the
 * same. All shared state lives in three static tables. Each table is filled once by a static
 * initialiser and only read afterwards, so concurrent callers see the same fixed contents.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 94 with no gaps, one per layout, in the same order as the cases in
   * the two switch helpers. 0 is left unused on purpose: SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads any value of 0 or less as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCAMPAIGNBULLETIN = 1;

  private static final int LAYOUT_ACTIVITYDETAILPERMISSIONS = 2;

  private static final int LAYOUT_ACTIVITYEQUIPMENTBOXPAGE = 3;

  private static final int LAYOUT_ACTIVITYFLOOR = 4;

  private static final int LAYOUT_ACTIVITYFORUMMAINDATA = 5;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYMULTIPLESPFLOORPAGE = 7;

  private static final int LAYOUT_ACTIVITYPOSTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYPOSTFLOOR = 9;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 10;

  private static final int LAYOUT_ACTIVITYWINNINGRECORDER = 11;

  private static final int LAYOUT_ACTIVITYWRITINGEVALUATION = 12;

  private static final int LAYOUT_ARSENALPOSTITEMCIRCLELISTITEM = 13;

  private static final int LAYOUT_BULLETINCOMMENTSONLYTEXT = 14;

  private static final int LAYOUT_BULLETINCOMMENTSTEXTANDIMAGE = 15;

  private static final int LAYOUT_BULLETINCOMMENTSTEXTANDREPLY = 16;

  private static final int LAYOUT_BULLETINCOMMENTSTEXTANDREPLYANDIMG = 17;

  private static final int LAYOUT_DIALOGCOMMENT = 18;

  private static final int LAYOUT_DIALOGSTATUSCHANGE = 19;

  private static final int LAYOUT_FRAGMENTBSWEBVIEW = 20;

  private static final int LAYOUT_FRAGMENTCOMMENTS = 21;

  private static final int LAYOUT_FRAGMENTDETAILCOMMON = 22;

  private static final int LAYOUT_FRAGMENTDETAILWITHH5 = 23;

  private static final int LAYOUT_FRAGMENTFORUM = 24;

  private static final int LAYOUT_FRAGMENTGAMEDETAIL = 25;

  private static final int LAYOUT_FRAGMENTGIFTDETAIL = 26;

  private static final int LAYOUT_FRAGMENTPOSTFLOOR = 27;

  private static final int LAYOUT_ITEMBULLETINCOMMENTTITLE = 28;

  private static final int LAYOUT_ITEMBULLETINDEEPLINK = 29;

  private static final int LAYOUT_ITEMBULLETINHEADER = 30;

  private static final int LAYOUT_ITEMCAMPAIGNBANNER = 31;

  private static final int LAYOUT_ITEMCOMMENTSFILTER = 32;

  private static final int LAYOUT_ITEMCOMMENTSONLYTEXT = 33;

  private static final int LAYOUT_ITEMCOMMENTSTEXTANDREPLY = 34;

  private static final int LAYOUT_ITEMCONTENTCELLIMAGE = 35;

  private static final int LAYOUT_ITEMCONTENTCELLTEXT = 36;

  private static final int LAYOUT_ITEMEQUIPMENTBOX = 37;

  private static final int LAYOUT_ITEMGAMEPAGER = 38;

  private static final int LAYOUT_ITEMPERMISSIONSGROUP = 39;

  private static final int LAYOUT_ITEMPERMISSIONSINFO = 40;

  private static final int LAYOUT_ITEMPOSTCOMMENTTEXTANDREPLY = 41;

  private static final int LAYOUT_ITEMPOSTCOMMENTTEXTONLY = 42;

  private static final int LAYOUT_ITEMPOSTCOMMENTSFILTER = 43;

  private static final int LAYOUT_ITEMPOSTCONTENTGAME = 44;

  private static final int LAYOUT_ITEMPOSTCONTENTIMAGE = 45;

  private static final int LAYOUT_ITEMPOSTCONTENTTEXT = 46;

  private static final int LAYOUT_ITEMPOSTCONTENTUSER = 47;

  private static final int LAYOUT_ITEMPOSTCONTENTVIDEO = 48;

  private static final int LAYOUT_ITEMPOSTDETAILTITLE = 49;

  /**
   * Id 50 is the last id of the first group. (50 - 1) / 50 = 0, so getDataBinder sends this layout
   * to internalGetViewDataBinding0, and its case must stay in that method.
   */
  private static final int LAYOUT_ITEMRELATEDGAMEHORIZONTAL = 50;

  /**
   * Id 51 starts the second group: (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1.
   * Inserting a new constant anywhere but the end renumbers every later layout and can push one
   * across this boundary, so its case would then also have to move to the other helper.
   */
  private static final int LAYOUT_ITEMRELATEDGAMEVERTICAL = 51;

  private static final int LAYOUT_ITEMUSERCOMMENT = 52;

  private static final int LAYOUT_ITEMUSERREPLY = 53;

  private static final int LAYOUT_ITEMVIDEOPLAYCOMMENTTEXTANDREPLY = 54;

  private static final int LAYOUT_ITEMVIDEOPLAYCOMMENTTEXTONLY = 55;

  private static final int LAYOUT_LAYOUTCOMMENTDIALOGFRAGMENT = 56;

  private static final int LAYOUT_LAYOUTCOMMENTEDTDIALOGFRAGMENT = 57;

  private static final int LAYOUT_LAYOUTCOUPONDETAILITEM = 58;

  private static final int LAYOUT_LAYOUTCOUPONMINEITEM = 59;

  private static final int LAYOUT_LAYOUTFLOORITEMVIDEO = 60;

  private static final int LAYOUT_LAYOUTGIFTDETAILITEM = 61;

  private static final int LAYOUT_LAYOUTHOMEBIGIMGABOVEICONLAND = 62;

  private static final int LAYOUT_LAYOUTITEMFLOOR = 63;

  private static final int LAYOUT_LAYOUTITEMWINNINGRECORDERLIST = 64;

  private static final int LAYOUT_LAYOUTMENUPOSTDETAIL = 65;

  private static final int LAYOUT_LAYOUTPOPWINDOWSELECTPOSTDETAIL = 66;

  private static final int LAYOUT_LAYOUTPOSTRECOMEDITEM = 67;

  private static final int LAYOUT_LAYOUTPOSTRECOMEDLINE = 68;

  private static final int LAYOUT_POPWINDOWCOMMENTITEM = 69;

  private static final int LAYOUT_POPWINDOWFORUMITEM = 70;

  private static final int LAYOUT_POSTCATEGORYITEMDETAIL = 71;

  private static final int LAYOUT_POSTITEMBANNER = 72;

  private static final int LAYOUT_POSTITEMBANNERPOSTITEM = 73;

  private static final int LAYOUT_POSTITEMCIRCLELISTITEM = 74;

  private static final int LAYOUT_POSTITEMFILTER = 75;

  private static final int LAYOUT_POSTITEMMULTIPLEPIC = 76;

  private static final int LAYOUT_POSTITEMONEPIC = 77;

  private static final int LAYOUT_POSTITEMPICARTICLE = 78;

  private static final int LAYOUT_POSTITEMPOSTVIDEO = 79;

  private static final int LAYOUT_POSTITEMPURETEXT = 80;

  private static final int LAYOUT_POSTITEMTHREEPIC = 81;

  private static final int LAYOUT_POSTITEMTWOPIC = 82;

  private static final int LAYOUT_POSTITEMUNREADMESSAGE = 83;

  private static final int LAYOUT_POSTLISTITEMNORVIDEO = 84;

  private static final int LAYOUT_POSTLISTITEMONEPIC = 85;

  private static final int LAYOUT_POSTLISTITEMONEVIDEO = 86;

  private static final int LAYOUT_POSTLISTITEMPURETEXT = 87;

  private static final int LAYOUT_POSTLISTITEMTHREEPIC = 88;

  private static final int LAYOUT_POSTLISTITEMTWOPIC = 89;

  private static final int LAYOUT_POSTLISTITEMTWOVIDEO = 90;

  private static final int LAYOUT_RAIDERSITEM = 91;

  private static final int LAYOUT_VIDEOPALYERITEM = 92;

  private static final int LAYOUT_WRITINGEVALUATIONAPP = 93;

  /**
   * 94 is the highest id, and (94 - 1) / 50 = 1 still selects the second helper. Ids 101 and up
   * would give method index 2, which no case in getDataBinder handles, so they would fall through
   * to return null with no binding built.
   */
  private static final int LAYOUT_WRITINGEVALUATIONARTICLE = 94;

  /**
   * Maps R.layout ids of this module to the internal ids above, and holds exactly one entry per
   * layout. The initial capacity of 94 matches the number of puts in the static block, so the
   * array is sized once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(94);

  static {
    // Each R.layout id appears once; a second put with the same key would silently replace the
    // first value. The value must be the constant whose switch case builds the binding for this
    // same layout. With a mismatched value, getDataBinder would compare the view's tag with
    // another layout's tag string and throw IllegalArgumentException for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_bulletin, LAYOUT_ACTIVITYCAMPAIGNBULLETIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_permissions, LAYOUT_ACTIVITYDETAILPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_box_page, LAYOUT_ACTIVITYEQUIPMENTBOXPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_floor, LAYOUT_ACTIVITYFLOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_main_data, LAYOUT_ACTIVITYFORUMMAINDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_sp_floor_page, LAYOUT_ACTIVITYMULTIPLESPFLOORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_floor, LAYOUT_ACTIVITYPOSTFLOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_winning_recorder, LAYOUT_ACTIVITYWINNINGRECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writing_evaluation, LAYOUT_ACTIVITYWRITINGEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arsenal_post_item_circle_list_item, LAYOUT_ARSENALPOSTITEMCIRCLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bulletin_comments_only_text, LAYOUT_BULLETINCOMMENTSONLYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bulletin_comments_text_and_image, LAYOUT_BULLETINCOMMENTSTEXTANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bulletin_comments_text_and_reply, LAYOUT_BULLETINCOMMENTSTEXTANDREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bulletin_comments_text_and_reply_and_img, LAYOUT_BULLETINCOMMENTSTEXTANDREPLYANDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_status_change, LAYOUT_DIALOGSTATUSCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bs_webview, LAYOUT_FRAGMENTBSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_common, LAYOUT_FRAGMENTDETAILCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_with_h5, LAYOUT_FRAGMENTDETAILWITHH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum, LAYOUT_FRAGMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail, LAYOUT_FRAGMENTGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_detail, LAYOUT_FRAGMENTGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_floor, LAYOUT_FRAGMENTPOSTFLOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulletin_comment_title, LAYOUT_ITEMBULLETINCOMMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulletin_deeplink, LAYOUT_ITEMBULLETINDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulletin_header, LAYOUT_ITEMBULLETINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaign_banner, LAYOUT_ITEMCAMPAIGNBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comments_filter, LAYOUT_ITEMCOMMENTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comments_only_text, LAYOUT_ITEMCOMMENTSONLYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comments_text_and_reply, LAYOUT_ITEMCOMMENTSTEXTANDREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_cell_image, LAYOUT_ITEMCONTENTCELLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_cell_text, LAYOUT_ITEMCONTENTCELLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_box, LAYOUT_ITEMEQUIPMENTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_pager, LAYOUT_ITEMGAMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permissions_group, LAYOUT_ITEMPERMISSIONSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permissions_info, LAYOUT_ITEMPERMISSIONSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_comment_text_and_reply, LAYOUT_ITEMPOSTCOMMENTTEXTANDREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_comment_text_only, LAYOUT_ITEMPOSTCOMMENTTEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_comments_filter, LAYOUT_ITEMPOSTCOMMENTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_content_game, LAYOUT_ITEMPOSTCONTENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_content_image, LAYOUT_ITEMPOSTCONTENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_content_text, LAYOUT_ITEMPOSTCONTENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_content_user, LAYOUT_ITEMPOSTCONTENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_content_video, LAYOUT_ITEMPOSTCONTENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_detail_title, LAYOUT_ITEMPOSTDETAILTITLE);
    // These two adjacent layouts get ids 50 and 51, so neighbours in this list can be handled by
    // different helper methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_game_horizontal, LAYOUT_ITEMRELATEDGAMEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_game_vertical, LAYOUT_ITEMRELATEDGAMEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_comment, LAYOUT_ITEMUSERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_reply, LAYOUT_ITEMUSERREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play_comment_text_and_reply, LAYOUT_ITEMVIDEOPLAYCOMMENTTEXTANDREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play_comment_text_only, LAYOUT_ITEMVIDEOPLAYCOMMENTTEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_dialog_fragment, LAYOUT_LAYOUTCOMMENTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_edt_dialog_fragment, LAYOUT_LAYOUTCOMMENTEDTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_detail_item, LAYOUT_LAYOUTCOUPONDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_mine_item, LAYOUT_LAYOUTCOUPONMINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floor_item_video, LAYOUT_LAYOUTFLOORITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_detail_item, LAYOUT_LAYOUTGIFTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_bigimg_aboveicon_land, LAYOUT_LAYOUTHOMEBIGIMGABOVEICONLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_floor, LAYOUT_LAYOUTITEMFLOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_winning_recorder_list, LAYOUT_LAYOUTITEMWINNINGRECORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_post_detail, LAYOUT_LAYOUTMENUPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popwindow_select_post_detail, LAYOUT_LAYOUTPOPWINDOWSELECTPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_recomed_item, LAYOUT_LAYOUTPOSTRECOMEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_recomed_line, LAYOUT_LAYOUTPOSTRECOMEDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_comment_item, LAYOUT_POPWINDOWCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_forum_item, LAYOUT_POPWINDOWFORUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_category_item_detail, LAYOUT_POSTCATEGORYITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_banner, LAYOUT_POSTITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_banner_post_item, LAYOUT_POSTITEMBANNERPOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_circle_list_item, LAYOUT_POSTITEMCIRCLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_filter, LAYOUT_POSTITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_multiple_pic, LAYOUT_POSTITEMMULTIPLEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_one_pic, LAYOUT_POSTITEMONEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_pic_article, LAYOUT_POSTITEMPICARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_post_video, LAYOUT_POSTITEMPOSTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_pure_text, LAYOUT_POSTITEMPURETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_three_pic, LAYOUT_POSTITEMTHREEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_two_pic, LAYOUT_POSTITEMTWOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_unread_message, LAYOUT_POSTITEMUNREADMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_nor_video, LAYOUT_POSTLISTITEMNORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_one_pic, LAYOUT_POSTLISTITEMONEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_one_video, LAYOUT_POSTLISTITEMONEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_pure_text, LAYOUT_POSTLISTITEMPURETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_three_pic, LAYOUT_POSTLISTITEMTHREEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_two_pic, LAYOUT_POSTLISTITEMTWOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item_two_video, LAYOUT_POSTLISTITEMTWOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raiders_item, LAYOUT_RAIDERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_palyer_item, LAYOUT_VIDEOPALYERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.writing_evaluation_app, LAYOUT_WRITINGEVALUATIONAPP);
    // Last of 94 puts. Only layouts of this module are keyed here, so a layout id from a
    // dependency module finds no entry and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.writing_evaluation_article, LAYOUT_WRITINGEVALUATIONARTICLE);
  }

  /**
   * Returns a new binding for a single-root layout of this module, or null when layoutId is not
   * one of them. The caller passes the inflated root view, whose tag records which layout file it
   * came from. The tag is checked before any binding constructor runs, so a view can't be wrapped
   * by a binding class for a different layout. A null tag throws RuntimeException, and a tag for
   * the wrong layout throws IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, because SparseIntArray.get returns 0 for a missing key,
    // and the method goes straight to return null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. So a view from another
      // module's layout never triggers the null-tag exception in this mapper, and view is not
      // dereferenced for unknown ids.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view with no tag can't be matched to a layout. Failing here keeps this case
        // distinct from the null result, which means only "unknown layout".
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split across helper methods in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: activity_floor has internal id 4, and (4 - 1) / 50 = 0 selects the first
      // helper. post_item_banner has id 72, and (72 - 1) / 50 = 1 selects the second. Since
      // internal ids are at least 1 here, methodIndex is never negative.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId, or for a method index with no case. Each helper also
    // returns null itself for an id it has no case for.
    return null;
  }

  /**
   * Overload for layouts that yield several root views. A null or empty array returns null before
   * any lookup. For a known layout, only the first view's tag is checked, and a missing tag throws
   * RuntimeException. No layout of this module is turned into a binding on this path, so every
   * result that isn't that exception is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 meaning the layout isn't listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] exists at this point because the length check above already returned for an empty
      // array. The other roots in the array aren't examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case accepts only the tag string that
   * names its own layout with the suffix _0, and otherwise throws IllegalArgumentException
   * carrying the tag it received. The comparison calls equals on the string literal rather than on
   * the tag. A tag of a non-String type therefore just fails the match and reaches the throw,
   * instead of raising ClassCastException. A null tag can't get here, because getDataBinder has
   * already rejected it.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Every case follows the same pattern: match the tag, construct the binding from the
      // component and root view, otherwise throw. Each tag literal must equal the key for the same
      // layout in InnerLayoutIdLookup, so that getLayoutId and this check agree on which string
      // belongs to which layout.
      case  LAYOUT_ACTIVITYCAMPAIGNBULLETIN: {
        if ("layout/activity_campaign_bulletin_0".equals(tag)) {
          return new ActivityCampaignBulletinBindingImpl(component, view);
        }
        // The message includes the received tag, which shows which layout the view was really
        // inflated from when a layout id and a view are mismatched.
        throw new IllegalArgumentException("The tag for activity_campaign_bulletin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILPERMISSIONS: {
        if ("layout/activity_detail_permissions_0".equals(tag)) {
          return new ActivityDetailPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTBOXPAGE: {
        if ("layout/activity_equipment_box_page_0".equals(tag)) {
          return new ActivityEquipmentBoxPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_box_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLOOR: {
        if ("layout/activity_floor_0".equals(tag)) {
          return new ActivityFloorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_floor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORUMMAINDATA: {
        if ("layout/activity_forum_main_data_0".equals(tag)) {
          return new ActivityForumMainDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forum_main_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETAIL: {
        if ("layout/activity_game_detail_0".equals(tag)) {
          return new ActivityGameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIPLESPFLOORPAGE: {
        if ("layout/activity_multiple_sp_floor_page_0".equals(tag)) {
          return new ActivityMultipleSpFloorPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multiple_sp_floor_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTDETAIL: {
        if ("layout/activity_post_detail_0".equals(tag)) {
          return new ActivityPostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTFLOOR: {
        if ("layout/activity_post_floor_0".equals(tag)) {
          return new ActivityPostFloorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_floor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new ActivityVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWINNINGRECORDER: {
        if ("layout/activity_winning_recorder_0".equals(tag)) {
          return new ActivityWinningRecorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_winning_recorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITINGEVALUATION: {
        if ("layout/activity_writing_evaluation_0".equals(tag)) {
          return new ActivityWritingEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_writing_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_ARSENALPOSTITEMCIRCLELISTITEM: {
        if ("layout/arsenal_post_item_circle_list_item_0".equals(tag)) {
          return new ArsenalPostItemCircleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for arsenal_post_item_circle_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETINCOMMENTSONLYTEXT: {
        if ("layout/bulletin_comments_only_text_0".equals(tag)) {
          return new BulletinCommentsOnlyTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bulletin_comments_only_text is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETINCOMMENTSTEXTANDIMAGE: {
        if ("layout/bulletin_comments_text_and_image_0".equals(tag)) {
          return new BulletinCommentsTextAndImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bulletin_comments_text_and_image is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETINCOMMENTSTEXTANDREPLY: {
        if ("layout/bulletin_comments_text_and_reply_0".equals(tag)) {
          return new BulletinCommentsTextAndReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bulletin_comments_text_and_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETINCOMMENTSTEXTANDREPLYANDIMG: {
        if ("layout/bulletin_comments_text_and_reply_and_img_0".equals(tag)) {
          return new BulletinCommentsTextAndReplyAndImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bulletin_comments_text_and_reply_and_img is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMENT: {
        if ("layout/dialog_comment_0".equals(tag)) {
          return new DialogCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTATUSCHANGE: {
        if ("layout/dialog_status_change_0".equals(tag)) {
          return new DialogStatusChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_status_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBSWEBVIEW: {
        if ("layout/fragment_bs_webview_0".equals(tag)) {
          return new FragmentBsWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bs_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMENTS: {
        if ("layout/fragment_comments_0".equals(tag)) {
          return new FragmentCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILCOMMON: {
        if ("layout/fragment_detail_common_0".equals(tag)) {
          return new FragmentDetailCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_common is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILWITHH5: {
        if ("layout/fragment_detail_with_h5_0".equals(tag)) {
          return new FragmentDetailWithH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_with_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORUM: {
        if ("layout/fragment_forum_0".equals(tag)) {
          return new FragmentForumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEDETAIL: {
        if ("layout/fragment_game_detail_0".equals(tag)) {
          return new FragmentGameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFTDETAIL: {
        if ("layout/fragment_gift_detail_0".equals(tag)) {
          return new FragmentGiftDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSTFLOOR: {
        if ("layout/fragment_post_floor_0".equals(tag)) {
          return new FragmentPostFloorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_floor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBULLETINCOMMENTTITLE: {
        if ("layout/item_bulletin_comment_title_0".equals(tag)) {
          return new ItemBulletinCommentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bulletin_comment_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBULLETINDEEPLINK: {
        if ("layout/item_bulletin_deeplink_0".equals(tag)) {
          return new ItemBulletinDeeplinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bulletin_deeplink is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBULLETINHEADER: {
        if ("layout/item_bulletin_header_0".equals(tag)) {
          return new ItemBulletinHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bulletin_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNBANNER: {
        if ("layout/item_campaign_banner_0".equals(tag)) {
          return new ItemCampaignBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTSFILTER: {
        if ("layout/item_comments_filter_0".equals(tag)) {
          return new ItemCommentsFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comments_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTSONLYTEXT: {
        if ("layout/item_comments_only_text_0".equals(tag)) {
          return new ItemCommentsOnlyTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comments_only_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTSTEXTANDREPLY: {
        if ("layout/item_comments_text_and_reply_0".equals(tag)) {
          return new ItemCommentsTextAndReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comments_text_and_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTCELLIMAGE: {
        if ("layout/item_content_cell_image_0".equals(tag)) {
          return new ItemContentCellImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_cell_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTCELLTEXT: {
        if ("layout/item_content_cell_text_0".equals(tag)) {
          return new ItemContentCellTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_cell_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEQUIPMENTBOX: {
        if ("layout/item_equipment_box_0".equals(tag)) {
          return new ItemEquipmentBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_equipment_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEPAGER: {
        if ("layout/item_game_pager_0".equals(tag)) {
          return new ItemGamePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONSGROUP: {
        if ("layout/item_permissions_group_0".equals(tag)) {
          return new ItemPermissionsGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permissions_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONSINFO: {
        if ("layout/item_permissions_info_0".equals(tag)) {
          return new ItemPermissionsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permissions_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCOMMENTTEXTANDREPLY: {
        if ("layout/item_post_comment_text_and_reply_0".equals(tag)) {
          return new ItemPostCommentTextAndReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_comment_text_and_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCOMMENTTEXTONLY: {
        if ("layout/item_post_comment_text_only_0".equals(tag)) {
          return new ItemPostCommentTextOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_comment_text_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCOMMENTSFILTER: {
        if ("layout/item_post_comments_filter_0".equals(tag)) {
          return new ItemPostCommentsFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_comments_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCONTENTGAME: {
        if ("layout/item_post_content_game_0".equals(tag)) {
          return new ItemPostContentGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_content_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCONTENTIMAGE: {
        if ("layout/item_post_content_image_0".equals(tag)) {
          return new ItemPostContentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_content_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCONTENTTEXT: {
        if ("layout/item_post_content_text_0".equals(tag)) {
          return new ItemPostContentTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_content_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCONTENTUSER: {
        if ("layout/item_post_content_user_0".equals(tag)) {
          return new ItemPostContentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_content_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCONTENTVIDEO: {
        if ("layout/item_post_content_video_0".equals(tag)) {
          return new ItemPostContentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_content_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTDETAILTITLE: {
        if ("layout/item_post_detail_title_0".equals(tag)) {
          return new ItemPostDetailTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_detail_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATEDGAMEHORIZONTAL: {
        if ("layout/item_related_game_horizontal_0".equals(tag)) {
          return new ItemRelatedGameHorizontalBindingImpl(component, view);
        }
        // Last case of this helper. Id 50 is the top of the range that getDataBinder routes here.
        throw new IllegalArgumentException("The tag for item_related_game_horizontal is invalid. Received: " + tag);
      }
    }
    // Reached only for an id this switch has no case for, such as an id from the second group
    // passed in directly. getDataBinder never routes such an id here, because it splits ids by (id
    // - 1) / 50 first.
    return null;
  }

  /**
   * Same match-or-throw pattern as the first helper, for internal ids 51 through 94. The cases run
   * in ascending id order, but a switch doesn't depend on that order. What matters is that each id
   * listed here is one getDataBinder actually routes to this method.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 opens this group. A case for an id of 50 or lower placed in this switch would never
      // be reached, because getDataBinder sends those ids to internalGetViewDataBinding0.
      case  LAYOUT_ITEMRELATEDGAMEVERTICAL: {
        if ("layout/item_related_game_vertical_0".equals(tag)) {
          return new ItemRelatedGameVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_related_game_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERCOMMENT: {
        if ("layout/item_user_comment_0".equals(tag)) {
          return new ItemUserCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERREPLY: {
        if ("layout/item_user_reply_0".equals(tag)) {
          return new ItemUserReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOPLAYCOMMENTTEXTANDREPLY: {
        if ("layout/item_video_play_comment_text_and_reply_0".equals(tag)) {
          return new ItemVideoPlayCommentTextAndReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_play_comment_text_and_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOPLAYCOMMENTTEXTONLY: {
        if ("layout/item_video_play_comment_text_only_0".equals(tag)) {
          return new ItemVideoPlayCommentTextOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_play_comment_text_only is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMENTDIALOGFRAGMENT: {
        if ("layout/layout_comment_dialog_fragment_0".equals(tag)) {
          return new LayoutCommentDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMENTEDTDIALOGFRAGMENT: {
        if ("layout/layout_comment_edt_dialog_fragment_0".equals(tag)) {
          return new LayoutCommentEdtDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comment_edt_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOUPONDETAILITEM: {
        if ("layout/layout_coupon_detail_item_0".equals(tag)) {
          return new LayoutCouponDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOUPONMINEITEM: {
        if ("layout/layout_coupon_mine_item_0".equals(tag)) {
          return new LayoutCouponMineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_mine_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFLOORITEMVIDEO: {
        if ("layout/layout_floor_item_video_0".equals(tag)) {
          return new LayoutFloorItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_floor_item_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGIFTDETAILITEM: {
        if ("layout/layout_gift_detail_item_0".equals(tag)) {
          return new LayoutGiftDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBIGIMGABOVEICONLAND: {
        if ("layout/layout_home_bigimg_aboveicon_land_0".equals(tag)) {
          return new LayoutHomeBigimgAboveiconLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_bigimg_aboveicon_land is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMFLOOR: {
        if ("layout/layout_item_floor_0".equals(tag)) {
          return new LayoutItemFloorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_floor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMWINNINGRECORDERLIST: {
        if ("layout/layout_item_winning_recorder_list_0".equals(tag)) {
          return new LayoutItemWinningRecorderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_winning_recorder_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUPOSTDETAIL: {
        if ("layout/layout_menu_post_detail_0".equals(tag)) {
          return new LayoutMenuPostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPWINDOWSELECTPOSTDETAIL: {
        if ("layout/layout_popwindow_select_post_detail_0".equals(tag)) {
          return new LayoutPopwindowSelectPostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popwindow_select_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTRECOMEDITEM: {
        if ("layout/layout_post_recomed_item_0".equals(tag)) {
          return new LayoutPostRecomedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_recomed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTRECOMEDLINE: {
        if ("layout/layout_post_recomed_line_0".equals(tag)) {
          return new LayoutPostRecomedLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_recomed_line is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWCOMMENTITEM: {
        if ("layout/popwindow_comment_item_0".equals(tag)) {
          return new PopwindowCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWFORUMITEM: {
        if ("layout/popwindow_forum_item_0".equals(tag)) {
          return new PopwindowForumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_forum_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTCATEGORYITEMDETAIL: {
        if ("layout/post_category_item_detail_0".equals(tag)) {
          return new PostCategoryItemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_category_item_detail is invalid. Received: " + tag);
      }
      // Internal id 72, the worked example in getDataBinder: (72 - 1) / 50 = 1 brings it to this
      // method.
      case  LAYOUT_POSTITEMBANNER: {
        if ("layout/post_item_banner_0".equals(tag)) {
          return new PostItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMBANNERPOSTITEM: {
        if ("layout/post_item_banner_post_item_0".equals(tag)) {
          return new PostItemBannerPostItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_banner_post_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMCIRCLELISTITEM: {
        if ("layout/post_item_circle_list_item_0".equals(tag)) {
          return new PostItemCircleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_circle_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMFILTER: {
        if ("layout/post_item_filter_0".equals(tag)) {
          return new PostItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMMULTIPLEPIC: {
        if ("layout/post_item_multiple_pic_0".equals(tag)) {
          return new PostItemMultiplePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_multiple_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMONEPIC: {
        if ("layout/post_item_one_pic_0".equals(tag)) {
          return new PostItemOnePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_one_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMPICARTICLE: {
        if ("layout/post_item_pic_article_0".equals(tag)) {
          return new PostItemPicArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_pic_article is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMPOSTVIDEO: {
        if ("layout/post_item_post_video_0".equals(tag)) {
          return new PostItemPostVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_post_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMPURETEXT: {
        if ("layout/post_item_pure_text_0".equals(tag)) {
          return new PostItemPureTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_pure_text is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMTHREEPIC: {
        if ("layout/post_item_three_pic_0".equals(tag)) {
          return new PostItemThreePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_three_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMTWOPIC: {
        if ("layout/post_item_two_pic_0".equals(tag)) {
          return new PostItemTwoPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_two_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTITEMUNREADMESSAGE: {
        if ("layout/post_item_unread_message_0".equals(tag)) {
          return new PostItemUnreadMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_unread_message is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMNORVIDEO: {
        if ("layout/post_list_item_nor_video_0".equals(tag)) {
          return new PostListItemNorVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_nor_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMONEPIC: {
        if ("layout/post_list_item_one_pic_0".equals(tag)) {
          return new PostListItemOnePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_one_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMONEVIDEO: {
        if ("layout/post_list_item_one_video_0".equals(tag)) {
          return new PostListItemOneVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_one_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMPURETEXT: {
        if ("layout/post_list_item_pure_text_0".equals(tag)) {
          return new PostListItemPureTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_pure_text is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMTHREEPIC: {
        if ("layout/post_list_item_three_pic_0".equals(tag)) {
          return new PostListItemThreePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_three_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMTWOPIC: {
        if ("layout/post_list_item_two_pic_0".equals(tag)) {
          return new PostListItemTwoPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_two_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTITEMTWOVIDEO: {
        if ("layout/post_list_item_two_video_0".equals(tag)) {
          return new PostListItemTwoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_item_two_video is invalid. Received: " + tag);
      }
      case  LAYOUT_RAIDERSITEM: {
        if ("layout/raiders_item_0".equals(tag)) {
          return new RaidersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raiders_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPALYERITEM: {
        if ("layout/video_palyer_item_0".equals(tag)) {
          return new VideoPalyerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_palyer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WRITINGEVALUATIONAPP: {
        if ("layout/writing_evaluation_app_0".equals(tag)) {
          return new WritingEvaluationAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for writing_evaluation_app is invalid. Received: " + tag);
      }
      // Id 94, the highest internal id and the last case of either helper.
      case  LAYOUT_WRITINGEVALUATIONARTICLE: {
        if ("layout/writing_evaluation_article_0".equals(tag)) {
          return new WritingEvaluationArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for writing_evaluation_article is invalid. Received: " + tag);
      }
    }
    // Unreachable through getDataBinder for ids 51 to 94, since each has a case above. Any other
    // id falls out of the switch and gets null.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root view tag string back into its R.layout id. It returns 0
   * both for a null tag and for a tag not listed in this module, so callers read 0 as "not found".
   * For example, the tag layout/activity_floor_0 yields R.layout.activity_floor.
   */
  @Override
  public int getLayoutId(String tag) {
    // With this early return, a null tag yields 0 without touching InnerLayoutIdLookup. The map
    // lookup below would also have given 0, since HashMap.get(null) returns null when no null key
    // was stored.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initialiser. So the tag table is
    // filled on the first non-null call here, not when this mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer. Returning it unboxed would throw NullPointerException,
    // so null is turned into 0 before the conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id, or null when the id has no entry,
   * because SparseArray.get yields null for a missing key. Ids 0 through 83 are registered, and
   * anything outside that range gives null. The first call loads InnerBrLookup and fills its
   * table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers for other modules and libraries, among them the androidx data binding base
   * adapters mapper. A caller that holds this mapper can then also resolve layouts and variable
   * ids that these tables don't contain. A fresh list and fresh mapper objects are built on every
   * call, so callers can change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.bsamagent.core.DataBinderMapperImpl());
    result.add(new com.mivarex.marsweb.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table. As a nested static class it is initialised on first
   * use, which happens in convertBrIdToString, so mappers that never convert ids never build it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the dense ids 0 to 83, each put once, and values are the variable names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(85);

    static {
      // Id 0 is _all, the name the data binding library uses for a change that affects every
      // property of an observable.
      sKeys.put(0, "_all");
      sKeys.put(1, "subscribe");
      sKeys.put(2, "followStatus");
      sKeys.put(3, "nickName");
      sKeys.put(4, "userFollowStatus");
      sKeys.put(5, "likeCount");
      sKeys.put(6, "isReceive");
      sKeys.put(7, "avatar");
      sKeys.put(8, "used");
      sKeys.put(9, "totalCount");
      sKeys.put(10, "appStatus");
      sKeys.put(11, "cDKey");
      sKeys.put(12, "formSortType");
      sKeys.put(13, "commentCount");
      sKeys.put(14, "likeNum");
      sKeys.put(15, "gameFollowStatus");
      sKeys.put(16, "messageStatus");
      sKeys.put(17, "reservations");
      sKeys.put(18, "sortType");
      sKeys.put(19, "likeStatus");
      sKeys.put(20, "time");
      sKeys.put(21, "open");
      sKeys.put(22, "showToolBar");
      sKeys.put(23, "userInfo");
      sKeys.put(24, "onClick");
      sKeys.put(25, "clickContent");
      sKeys.put(26, "data");
      sKeys.put(27, "modelId");
      sKeys.put(28, "listener");
      sKeys.put(29, "preBgColor");
      sKeys.put(30, "subFrom");
      sKeys.put(31, "appIcon");
      sKeys.put(32, "postComment");
      sKeys.put(33, "rightData");
      sKeys.put(34, "model");
      sKeys.put(35, "title_1");
      sKeys.put(36, "title_2");
      sKeys.put(37, "clickTitle");
      sKeys.put(38, "image");
      sKeys.put(39, "clickPostCardElement");
      sKeys.put(40, "images");
      sKeys.put(41, "item");
      sKeys.put(42, "bannerItem");
      sKeys.put(43, "headImg");
      sKeys.put(44, "clickPostCard");
      // title1 and title2 are separate names with their own ids (45 and 46), distinct from title_1
      // and title_2 at 35 and 36. Lookups go by id, so all four are kept.
      sKeys.put(45, "title1");
      sKeys.put(46, "title2");
      sKeys.put(47, "clickCover");
      sKeys.put(48, "isToolBoxUse");
      sKeys.put(49, "replay");
      sKeys.put(50, "liftData");
      sKeys.put(51, "click");
      // isToolboxUse at 52 differs from isToolBoxUse at 48 only in letter case. As strings they
      // are different names, so each has its own id.
      sKeys.put(52, "isToolboxUse");
      sKeys.put(53, "clickEvent");
      sKeys.put(54, "promotionModel");
      sKeys.put(55, "focusColor");
      sKeys.put(56, "viewModel");
      sKeys.put(57, "isBox");
      sKeys.put(58, "status");
      sKeys.put(59, "subIcon");
      sKeys.put(60, "recommendId");
      sKeys.put(61, "flag");
      sKeys.put(62, "imgUrl2");
      sKeys.put(63, "imgUrl3");
      sKeys.put(64, "imgUrl1");
      sKeys.put(65, "actId");
      sKeys.put(66, "couponMine");
      sKeys.put(67, "param");
      sKeys.put(68, "pkgName");
      sKeys.put(69, "isImmersionOn");
      sKeys.put(70, "isHideGameName");
      sKeys.put(71, "comments");
      sKeys.put(72, "appName");
      sKeys.put(73, "gameDetailData");
      sKeys.put(74, "isImmersion");
      sKeys.put(75, "pageFrom");
      sKeys.put(76, "clickCard");
      sKeys.put(77, "imgUrl");
      sKeys.put(78, "subName");
      sKeys.put(79, "pageUrl");
      sKeys.put(80, "comment");
      sKeys.put(81, "valuePage");
      sKeys.put(82, "followEnable");
      sKeys.put(83, "arsenalAnalytics");
    }
  }

  /**
   * Holder for the tag-to-layout table used only by getLayoutId. It is initialised lazily on first
   * access, so a mapper that only builds bindings never fills it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the switch helpers check, and values are R.layout ids.
     * It covers the same 94 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(94);

    static {
      // Round-trip example: the tag layout/activity_campaign_bulletin_0 maps to
      // R.layout.activity_campaign_bulletin. INTERNAL_LAYOUT_ID_LOOKUP maps that layout to
      // internal id 1, and the case for id 1 accepts this same tag. All three tables must stay in
      // step for a tag to lead back to its binding.
      sKeys.put("layout/activity_campaign_bulletin_0", R.layout.activity_campaign_bulletin);
      sKeys.put("layout/activity_detail_permissions_0", R.layout.activity_detail_permissions);
      sKeys.put("layout/activity_equipment_box_page_0", R.layout.activity_equipment_box_page);
      sKeys.put("layout/activity_floor_0", R.layout.activity_floor);
      sKeys.put("layout/activity_forum_main_data_0", R.layout.activity_forum_main_data);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_multiple_sp_floor_page_0", R.layout.activity_multiple_sp_floor_page);
      sKeys.put("layout/activity_post_detail_0", R.layout.activity_post_detail);
      sKeys.put("layout/activity_post_floor_0", R.layout.activity_post_floor);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_winning_recorder_0", R.layout.activity_winning_recorder);
      sKeys.put("layout/activity_writing_evaluation_0", R.layout.activity_writing_evaluation);
      sKeys.put("layout/arsenal_post_item_circle_list_item_0", R.layout.arsenal_post_item_circle_list_item);
      sKeys.put("layout/bulletin_comments_only_text_0", R.layout.bulletin_comments_only_text);
      sKeys.put("layout/bulletin_comments_text_and_image_0", R.layout.bulletin_comments_text_and_image);
      sKeys.put("layout/bulletin_comments_text_and_reply_0", R.layout.bulletin_comments_text_and_reply);
      sKeys.put("layout/bulletin_comments_text_and_reply_and_img_0", R.layout.bulletin_comments_text_and_reply_and_img);
      sKeys.put("layout/dialog_comment_0", R.layout.dialog_comment);
      sKeys.put("layout/dialog_status_change_0", R.layout.dialog_status_change);
      sKeys.put("layout/fragment_bs_webview_0", R.layout.fragment_bs_webview);
      sKeys.put("layout/fragment_comments_0", R.layout.fragment_comments);
      sKeys.put("layout/fragment_detail_common_0", R.layout.fragment_detail_common);
      sKeys.put("layout/fragment_detail_with_h5_0", R.layout.fragment_detail_with_h5);
      sKeys.put("layout/fragment_forum_0", R.layout.fragment_forum);
      sKeys.put("layout/fragment_game_detail_0", R.layout.fragment_game_detail);
      sKeys.put("layout/fragment_gift_detail_0", R.layout.fragment_gift_detail);
      sKeys.put("layout/fragment_post_floor_0", R.layout.fragment_post_floor);
      sKeys.put("layout/item_bulletin_comment_title_0", R.layout.item_bulletin_comment_title);
      sKeys.put("layout/item_bulletin_deeplink_0", R.layout.item_bulletin_deeplink);
      sKeys.put("layout/item_bulletin_header_0", R.layout.item_bulletin_header);
      sKeys.put("layout/item_campaign_banner_0", R.layout.item_campaign_banner);
      sKeys.put("layout/item_comments_filter_0", R.layout.item_comments_filter);
      sKeys.put("layout/item_comments_only_text_0", R.layout.item_comments_only_text);
      sKeys.put("layout/item_comments_text_and_reply_0", R.layout.item_comments_text_and_reply);
      sKeys.put("layout/item_content_cell_image_0", R.layout.item_content_cell_image);
      sKeys.put("layout/item_content_cell_text_0", R.layout.item_content_cell_text);
      sKeys.put("layout/item_equipment_box_0", R.layout.item_equipment_box);
      sKeys.put("layout/item_game_pager_0", R.layout.item_game_pager);
      sKeys.put("layout/item_permissions_group_0", R.layout.item_permissions_group);
      sKeys.put("layout/item_permissions_info_0", R.layout.item_permissions_info);
      sKeys.put("layout/item_post_comment_text_and_reply_0", R.layout.item_post_comment_text_and_reply);
      sKeys.put("layout/item_post_comment_text_only_0", R.layout.item_post_comment_text_only);
      sKeys.put("layout/item_post_comments_filter_0", R.layout.item_post_comments_filter);
      sKeys.put("layout/item_post_content_game_0", R.layout.item_post_content_game);
      sKeys.put("layout/item_post_content_image_0", R.layout.item_post_content_image);
      sKeys.put("layout/item_post_content_text_0", R.layout.item_post_content_text);
      sKeys.put("layout/item_post_content_user_0", R.layout.item_post_content_user);
      sKeys.put("layout/item_post_content_video_0", R.layout.item_post_content_video);
      sKeys.put("layout/item_post_detail_title_0", R.layout.item_post_detail_title);
      sKeys.put("layout/item_related_game_horizontal_0", R.layout.item_related_game_horizontal);
      sKeys.put("layout/item_related_game_vertical_0", R.layout.item_related_game_vertical);
      sKeys.put("layout/item_user_comment_0", R.layout.item_user_comment);
      sKeys.put("layout/item_user_reply_0", R.layout.item_user_reply);
      sKeys.put("layout/item_video_play_comment_text_and_reply_0", R.layout.item_video_play_comment_text_and_reply);
      sKeys.put("layout/item_video_play_comment_text_only_0", R.layout.item_video_play_comment_text_only);
      sKeys.put("layout/layout_comment_dialog_fragment_0", R.layout.layout_comment_dialog_fragment);
      sKeys.put("layout/layout_comment_edt_dialog_fragment_0", R.layout.layout_comment_edt_dialog_fragment);
      sKeys.put("layout/layout_coupon_detail_item_0", R.layout.layout_coupon_detail_item);
      sKeys.put("layout/layout_coupon_mine_item_0", R.layout.layout_coupon_mine_item);
      sKeys.put("layout/layout_floor_item_video_0", R.layout.layout_floor_item_video);
      sKeys.put("layout/layout_gift_detail_item_0", R.layout.layout_gift_detail_item);
      sKeys.put("layout/layout_home_bigimg_aboveicon_land_0", R.layout.layout_home_bigimg_aboveicon_land);
      sKeys.put("layout/layout_item_floor_0", R.layout.layout_item_floor);
      sKeys.put("layout/layout_item_winning_recorder_list_0", R.layout.layout_item_winning_recorder_list);
      sKeys.put("layout/layout_menu_post_detail_0", R.layout.layout_menu_post_detail);
      sKeys.put("layout/layout_popwindow_select_post_detail_0", R.layout.layout_popwindow_select_post_detail);
      sKeys.put("layout/layout_post_recomed_item_0", R.layout.layout_post_recomed_item);
      sKeys.put("layout/layout_post_recomed_line_0", R.layout.layout_post_recomed_line);
      sKeys.put("layout/popwindow_comment_item_0", R.layout.popwindow_comment_item);
      sKeys.put("layout/popwindow_forum_item_0", R.layout.popwindow_forum_item);
      sKeys.put("layout/post_category_item_detail_0", R.layout.post_category_item_detail);
      sKeys.put("layout/post_item_banner_0", R.layout.post_item_banner);
      sKeys.put("layout/post_item_banner_post_item_0", R.layout.post_item_banner_post_item);
      sKeys.put("layout/post_item_circle_list_item_0", R.layout.post_item_circle_list_item);
      sKeys.put("layout/post_item_filter_0", R.layout.post_item_filter);
      sKeys.put("layout/post_item_multiple_pic_0", R.layout.post_item_multiple_pic);
      sKeys.put("layout/post_item_one_pic_0", R.layout.post_item_one_pic);
      sKeys.put("layout/post_item_pic_article_0", R.layout.post_item_pic_article);
      sKeys.put("layout/post_item_post_video_0", R.layout.post_item_post_video);
      sKeys.put("layout/post_item_pure_text_0", R.layout.post_item_pure_text);
      sKeys.put("layout/post_item_three_pic_0", R.layout.post_item_three_pic);
      sKeys.put("layout/post_item_two_pic_0", R.layout.post_item_two_pic);
      sKeys.put("layout/post_item_unread_message_0", R.layout.post_item_unread_message);
      sKeys.put("layout/post_list_item_nor_video_0", R.layout.post_list_item_nor_video);
      sKeys.put("layout/post_list_item_one_pic_0", R.layout.post_list_item_one_pic);
      sKeys.put("layout/post_list_item_one_video_0", R.layout.post_list_item_one_video);
      sKeys.put("layout/post_list_item_pure_text_0", R.layout.post_list_item_pure_text);
      sKeys.put("layout/post_list_item_three_pic_0", R.layout.post_list_item_three_pic);
      sKeys.put("layout/post_list_item_two_pic_0", R.layout.post_list_item_two_pic);
      sKeys.put("layout/post_list_item_two_video_0", R.layout.post_list_item_two_video);
      sKeys.put("layout/raiders_item_0", R.layout.raiders_item);
      sKeys.put("layout/video_palyer_item_0", R.layout.video_palyer_item);
      sKeys.put("layout/writing_evaluation_app_0", R.layout.writing_evaluation_app);
      // Last of 94 entries. A new layout needs four matching pieces: an entry here, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, a new constant after 94, and a case in the helper chosen by (id
      // - 1) / 50.
      sKeys.put("layout/writing_evaluation_article_0", R.layout.writing_evaluation_article);
    }
  }
}
