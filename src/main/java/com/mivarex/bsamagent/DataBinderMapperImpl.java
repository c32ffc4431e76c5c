/*
 * Maps this package's data-binding layouts to their binding classes and back. A layout id is first
 * turned into a dense internal id from 1 to 168 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then picks one of four switch helpers by (internalId − 1) / 50, and that helper checks the root
 * view's tag before building the matching binding. getLayoutId goes the other way, from a tag
 * string to a layout id through InnerLayoutIdLookup, and convertBrIdToString turns a Br id into a
 * property name through InnerBrLookup. The static table, the tag map and the case labels must
 * agree entry for entry, or a layout is found by one step and lost by the next.
 */
package com.mivarex.bsamagent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.databinding.ActivityAllForumBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityAppEditorBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityAppMainBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityAppSettingBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityBeatTestBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityClassifyPageBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityConsumingRecorderBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityEditorReleatedInfoBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityFollowBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityFollowedPickBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityGameListBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityGameManagerBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityGamePickBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityLatelyPlayerBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityLotteryBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityMessageCenterBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityMineContactBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityMineGiftBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityMineSubscribeBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityMyCouponBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityParentModuleBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityPermissionBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityPermissionManagementBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityPrivacyBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityPrivacyProtocolBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityProifleModifyBindingImpl;
import com.mivarex.bsamagent.databinding.ActivitySearchGameBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityStatementBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityUseCouponToGameBindingImpl;
import com.mivarex.bsamagent.databinding.ActivityUserProfileBindingImpl;
import com.mivarex.bsamagent.databinding.AppItemSerachListRecommendBindingImpl;
import com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl;
import com.mivarex.bsamagent.databinding.CustomModularItemBindingImpl;
import com.mivarex.bsamagent.databinding.DialogNetworkPolicyBindingImpl;
import com.mivarex.bsamagent.databinding.DialogReserveTipBindingImpl;
import com.mivarex.bsamagent.databinding.DialogSelectPicBindingImpl;
import com.mivarex.bsamagent.databinding.ExpiredCouponAppFragmentBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentAppBenefitsBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentAppDiscoveryBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentAppHomeBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentAppMineBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentAppRankBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentCampaignListBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentClassifyListBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentCommentMessageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentCouponManageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentDiscoverListModelBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentDownloadManageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentGameListBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentGiftManageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentGuideBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentNecessaryInstallBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentNoOnlineSubscribeBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentNotifyMessageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentOfflineSubscribeBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentOnlineSubscribeBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentParentFloorPageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentPraiseMessageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentRankListBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentScreenAdBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentUpdateManageBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentUsableGiftBindingImpl;
import com.mivarex.bsamagent.databinding.FragmentUserCommentBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemBigPicIconAboveBannerBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemBigPicPureBannerBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemBigPicTitleAboveBannerBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemForumPostBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemIconLeftBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemIconLeftSimpleBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemIconTopBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemIconTopNoBtnBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemLargePicBannerBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemMiddlePicBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemRankBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemTodayRemdBindingImpl;
import com.mivarex.bsamagent.databinding.GameItemVideoBindingImpl;
import com.mivarex.bsamagent.databinding.GameSpaceNewGameItemBindingImpl;
import com.mivarex.bsamagent.databinding.GameSpaceSubscribeGameItemBindingImpl;
import com.mivarex.bsamagent.databinding.GameSpaceTencentGameItemBindingImpl;
import com.mivarex.bsamagent.databinding.GameSpaceTopGameBannerItemBindingImpl;
import com.mivarex.bsamagent.databinding.GameSpaceTopGameGridItemBindingImpl;
import com.mivarex.bsamagent.databinding.GameSpaceVideoPlayerLayoutBindingImpl;
import com.mivarex.bsamagent.databinding.ItemBigBannerListBindingImpl;
import com.mivarex.bsamagent.databinding.ItemBigPicBannerBindingImpl;
import com.mivarex.bsamagent.databinding.ItemBigPicRelatedGameBindingImpl;
import com.mivarex.bsamagent.databinding.ItemBigPicWithGameListBindingImpl;
import com.mivarex.bsamagent.databinding.ItemCommentMessageBindingImpl;
import com.mivarex.bsamagent.databinding.ItemDownloadBindingImpl;
import com.mivarex.bsamagent.databinding.ItemDownloadHeaderBindingImpl;
import com.mivarex.bsamagent.databinding.ItemDownloadedEmptyBindingImpl;
import com.mivarex.bsamagent.databinding.ItemFollowedBindingImpl;
import com.mivarex.bsamagent.databinding.ItemFollowedCircleBindingImpl;
import com.mivarex.bsamagent.databinding.ItemGamePickBindingImpl;
import com.mivarex.bsamagent.databinding.ItemGamePickSearchTitleBindingImpl;
import com.mivarex.bsamagent.databinding.ItemGuidePage3BindingImpl;
import com.mivarex.bsamagent.databinding.ItemHomeBannerBindingImpl;
import com.mivarex.bsamagent.databinding.ItemMiddlePicBannerBindingImpl;
import com.mivarex.bsamagent.databinding.ItemMultipleSmallPicHorizontalBindingImpl;
import com.mivarex.bsamagent.databinding.ItemMultipleSmallPicVerticalBindingImpl;
import com.mivarex.bsamagent.databinding.ItemNarrowPicBannerBindingImpl;
import com.mivarex.bsamagent.databinding.ItemNecessaryInstallGameBindingImpl;
import com.mivarex.bsamagent.databinding.ItemNotifyMessageBindingImpl;
import com.mivarex.bsamagent.databinding.ItemParentModuleBindingImpl;
import com.mivarex.bsamagent.databinding.ItemParentModuleChildBindingImpl;
import com.mivarex.bsamagent.databinding.ItemParentModuleTitleBindingImpl;
import com.mivarex.bsamagent.databinding.ItemPicArticleBindingImpl;
import com.mivarex.bsamagent.databinding.ItemPraiseMessageBindingImpl;
import com.mivarex.bsamagent.databinding.ItemRecommendBindingImpl;
import com.mivarex.bsamagent.databinding.ItemRecommendHeaderBindingImpl;
import com.mivarex.bsamagent.databinding.ItemSingleTitleBindingImpl;
import com.mivarex.bsamagent.databinding.ItemSmallPicBannerBindingImpl;
import com.mivarex.bsamagent.databinding.ItemSmallPicBindingImpl;
import com.mivarex.bsamagent.databinding.ItemUpdateRecommendHeaderBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutCouponAvailableItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutCouponExpiredItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutCouponListItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutCouponReceivedItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutCouponUsedItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutCustomModularBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutDialogPrivacyBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutExpiredGiftItemViewBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutGameSearchResultBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutGiftItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutGiftMineBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutHasSearchResultBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutHomeSearchBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutHorizontalBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutInstalledGameBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutIntgeralMenuItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemAllForumContentBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemCampaignListBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemConsumingRecorderListBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemConsumingRecorderListFootviewBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemCouponHeaderBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemFollowBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemHotCirclrBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemPopularGameBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemSearchRecordListBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutItemSearchResultListBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutLatelyGameContenItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutLatelyPayerGameItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutMenuMineItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutMineExpiredGiftItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutMineMygameIconBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutMineUsableGiftItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutMultipleSmallPictureBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutPopupVideoAutoBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutPopupVideoVolumeBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutSmallPicBannerBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemOffLineBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemOnLineBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutUpdateItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutUsableGiftItemViewBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutUseCouponGameItemBindingImpl;
import com.mivarex.bsamagent.databinding.LayoutUseCouponLineBindingImpl;
import com.mivarex.bsamagent.databinding.ListDoubleTitleCenterBindingImpl;
import com.mivarex.bsamagent.databinding.ListDoubleTitleLeftBindingImpl;
import com.mivarex.bsamagent.databinding.ListItemDownloadedItemBindingImpl;
import com.mivarex.bsamagent.databinding.MiddlePictureBannerBindingImpl;
import com.mivarex.bsamagent.databinding.PopConfirmStatementBindingImpl;
import com.mivarex.bsamagent.databinding.PostItemVideoBindingImpl;
import com.mivarex.bsamagent.databinding.PromotionItemIconLeftBindingImpl;
import com.mivarex.bsamagent.databinding.SearchResultPictureBindingImpl;
import com.mivarex.bsamagent.databinding.SearchResultTextItemBindingImpl;
import com.mivarex.bsamagent.databinding.SmallPictureBannerBindingImpl;
import com.mivarex.bsamagent.databinding.UsedCouponAppFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance answers every lookup; all its tables are static and are only read after their
 * static blocks fill them, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as "not one of these layouts", so giving any layout the value 0 would
   * make it unreachable even though it has a case label.
   */
  private static final int LAYOUT_ACTIVITYALLFORUM = 1;

  /**
   * Ids rise by one per layout in name order, so each helper's block of fifty stays contiguous and
   * the division in getDataBinder can find it.
   */
  private static final int LAYOUT_ACTIVITYAPPEDITOR = 2;

  private static final int LAYOUT_ACTIVITYAPPMAIN = 3;

  private static final int LAYOUT_ACTIVITYAPPSETTING = 4;

  private static final int LAYOUT_ACTIVITYBEATTEST = 5;

  private static final int LAYOUT_ACTIVITYCLASSIFYPAGE = 6;

  private static final int LAYOUT_ACTIVITYCONSUMINGRECORDER = 7;

  private static final int LAYOUT_ACTIVITYEDITORRELEATEDINFO = 8;

  private static final int LAYOUT_ACTIVITYFOLLOW = 9;

  private static final int LAYOUT_ACTIVITYFOLLOWEDPICK = 10;

  private static final int LAYOUT_ACTIVITYGAMELIST = 11;

  private static final int LAYOUT_ACTIVITYGAMEMANAGER = 12;

  private static final int LAYOUT_ACTIVITYGAMEPICK = 13;

  private static final int LAYOUT_ACTIVITYLATELYPLAYER = 14;

  private static final int LAYOUT_ACTIVITYLOTTERY = 15;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 16;

  private static final int LAYOUT_ACTIVITYMINECONTACT = 17;

  private static final int LAYOUT_ACTIVITYMINEGIFT = 18;

  private static final int LAYOUT_ACTIVITYMINESUBSCRIBE = 19;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 20;

  private static final int LAYOUT_ACTIVITYPARENTMODULE = 21;

  private static final int LAYOUT_ACTIVITYPERMISSION = 22;

  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGEMENT = 23;

  private static final int LAYOUT_ACTIVITYPRIVACY = 24;

  private static final int LAYOUT_ACTIVITYPRIVACYPROTOCOL = 25;

  private static final int LAYOUT_ACTIVITYPROIFLEMODIFY = 26;

  private static final int LAYOUT_ACTIVITYSEARCHGAME = 27;

  private static final int LAYOUT_ACTIVITYSTATEMENT = 28;

  private static final int LAYOUT_ACTIVITYUSECOUPONTOGAME = 29;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 30;

  private static final int LAYOUT_APPITEMSERACHLISTRECOMMEND = 31;

  private static final int LAYOUT_AVAILABLECOUPONAPPFRAGMENT = 32;

  private static final int LAYOUT_CUSTOMMODULARITEM = 33;

  private static final int LAYOUT_DIALOGNETWORKPOLICY = 34;

  private static final int LAYOUT_DIALOGRESERVETIP = 35;

  private static final int LAYOUT_DIALOGSELECTPIC = 36;

  private static final int LAYOUT_EXPIREDCOUPONAPPFRAGMENT = 37;

  private static final int LAYOUT_FRAGMENTAPPBENEFITS = 38;

  private static final int LAYOUT_FRAGMENTAPPDISCOVERY = 39;

  private static final int LAYOUT_FRAGMENTAPPHOME = 40;

  private static final int LAYOUT_FRAGMENTAPPMINE = 41;

  private static final int LAYOUT_FRAGMENTAPPRANK = 42;

  private static final int LAYOUT_FRAGMENTCAMPAIGNLIST = 43;

  private static final int LAYOUT_FRAGMENTCLASSIFYLIST = 44;

  private static final int LAYOUT_FRAGMENTCOMMENTMESSAGE = 45;

  private static final int LAYOUT_FRAGMENTCOUPONMANAGE = 46;

  private static final int LAYOUT_FRAGMENTDISCOVERLISTMODEL = 47;

  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGE = 48;

  private static final int LAYOUT_FRAGMENTGAMELIST = 49;

  /**
   * Id 50 is the top of the first block: (50 − 1) / 50 = 0, so internalGetViewDataBinding0 covers
   * ids 1 through 50.
   */
  private static final int LAYOUT_FRAGMENTGIFTMANAGE = 50;

  /**
   * 51 opens the second block, since (51 − 1) / 50 = 1 sends it to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTGUIDE = 51;

  private static final int LAYOUT_FRAGMENTNECESSARYINSTALL = 52;

  private static final int LAYOUT_FRAGMENTNOONLINESUBSCRIBE = 53;

  private static final int LAYOUT_FRAGMENTNOTIFYMESSAGE = 54;

  private static final int LAYOUT_FRAGMENTOFFLINESUBSCRIBE = 55;

  private static final int LAYOUT_FRAGMENTONLINESUBSCRIBE = 56;

  private static final int LAYOUT_FRAGMENTPARENTFLOORPAGE = 57;

  private static final int LAYOUT_FRAGMENTPRAISEMESSAGE = 58;

  private static final int LAYOUT_FRAGMENTRANKLIST = 59;

  private static final int LAYOUT_FRAGMENTSCREENAD = 60;

  private static final int LAYOUT_FRAGMENTUPDATEMANAGE = 61;

  private static final int LAYOUT_FRAGMENTUSABLEGIFT = 62;

  private static final int LAYOUT_FRAGMENTUSERCOMMENT = 63;

  private static final int LAYOUT_GAMEITEMBIGPICICONABOVEBANNER = 64;

  private static final int LAYOUT_GAMEITEMBIGPICPUREBANNER = 65;

  private static final int LAYOUT_GAMEITEMBIGPICTITLEABOVEBANNER = 66;

  private static final int LAYOUT_GAMEITEMFORUMPOST = 67;

  private static final int LAYOUT_GAMEITEMICONLEFT = 68;

  private static final int LAYOUT_GAMEITEMICONLEFTSIMPLE = 69;

  private static final int LAYOUT_GAMEITEMICONTOP = 70;

  private static final int LAYOUT_GAMEITEMICONTOPNOBTN = 71;

  private static final int LAYOUT_GAMEITEMLARGEPICBANNER = 72;

  private static final int LAYOUT_GAMEITEMMIDDLEPIC = 73;

  private static final int LAYOUT_GAMEITEMRANK = 74;

  private static final int LAYOUT_GAMEITEMTODAYREMD = 75;

  private static final int LAYOUT_GAMEITEMVIDEO = 76;

  private static final int LAYOUT_GAMESPACENEWGAMEITEM = 77;

  private static final int LAYOUT_GAMESPACESUBSCRIBEGAMEITEM = 78;

  private static final int LAYOUT_GAMESPACETENCENTGAMEITEM = 79;

  private static final int LAYOUT_GAMESPACETOPGAMEBANNERITEM = 80;

  private static final int LAYOUT_GAMESPACETOPGAMEGRIDITEM = 81;

  private static final int LAYOUT_GAMESPACEVIDEOPLAYERLAYOUT = 82;

  private static final int LAYOUT_ITEMBIGBANNERLIST = 83;

  private static final int LAYOUT_ITEMBIGPICBANNER = 84;

  private static final int LAYOUT_ITEMBIGPICRELATEDGAME = 85;

  private static final int LAYOUT_ITEMBIGPICWITHGAMELIST = 86;

  private static final int LAYOUT_ITEMCOMMENTMESSAGE = 87;

  private static final int LAYOUT_ITEMDOWNLOAD = 88;

  /**
   * Declared before ITEMDOWNLOADHEADER yet given 90, one above it. Only the numeric value matters
   * to the table and to the case labels, so the header maps to 89 and this layout to 90.
   */
  private static final int LAYOUT_ITEMDOWNLOADEDEMPTY = 90;

  /**
   * 89 sits between ITEMDOWNLOAD (88) and ITEMDOWNLOADEDEMPTY (90), so ids 88 to 90 stay
   * contiguous even though the declarations are out of numeric order.
   */
  private static final int LAYOUT_ITEMDOWNLOADHEADER = 89;

  private static final int LAYOUT_ITEMFOLLOWED = 91;

  private static final int LAYOUT_ITEMFOLLOWEDCIRCLE = 92;

  private static final int LAYOUT_ITEMGAMEPICK = 93;

  private static final int LAYOUT_ITEMGAMEPICKSEARCHTITLE = 94;

  private static final int LAYOUT_ITEMGUIDEPAGE3 = 95;

  private static final int LAYOUT_ITEMHOMEBANNER = 96;

  private static final int LAYOUT_ITEMMIDDLEPICBANNER = 97;

  private static final int LAYOUT_ITEMMULTIPLESMALLPICHORIZONTAL = 98;

  private static final int LAYOUT_ITEMMULTIPLESMALLPICVERTICAL = 99;

  /**
   * 100 closes the second block: (100 − 1) / 50 = 99 / 50 = 1.
   */
  private static final int LAYOUT_ITEMNARROWPICBANNER = 100;

  /**
   * 101 opens the third block, because (101 − 1) / 50 = 2 selects internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMNECESSARYINSTALLGAME = 101;

  private static final int LAYOUT_ITEMNOTIFYMESSAGE = 102;

  private static final int LAYOUT_ITEMPARENTMODULE = 103;

  private static final int LAYOUT_ITEMPARENTMODULECHILD = 104;

  private static final int LAYOUT_ITEMPARENTMODULETITLE = 105;

  private static final int LAYOUT_ITEMPICARTICLE = 106;

  private static final int LAYOUT_ITEMPRAISEMESSAGE = 107;

  private static final int LAYOUT_ITEMRECOMMEND = 108;

  private static final int LAYOUT_ITEMRECOMMENDHEADER = 109;

  private static final int LAYOUT_ITEMSINGLETITLE = 110;

  private static final int LAYOUT_ITEMSMALLPIC = 111;

  private static final int LAYOUT_ITEMSMALLPICBANNER = 112;

  private static final int LAYOUT_ITEMUPDATERECOMMENDHEADER = 113;

  private static final int LAYOUT_LAYOUTCOUPONAVAILABLEITEM = 114;

  private static final int LAYOUT_LAYOUTCOUPONEXPIREDITEM = 115;

  private static final int LAYOUT_LAYOUTCOUPONLISTITEM = 116;

  private static final int LAYOUT_LAYOUTCOUPONRECEIVEDITEM = 117;

  private static final int LAYOUT_LAYOUTCOUPONUSEDITEM = 118;

  private static final int LAYOUT_LAYOUTCUSTOMMODULAR = 119;

  private static final int LAYOUT_LAYOUTDIALOGPRIVACY = 120;

  private static final int LAYOUT_LAYOUTEXPIREDGIFTITEMVIEW = 121;

  private static final int LAYOUT_LAYOUTGAMESEARCHRESULT = 122;

  private static final int LAYOUT_LAYOUTGIFTITEM = 123;

  private static final int LAYOUT_LAYOUTGIFTMINE = 124;

  private static final int LAYOUT_LAYOUTHASSEARCHRESULT = 125;

  private static final int LAYOUT_LAYOUTHOMESEARCH = 126;

  private static final int LAYOUT_LAYOUTHORIZONTAL = 127;

  private static final int LAYOUT_LAYOUTINSTALLEDGAME = 128;

  private static final int LAYOUT_LAYOUTINTGERALMENUITEM = 129;

  private static final int LAYOUT_LAYOUTITEM = 130;

  private static final int LAYOUT_LAYOUTITEMALLFORUMCONTENT = 131;

  private static final int LAYOUT_LAYOUTITEMCAMPAIGNLIST = 132;

  private static final int LAYOUT_LAYOUTITEMCONSUMINGRECORDERLIST = 133;

  private static final int LAYOUT_LAYOUTITEMCONSUMINGRECORDERLISTFOOTVIEW = 134;

  private static final int LAYOUT_LAYOUTITEMCOUPONHEADER = 135;

  private static final int LAYOUT_LAYOUTITEMFOLLOW = 136;

  private static final int LAYOUT_LAYOUTITEMHOTCIRCLR = 137;

  private static final int LAYOUT_LAYOUTITEMPOPULARGAME = 138;

  private static final int LAYOUT_LAYOUTITEMSEARCHRECORDLIST = 139;

  private static final int LAYOUT_LAYOUTITEMSEARCHRESULTLIST = 140;

  private static final int LAYOUT_LAYOUTLATELYGAMECONTENITEM = 141;

  private static final int LAYOUT_LAYOUTLATELYPAYERGAMEITEM = 142;

  private static final int LAYOUT_LAYOUTMENUMINEITEM = 143;

  private static final int LAYOUT_LAYOUTMINEEXPIREDGIFTITEM = 144;

  private static final int LAYOUT_LAYOUTMINEMYGAMEICON = 145;

  private static final int LAYOUT_LAYOUTMINEUSABLEGIFTITEM = 146;

  private static final int LAYOUT_LAYOUTMULTIPLESMALLPICTURE = 147;

  private static final int LAYOUT_LAYOUTPOPUPVIDEOAUTO = 148;

  private static final int LAYOUT_LAYOUTPOPUPVIDEOVOLUME = 149;

  /**
   * 150 is the last id of the third block: 149 / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTSMALLPICBANNER = 150;

  /**
   * 151 opens the last block, because (151 − 1) / 50 = 3 selects internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTSUBSCRIBEITEM = 151;

  private static final int LAYOUT_LAYOUTSUBSCRIBEITEMOFFLINE = 152;

  private static final int LAYOUT_LAYOUTSUBSCRIBEITEMONLINE = 153;

  private static final int LAYOUT_LAYOUTUPDATEITEM = 154;

  private static final int LAYOUT_LAYOUTUSABLEGIFTITEMVIEW = 155;

  private static final int LAYOUT_LAYOUTUSECOUPONGAMEITEM = 156;

  private static final int LAYOUT_LAYOUTUSECOUPONLINE = 157;

  private static final int LAYOUT_LISTDOUBLETITLECENTER = 158;

  private static final int LAYOUT_LISTDOUBLETITLELEFT = 159;

  private static final int LAYOUT_LISTITEMDOWNLOADEDITEM = 160;

  private static final int LAYOUT_MIDDLEPICTUREBANNER = 161;

  private static final int LAYOUT_POPCONFIRMSTATEMENT = 162;

  private static final int LAYOUT_POSTITEMVIDEO = 163;

  private static final int LAYOUT_PROMOTIONITEMICONLEFT = 164;

  private static final int LAYOUT_SEARCHRESULTPICTURE = 165;

  private static final int LAYOUT_SEARCHRESULTTEXTITEM = 166;

  private static final int LAYOUT_SMALLPICTUREBANNER = 167;

  /**
   * 168 is the highest id. It equals the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and of
   * InnerLayoutIdLookup, and (168 − 1) / 50 = 3 keeps it in the last helper. An id of 201 would
   * give 200 / 50 = 4, for which getDataBinder has no case.
   */
  private static final int LAYOUT_USEDCOUPONAPPFRAGMENT = 168;

  /**
   * Keys are layout ids and values are internal ids. It is filled once in the static block below
   * when the class initializes, and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(168);

  static {
    // Each put pairs one layout id with its internal id. The same internal id must appear as a
    // case label in the helper its block points to, or a layout that passes this lookup would come
    // back as null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_forum, LAYOUT_ACTIVITYALLFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_editor, LAYOUT_ACTIVITYAPPEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_main, LAYOUT_ACTIVITYAPPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_setting, LAYOUT_ACTIVITYAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beat_test, LAYOUT_ACTIVITYBEATTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_page, LAYOUT_ACTIVITYCLASSIFYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consuming_recorder, LAYOUT_ACTIVITYCONSUMINGRECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_releated_info, LAYOUT_ACTIVITYEDITORRELEATEDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow, LAYOUT_ACTIVITYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_followed_pick, LAYOUT_ACTIVITYFOLLOWEDPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_list, LAYOUT_ACTIVITYGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_manager, LAYOUT_ACTIVITYGAMEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_pick, LAYOUT_ACTIVITYGAMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lately_player, LAYOUT_ACTIVITYLATELYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery, LAYOUT_ACTIVITYLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_contact, LAYOUT_ACTIVITYMINECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_gift, LAYOUT_ACTIVITYMINEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_subscribe, LAYOUT_ACTIVITYMINESUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parent_module, LAYOUT_ACTIVITYPARENTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_management, LAYOUT_ACTIVITYPERMISSIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_protocol, LAYOUT_ACTIVITYPRIVACYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proifle_modify, LAYOUT_ACTIVITYPROIFLEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_game, LAYOUT_ACTIVITYSEARCHGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statement, LAYOUT_ACTIVITYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_coupon_to_game, LAYOUT_ACTIVITYUSECOUPONTOGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_serach_list_recommend, LAYOUT_APPITEMSERACHLISTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.available_coupon_app_fragment, LAYOUT_AVAILABLECOUPONAPPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_modular_item, LAYOUT_CUSTOMMODULARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_network_policy, LAYOUT_DIALOGNETWORKPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reserve_tip, LAYOUT_DIALOGRESERVETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_pic, LAYOUT_DIALOGSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expired_coupon_app_fragment, LAYOUT_EXPIREDCOUPONAPPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_benefits, LAYOUT_FRAGMENTAPPBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_discovery, LAYOUT_FRAGMENTAPPDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_home, LAYOUT_FRAGMENTAPPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_mine, LAYOUT_FRAGMENTAPPMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_rank, LAYOUT_FRAGMENTAPPRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_list, LAYOUT_FRAGMENTCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_list, LAYOUT_FRAGMENTCLASSIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_message, LAYOUT_FRAGMENTCOMMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_manage, LAYOUT_FRAGMENTCOUPONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_list_model, LAYOUT_FRAGMENTDISCOVERLISTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_manage, LAYOUT_FRAGMENTDOWNLOADMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_list, LAYOUT_FRAGMENTGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_manage, LAYOUT_FRAGMENTGIFTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_necessary_install, LAYOUT_FRAGMENTNECESSARYINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_online_subscribe, LAYOUT_FRAGMENTNOONLINESUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notify_message, LAYOUT_FRAGMENTNOTIFYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_subscribe, LAYOUT_FRAGMENTOFFLINESUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_subscribe, LAYOUT_FRAGMENTONLINESUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_floor_page, LAYOUT_FRAGMENTPARENTFLOORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_praise_message, LAYOUT_FRAGMENTPRAISEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_list, LAYOUT_FRAGMENTRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_ad, LAYOUT_FRAGMENTSCREENAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_manage, LAYOUT_FRAGMENTUPDATEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usable_gift, LAYOUT_FRAGMENTUSABLEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_comment, LAYOUT_FRAGMENTUSERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_big_pic_icon_above_banner, LAYOUT_GAMEITEMBIGPICICONABOVEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_big_pic_pure_banner, LAYOUT_GAMEITEMBIGPICPUREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_big_pic_title_above_banner, LAYOUT_GAMEITEMBIGPICTITLEABOVEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_forum_post, LAYOUT_GAMEITEMFORUMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_icon_left, LAYOUT_GAMEITEMICONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_icon_left_simple, LAYOUT_GAMEITEMICONLEFTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_icon_top, LAYOUT_GAMEITEMICONTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_icon_top_no_btn, LAYOUT_GAMEITEMICONTOPNOBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_large_pic_banner, LAYOUT_GAMEITEMLARGEPICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_middle_pic, LAYOUT_GAMEITEMMIDDLEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_rank, LAYOUT_GAMEITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_today_remd, LAYOUT_GAMEITEMTODAYREMD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_video, LAYOUT_GAMEITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_new_game_item, LAYOUT_GAMESPACENEWGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_subscribe_game_item, LAYOUT_GAMESPACESUBSCRIBEGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_tencent_game_item, LAYOUT_GAMESPACETENCENTGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_top_game_banner_item, LAYOUT_GAMESPACETOPGAMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_top_game_grid_item, LAYOUT_GAMESPACETOPGAMEGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_video_player_layout, LAYOUT_GAMESPACEVIDEOPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_banner_list, LAYOUT_ITEMBIGBANNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_pic_banner, LAYOUT_ITEMBIGPICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_pic_related_game, LAYOUT_ITEMBIGPICRELATEDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_pic_with_game_list, LAYOUT_ITEMBIGPICWITHGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_message, LAYOUT_ITEMCOMMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    // item_download_header is paired with 89 and item_downloaded_empty on the next line with 90,
    // which follows the constant values rather than their declaration order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_header, LAYOUT_ITEMDOWNLOADHEADER);
    // Paired with 90, so getDataBinder sends it to bucket (90 − 1) / 50 = 1, where the case label
    // for ITEMDOWNLOADEDEMPTY matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloaded_empty, LAYOUT_ITEMDOWNLOADEDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_followed, LAYOUT_ITEMFOLLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_followed_circle, LAYOUT_ITEMFOLLOWEDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_pick, LAYOUT_ITEMGAMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_pick_search_title, LAYOUT_ITEMGAMEPICKSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_page_3, LAYOUT_ITEMGUIDEPAGE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_middle_pic_banner, LAYOUT_ITEMMIDDLEPICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_small_pic_horizontal, LAYOUT_ITEMMULTIPLESMALLPICHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_small_pic_vertical, LAYOUT_ITEMMULTIPLESMALLPICVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_narrow_pic_banner, LAYOUT_ITEMNARROWPICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_necessary_install_game, LAYOUT_ITEMNECESSARYINSTALLGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_message, LAYOUT_ITEMNOTIFYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parent_module, LAYOUT_ITEMPARENTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parent_module_child, LAYOUT_ITEMPARENTMODULECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parent_module_title, LAYOUT_ITEMPARENTMODULETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_article, LAYOUT_ITEMPICARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_praise_message, LAYOUT_ITEMPRAISEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_header, LAYOUT_ITEMRECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_title, LAYOUT_ITEMSINGLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_pic, LAYOUT_ITEMSMALLPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_pic_banner, LAYOUT_ITEMSMALLPICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_recommend_header, LAYOUT_ITEMUPDATERECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_available_item, LAYOUT_LAYOUTCOUPONAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_expired_item, LAYOUT_LAYOUTCOUPONEXPIREDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_list_item, LAYOUT_LAYOUTCOUPONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_received_item, LAYOUT_LAYOUTCOUPONRECEIVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_used_item, LAYOUT_LAYOUTCOUPONUSEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_modular, LAYOUT_LAYOUTCUSTOMMODULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_privacy, LAYOUT_LAYOUTDIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expired_gift_item_view, LAYOUT_LAYOUTEXPIREDGIFTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_search_result, LAYOUT_LAYOUTGAMESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_item, LAYOUT_LAYOUTGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_mine, LAYOUT_LAYOUTGIFTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_has_search_result, LAYOUT_LAYOUTHASSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_search, LAYOUT_LAYOUTHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_horizontal, LAYOUT_LAYOUTHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_installed_game, LAYOUT_LAYOUTINSTALLEDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_intgeral_menu_item, LAYOUT_LAYOUTINTGERALMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item, LAYOUT_LAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_all_forum_content, LAYOUT_LAYOUTITEMALLFORUMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_campaign_list, LAYOUT_LAYOUTITEMCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_consuming_recorder_list, LAYOUT_LAYOUTITEMCONSUMINGRECORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_consuming_recorder_list_footview, LAYOUT_LAYOUTITEMCONSUMINGRECORDERLISTFOOTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_coupon_header, LAYOUT_LAYOUTITEMCOUPONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_follow, LAYOUT_LAYOUTITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_hot_circlr, LAYOUT_LAYOUTITEMHOTCIRCLR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_popular_game, LAYOUT_LAYOUTITEMPOPULARGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_search_record_list, LAYOUT_LAYOUTITEMSEARCHRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_search_result_list, LAYOUT_LAYOUTITEMSEARCHRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lately_game_conten_item, LAYOUT_LAYOUTLATELYGAMECONTENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lately_payer_game_item, LAYOUT_LAYOUTLATELYPAYERGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_mine_item, LAYOUT_LAYOUTMENUMINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_expired_gift_item, LAYOUT_LAYOUTMINEEXPIREDGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_mygame_icon, LAYOUT_LAYOUTMINEMYGAMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_usable_gift_item, LAYOUT_LAYOUTMINEUSABLEGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multiple_small_picture, LAYOUT_LAYOUTMULTIPLESMALLPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_video_auto, LAYOUT_LAYOUTPOPUPVIDEOAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_video_volume, LAYOUT_LAYOUTPOPUPVIDEOVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_small_pic_banner, LAYOUT_LAYOUTSMALLPICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_item, LAYOUT_LAYOUTSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_item_off_line, LAYOUT_LAYOUTSUBSCRIBEITEMOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_item_on_line, LAYOUT_LAYOUTSUBSCRIBEITEMONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_item, LAYOUT_LAYOUTUPDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_usable_gift_item_view, LAYOUT_LAYOUTUSABLEGIFTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_use_coupon_game_item, LAYOUT_LAYOUTUSECOUPONGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_use_coupon_line, LAYOUT_LAYOUTUSECOUPONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_double_title_center, LAYOUT_LISTDOUBLETITLECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_double_title_left, LAYOUT_LISTDOUBLETITLELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_downloaded_item, LAYOUT_LISTITEMDOWNLOADEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.middle_picture_banner, LAYOUT_MIDDLEPICTUREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_confirm_statement, LAYOUT_POPCONFIRMSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_video, LAYOUT_POSTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_item_icon_left, LAYOUT_PROMOTIONITEMICONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_picture, LAYOUT_SEARCHRESULTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_text_item, LAYOUT_SEARCHRESULTTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_picture_banner, LAYOUT_SMALLPICTUREBANNER);
    // The last of 168 puts. A layout id that is not put here reads back as 0 from get, and
    // getDataBinder then returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.used_coupon_app_fragment, LAYOUT_USEDCOUPONAPPFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50, the range getDataBinder sends when (internalId − 1) / 50 is 0.
   * Each case accepts exactly one tag string, the layout name written as layout/<name>_0. It
   * builds that layout's binding from component and view, and throws IllegalArgumentException for
   * any other tag. The tag has already been checked as non-null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 1, the lowest: (1 − 1) / 50 = 0 routes it here. The view's tag must be exactly
      // layout/activity_all_forum_0, or the throw below runs instead of a null return.
      case  LAYOUT_ACTIVITYALLFORUM: {
        // equals is called on the literal, so a tag that is not a String, or a String with a
        // different suffix, counts as a mismatch and reaches the throw instead of failing on a
        // cast.
        if ("layout/activity_all_forum_0".equals(tag)) {
          // Built from the component and root view that getDataBinder passed through. Nothing is
          // cached here, so each matching call returns a new instance.
          return new ActivityAllForumBindingImpl(component, view);
        }
        // A wrong tag is reported instead of returning null, and the message includes the tag that
        // was received so the mismatch can be traced to the inflated view.
        throw new IllegalArgumentException("The tag for activity_all_forum is invalid. Received: " + tag);
      }
      // Id 2: (2 − 1) / 50 = 0 selects this helper. Only the tag layout/activity_app_editor_0 is
      // accepted; any other value throws.
      case  LAYOUT_ACTIVITYAPPEDITOR: {
        if ("layout/activity_app_editor_0".equals(tag)) {
          return new ActivityAppEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_editor is invalid. Received: " + tag);
      }
      // Id 3, bucket (3 − 1) / 50 = 0. The tag string must match the key stored for
      // activity_app_main in InnerLayoutIdLookup, character for character.
      case  LAYOUT_ACTIVITYAPPMAIN: {
        if ("layout/activity_app_main_0".equals(tag)) {
          return new ActivityAppMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_main is invalid. Received: " + tag);
      }
      // Id 4: integer division (4 − 1) / 50 gives 0, so the call lands here. A view tagged with
      // anything but layout/activity_app_setting_0 throws.
      case  LAYOUT_ACTIVITYAPPSETTING: {
        if ("layout/activity_app_setting_0".equals(tag)) {
          return new ActivityAppSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_setting is invalid. Received: " + tag);
      }
      // Id 5, bucket 0 from 4 / 50. This point is reached only after getDataBinder has checked
      // that the tag is non-null, so the equals test never sees null.
      case  LAYOUT_ACTIVITYBEATTEST: {
        if ("layout/activity_beat_test_0".equals(tag)) {
          return new ActivityBeatTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beat_test is invalid. Received: " + tag);
      }
      // Id 6: 5 / 50 = 0. Each case returns or throws, so no case falls through to the next label
      // even though none has a break.
      case  LAYOUT_ACTIVITYCLASSIFYPAGE: {
        if ("layout/activity_classify_page_0".equals(tag)) {
          return new ActivityClassifyPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_classify_page is invalid. Received: " + tag);
      }
      // Id 7, from 6 / 50 = 0. If this layout were renumbered past 50, its case would have to move
      // to the next helper, because getDataBinder picks the helper from the internal id alone.
      case  LAYOUT_ACTIVITYCONSUMINGRECORDER: {
        if ("layout/activity_consuming_recorder_0".equals(tag)) {
          return new ActivityConsumingRecorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consuming_recorder is invalid. Received: " + tag);
      }
      // Id 8, bucket 0 from 7 / 50. String.equals makes the comparison exact in case and in every
      // character, with no trimming or prefix matching.
      case  LAYOUT_ACTIVITYEDITORRELEATEDINFO: {
        if ("layout/activity_editor_releated_info_0".equals(tag)) {
          return new ActivityEditorReleatedInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_editor_releated_info is invalid. Received: " + tag);
      }
      // Id 9: 8 / 50 = 0. activity_follow and activity_followed_pick have separate full tags, and
      // the exact equals keeps a view of one from being taken for the other.
      case  LAYOUT_ACTIVITYFOLLOW: {
        if ("layout/activity_follow_0".equals(tag)) {
          return new ActivityFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow is invalid. Received: " + tag);
      }
      // Id 10: 9 / 50 = 0. Tag layout/activity_followed_pick_0 is required; otherwise
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYFOLLOWEDPICK: {
        if ("layout/activity_followed_pick_0".equals(tag)) {
          return new ActivityFollowedPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_followed_pick is invalid. Received: " + tag);
      }
      // Id 11, (11 − 1) / 50 = 0. It is told apart from fragment_game_list, internal id 49 in the
      // same helper, by both its internal id and its tag prefix.
      case  LAYOUT_ACTIVITYGAMELIST: {
        if ("layout/activity_game_list_0".equals(tag)) {
          return new ActivityGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_list is invalid. Received: " + tag);
      }
      // Id 12: 11 / 50 = 0. A matching tag yields a new ActivityGameManagerBindingImpl; a
      // mismatched one throws.
      case  LAYOUT_ACTIVITYGAMEMANAGER: {
        if ("layout/activity_game_manager_0".equals(tag)) {
          return new ActivityGameManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_manager is invalid. Received: " + tag);
      }
      // Id 13: 12 / 50 = 0, so bucket 0 in getDataBinder reaches this label.
      case  LAYOUT_ACTIVITYGAMEPICK: {
        if ("layout/activity_game_pick_0".equals(tag)) {
          return new ActivityGamePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_pick is invalid. Received: " + tag);
      }
      // Id 14: 13 / 50 = 0. The binding receives the component exactly as it was passed to
      // getDataBinder, with no substitution.
      case  LAYOUT_ACTIVITYLATELYPLAYER: {
        if ("layout/activity_lately_player_0".equals(tag)) {
          return new ActivityLatelyPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lately_player is invalid. Received: " + tag);
      }
      // Id 15: 14 / 50 = 0. Same rule as the cases above: the exact _0 tag, or an exception.
      case  LAYOUT_ACTIVITYLOTTERY: {
        if ("layout/activity_lottery_0".equals(tag)) {
          return new ActivityLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery is invalid. Received: " + tag);
      }
      // Id 16: 15 / 50 = 0. A view with the right layout id but a stale or hand-set tag fails the
      // check below.
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      // Id 17: 16 / 50 = 0. The layout id for activity_mine_contact is paired with 17 in the
      // static block, which is the only way a call reaches this label.
      case  LAYOUT_ACTIVITYMINECONTACT: {
        if ("layout/activity_mine_contact_0".equals(tag)) {
          return new ActivityMineContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_contact is invalid. Received: " + tag);
      }
      // Id 18: 17 / 50 = 0. The tag must end in _0; a view of this layout tagged with any other
      // suffix throws.
      case  LAYOUT_ACTIVITYMINEGIFT: {
        if ("layout/activity_mine_gift_0".equals(tag)) {
          return new ActivityMineGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_gift is invalid. Received: " + tag);
      }
      // Id 19: 18 / 50 = 0. The only accepted tag is layout/activity_mine_subscribe_0.
      case  LAYOUT_ACTIVITYMINESUBSCRIBE: {
        if ("layout/activity_mine_subscribe_0".equals(tag)) {
          return new ActivityMineSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_subscribe is invalid. Received: " + tag);
      }
      // Id 20: 19 / 50 = 0. The method's return type is ViewDataBinding, so the concrete class is
      // not visible in the caller's static type.
      case  LAYOUT_ACTIVITYMYCOUPON: {
        if ("layout/activity_my_coupon_0".equals(tag)) {
          return new ActivityMyCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
      }
      // Id 21: 20 / 50 = 0. This is activity_parent_module, which is kept apart from
      // item_parent_module (103, bucket 2) by both id and tag.
      case  LAYOUT_ACTIVITYPARENTMODULE: {
        if ("layout/activity_parent_module_0".equals(tag)) {
          return new ActivityParentModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parent_module is invalid. Received: " + tag);
      }
      // Id 22: 21 / 50 = 0. activity_permission and activity_permission_management are told apart
      // by their full tags, not by the order of the cases.
      case  LAYOUT_ACTIVITYPERMISSION: {
        if ("layout/activity_permission_0".equals(tag)) {
          return new ActivityPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
      }
      // Id 23: 22 / 50 = 0. The order of cases in a switch does not affect matching, because each
      // label is one exact int value.
      case  LAYOUT_ACTIVITYPERMISSIONMANAGEMENT: {
        if ("layout/activity_permission_management_0".equals(tag)) {
          return new ActivityPermissionManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_management is invalid. Received: " + tag);
      }
      // Id 24: 23 / 50 = 0. The tag must be layout/activity_privacy_0 or the call throws.
      case  LAYOUT_ACTIVITYPRIVACY: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      // Id 25: 24 / 50 = 0, the middle of this helper's range of fifty ids.
      case  LAYOUT_ACTIVITYPRIVACYPROTOCOL: {
        if ("layout/activity_privacy_protocol_0".equals(tag)) {
          return new ActivityPrivacyProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_protocol is invalid. Received: " + tag);
      }
      // Id 26: 25 / 50 = 0 by integer division. The tag keeps the layout name's spelling exactly
      // as declared.
      case  LAYOUT_ACTIVITYPROIFLEMODIFY: {
        if ("layout/activity_proifle_modify_0".equals(tag)) {
          return new ActivityProifleModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proifle_modify is invalid. Received: " + tag);
      }
      // Id 27: 26 / 50 = 0. The binding is created only after the exact tag check passes.
      case  LAYOUT_ACTIVITYSEARCHGAME: {
        if ("layout/activity_search_game_0".equals(tag)) {
          return new ActivitySearchGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_game is invalid. Received: " + tag);
      }
      // Id 28: 27 / 50 = 0. Tag layout/activity_statement_0 or an exception.
      case  LAYOUT_ACTIVITYSTATEMENT: {
        if ("layout/activity_statement_0".equals(tag)) {
          return new ActivityStatementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_statement is invalid. Received: " + tag);
      }
      // Id 29: 28 / 50 = 0. The accepted tag must equal the InnerLayoutIdLookup key for the same
      // layout, so that getLayoutId and this case agree.
      case  LAYOUT_ACTIVITYUSECOUPONTOGAME: {
        if ("layout/activity_use_coupon_to_game_0".equals(tag)) {
          return new ActivityUseCouponToGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_coupon_to_game is invalid. Received: " + tag);
      }
      // Id 30: 29 / 50 = 0. This is the last of the activity_ layouts, which take ids 1 to 30.
      case  LAYOUT_ACTIVITYUSERPROFILE: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new ActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      // Id 31: 30 / 50 = 0. The tag and the binding class both follow the layout name exactly as
      // it stands.
      case  LAYOUT_APPITEMSERACHLISTRECOMMEND: {
        if ("layout/app_item_serach_list_recommend_0".equals(tag)) {
          return new AppItemSerachListRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_item_serach_list_recommend is invalid. Received: " + tag);
      }
      // Id 32: 31 / 50 = 0. An exact tag match is required before the binding is constructed.
      case  LAYOUT_AVAILABLECOUPONAPPFRAGMENT: {
        if ("layout/available_coupon_app_fragment_0".equals(tag)) {
          return new AvailableCouponAppFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for available_coupon_app_fragment is invalid. Received: " + tag);
      }
      // Id 33: 32 / 50 = 0. custom_modular_item is kept apart from layout_custom_modular, id 119
      // in bucket 2.
      case  LAYOUT_CUSTOMMODULARITEM: {
        if ("layout/custom_modular_item_0".equals(tag)) {
          return new CustomModularItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_modular_item is invalid. Received: " + tag);
      }
      // Id 34: 33 / 50 = 0. This is the first of three dialog_ layouts, ids 34 to 36.
      case  LAYOUT_DIALOGNETWORKPOLICY: {
        if ("layout/dialog_network_policy_0".equals(tag)) {
          return new DialogNetworkPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_network_policy is invalid. Received: " + tag);
      }
      // Id 35: 34 / 50 = 0. Same tag-or-throw rule as the cases above.
      case  LAYOUT_DIALOGRESERVETIP: {
        if ("layout/dialog_reserve_tip_0".equals(tag)) {
          return new DialogReserveTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve_tip is invalid. Received: " + tag);
      }
      // Id 36: 35 / 50 = 0, the last dialog_ layout.
      case  LAYOUT_DIALOGSELECTPIC: {
        if ("layout/dialog_select_pic_0".equals(tag)) {
          return new DialogSelectPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_pic is invalid. Received: " + tag);
      }
      // Id 37: 36 / 50 = 0. Its sibling layouts available_coupon_app_fragment (32) and
      // used_coupon_app_fragment (168) live in other parts of the table.
      case  LAYOUT_EXPIREDCOUPONAPPFRAGMENT: {
        if ("layout/expired_coupon_app_fragment_0".equals(tag)) {
          return new ExpiredCouponAppFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expired_coupon_app_fragment is invalid. Received: " + tag);
      }
      // Id 38: 37 / 50 = 0. The fragment_ layouts start here and run to id 63, across the first
      // and second helpers.
      case  LAYOUT_FRAGMENTAPPBENEFITS: {
        if ("layout/fragment_app_benefits_0".equals(tag)) {
          return new FragmentAppBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_benefits is invalid. Received: " + tag);
      }
      // Id 39: 38 / 50 = 0. The tag must be exactly layout/fragment_app_discovery_0.
      case  LAYOUT_FRAGMENTAPPDISCOVERY: {
        if ("layout/fragment_app_discovery_0".equals(tag)) {
          return new FragmentAppDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_discovery is invalid. Received: " + tag);
      }
      // Id 40: 39 / 50 = 0. A mismatched tag throws here instead of falling back to another case.
      case  LAYOUT_FRAGMENTAPPHOME: {
        if ("layout/fragment_app_home_0".equals(tag)) {
          return new FragmentAppHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_home is invalid. Received: " + tag);
      }
      // Id 41: 40 / 50 = 0. A new binding is returned on each matching call.
      case  LAYOUT_FRAGMENTAPPMINE: {
        if ("layout/fragment_app_mine_0".equals(tag)) {
          return new FragmentAppMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_mine is invalid. Received: " + tag);
      }
      // Id 42: 41 / 50 = 0. It is kept apart from fragment_rank_list (59) and game_item_rank (74)
      // by exact ids.
      case  LAYOUT_FRAGMENTAPPRANK: {
        if ("layout/fragment_app_rank_0".equals(tag)) {
          return new FragmentAppRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_rank is invalid. Received: " + tag);
      }
      // Id 43: 42 / 50 = 0. Exact tag required.
      case  LAYOUT_FRAGMENTCAMPAIGNLIST: {
        if ("layout/fragment_campaign_list_0".equals(tag)) {
          return new FragmentCampaignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_list is invalid. Received: " + tag);
      }
      // Id 44: 43 / 50 = 0. The tag must be layout/fragment_classify_list_0.
      case  LAYOUT_FRAGMENTCLASSIFYLIST: {
        if ("layout/fragment_classify_list_0".equals(tag)) {
          return new FragmentClassifyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify_list is invalid. Received: " + tag);
      }
      // Id 45: 44 / 50 = 0. It is kept apart from item_comment_message (87) in the next helper.
      case  LAYOUT_FRAGMENTCOMMENTMESSAGE: {
        if ("layout/fragment_comment_message_0".equals(tag)) {
          return new FragmentCommentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_message is invalid. Received: " + tag);
      }
      // Id 46: 45 / 50 = 0. The tag must match exactly or the call throws.
      case  LAYOUT_FRAGMENTCOUPONMANAGE: {
        if ("layout/fragment_coupon_manage_0".equals(tag)) {
          return new FragmentCouponManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_manage is invalid. Received: " + tag);
      }
      // Id 47: 46 / 50 = 0. Same contract as the neighbouring cases.
      case  LAYOUT_FRAGMENTDISCOVERLISTMODEL: {
        if ("layout/fragment_discover_list_model_0".equals(tag)) {
          return new FragmentDiscoverListModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_list_model is invalid. Received: " + tag);
      }
      // Id 48: 47 / 50 = 0. The tag must be layout/fragment_download_manage_0.
      case  LAYOUT_FRAGMENTDOWNLOADMANAGE: {
        if ("layout/fragment_download_manage_0".equals(tag)) {
          return new FragmentDownloadManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_manage is invalid. Received: " + tag);
      }
      // Id 49: 48 / 50 = 0. Compare activity_game_list, id 11: the two share a name stem but have
      // different ids and tags.
      case  LAYOUT_FRAGMENTGAMELIST: {
        if ("layout/fragment_game_list_0".equals(tag)) {
          return new FragmentGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_list is invalid. Received: " + tag);
      }
      // Id 50: (50 − 1) / 50 = 0, the last id this helper accepts. Id 51 gives 1 and goes to
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTGIFTMANAGE: {
        if ("layout/fragment_gift_manage_0".equals(tag)) {
          return new FragmentGiftManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_manage is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 1 to 50. getDataBinder never sends one here, so in
    // practice each call returns from a case or throws.
    return null;
  }

  /**
   * Same scheme for internal ids 51 to 100, reached when (internalId − 1) / 50 is 1. For example,
   * id 88 gives 87 / 50 = 1. Every case requires the exact layout/<name>_0 tag and throws
   * IllegalArgumentException otherwise.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51: (51 − 1) / 50 = 1, the first id of this helper. The tag must be
      // layout/fragment_guide_0.
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      // Id 52: 51 / 50 = 1. Tag match, or an exception carrying the received value.
      case  LAYOUT_FRAGMENTNECESSARYINSTALL: {
        if ("layout/fragment_necessary_install_0".equals(tag)) {
          return new FragmentNecessaryInstallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_necessary_install is invalid. Received: " + tag);
      }
      // Id 53: 52 / 50 = 1. no_online, offline and online subscribe are three separate tags and
      // ids: 53, 55 and 56.
      case  LAYOUT_FRAGMENTNOONLINESUBSCRIBE: {
        if ("layout/fragment_no_online_subscribe_0".equals(tag)) {
          return new FragmentNoOnlineSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_online_subscribe is invalid. Received: " + tag);
      }
      // Id 54: 53 / 50 = 1. It is kept apart from item_notify_message, id 102 in the third helper.
      case  LAYOUT_FRAGMENTNOTIFYMESSAGE: {
        if ("layout/fragment_notify_message_0".equals(tag)) {
          return new FragmentNotifyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notify_message is invalid. Received: " + tag);
      }
      // Id 55: 54 / 50 = 1. The tag must be exactly layout/fragment_offline_subscribe_0.
      case  LAYOUT_FRAGMENTOFFLINESUBSCRIBE: {
        if ("layout/fragment_offline_subscribe_0".equals(tag)) {
          return new FragmentOfflineSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_subscribe is invalid. Received: " + tag);
      }
      // Id 56: 55 / 50 = 1. The full tag keeps it apart from fragment_no_online_subscribe, which
      // contains the same word.
      case  LAYOUT_FRAGMENTONLINESUBSCRIBE: {
        if ("layout/fragment_online_subscribe_0".equals(tag)) {
          return new FragmentOnlineSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_subscribe is invalid. Received: " + tag);
      }
      // Id 57: 56 / 50 = 1. The exact tag is required before construction.
      case  LAYOUT_FRAGMENTPARENTFLOORPAGE: {
        if ("layout/fragment_parent_floor_page_0".equals(tag)) {
          return new FragmentParentFloorPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parent_floor_page is invalid. Received: " + tag);
      }
      // Id 58: 57 / 50 = 1. Its item counterpart item_praise_message is id 107.
      case  LAYOUT_FRAGMENTPRAISEMESSAGE: {
        if ("layout/fragment_praise_message_0".equals(tag)) {
          return new FragmentPraiseMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_praise_message is invalid. Received: " + tag);
      }
      // Id 59: 58 / 50 = 1. The tag must be layout/fragment_rank_list_0.
      case  LAYOUT_FRAGMENTRANKLIST: {
        if ("layout/fragment_rank_list_0".equals(tag)) {
          return new FragmentRankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
      }
      // Id 60: 59 / 50 = 1. A mismatched tag throws rather than returning null.
      case  LAYOUT_FRAGMENTSCREENAD: {
        if ("layout/fragment_screen_ad_0".equals(tag)) {
          return new FragmentScreenAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_screen_ad is invalid. Received: " + tag);
      }
      // Id 61: 60 / 50 = 1. A new binding is returned on each matching call.
      case  LAYOUT_FRAGMENTUPDATEMANAGE: {
        if ("layout/fragment_update_manage_0".equals(tag)) {
          return new FragmentUpdateManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_manage is invalid. Received: " + tag);
      }
      // Id 62: 61 / 50 = 1. It is kept apart from layout_usable_gift_item_view (155) and
      // layout_mine_usable_gift_item (146).
      case  LAYOUT_FRAGMENTUSABLEGIFT: {
        if ("layout/fragment_usable_gift_0".equals(tag)) {
          return new FragmentUsableGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usable_gift is invalid. Received: " + tag);
      }
      // Id 63: 62 / 50 = 1. This is the last fragment_ layout.
      case  LAYOUT_FRAGMENTUSERCOMMENT: {
        if ("layout/fragment_user_comment_0".equals(tag)) {
          return new FragmentUserCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_comment is invalid. Received: " + tag);
      }
      // Id 64: 63 / 50 = 1. The game_item_ layouts start here and run through id 76.
      case  LAYOUT_GAMEITEMBIGPICICONABOVEBANNER: {
        if ("layout/game_item_big_pic_icon_above_banner_0".equals(tag)) {
          return new GameItemBigPicIconAboveBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_big_pic_icon_above_banner is invalid. Received: " + tag);
      }
      // Id 65: 64 / 50 = 1. The tag must be exactly layout/game_item_big_pic_pure_banner_0.
      case  LAYOUT_GAMEITEMBIGPICPUREBANNER: {
        if ("layout/game_item_big_pic_pure_banner_0".equals(tag)) {
          return new GameItemBigPicPureBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_big_pic_pure_banner is invalid. Received: " + tag);
      }
      // Id 66: 65 / 50 = 1. The three big_pic banners (64 to 66) differ only in the middle of
      // their tags, and exact equals still separates them.
      case  LAYOUT_GAMEITEMBIGPICTITLEABOVEBANNER: {
        if ("layout/game_item_big_pic_title_above_banner_0".equals(tag)) {
          return new GameItemBigPicTitleAboveBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_big_pic_title_above_banner is invalid. Received: " + tag);
      }
      // Id 67: 66 / 50 = 1. Tag match or an exception.
      case  LAYOUT_GAMEITEMFORUMPOST: {
        if ("layout/game_item_forum_post_0".equals(tag)) {
          return new GameItemForumPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_forum_post is invalid. Received: " + tag);
      }
      // Id 68: 67 / 50 = 1. game_item_icon_left and game_item_icon_left_simple (69) are separate;
      // one tag being a prefix of the other does not matter with equals.
      case  LAYOUT_GAMEITEMICONLEFT: {
        if ("layout/game_item_icon_left_0".equals(tag)) {
          return new GameItemIconLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_icon_left is invalid. Received: " + tag);
      }
      // Id 69: 68 / 50 = 1. The tag must be layout/game_item_icon_left_simple_0.
      case  LAYOUT_GAMEITEMICONLEFTSIMPLE: {
        if ("layout/game_item_icon_left_simple_0".equals(tag)) {
          return new GameItemIconLeftSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_icon_left_simple is invalid. Received: " + tag);
      }
      // Id 70: 69 / 50 = 1. As with 68 and 69, the _no_btn variant at 71 has its own full tag.
      case  LAYOUT_GAMEITEMICONTOP: {
        if ("layout/game_item_icon_top_0".equals(tag)) {
          return new GameItemIconTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_icon_top is invalid. Received: " + tag);
      }
      // Id 71: 70 / 50 = 1. The exact tag is required.
      case  LAYOUT_GAMEITEMICONTOPNOBTN: {
        if ("layout/game_item_icon_top_no_btn_0".equals(tag)) {
          return new GameItemIconTopNoBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_icon_top_no_btn is invalid. Received: " + tag);
      }
      // Id 72: 71 / 50 = 1. The tag must be layout/game_item_large_pic_banner_0.
      case  LAYOUT_GAMEITEMLARGEPICBANNER: {
        if ("layout/game_item_large_pic_banner_0".equals(tag)) {
          return new GameItemLargePicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_large_pic_banner is invalid. Received: " + tag);
      }
      // Id 73: 72 / 50 = 1. It is kept apart from item_middle_pic_banner (97) and
      // middle_picture_banner (161).
      case  LAYOUT_GAMEITEMMIDDLEPIC: {
        if ("layout/game_item_middle_pic_0".equals(tag)) {
          return new GameItemMiddlePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_middle_pic is invalid. Received: " + tag);
      }
      // Id 74: 73 / 50 = 1. The tag must match exactly or the call throws.
      case  LAYOUT_GAMEITEMRANK: {
        if ("layout/game_item_rank_0".equals(tag)) {
          return new GameItemRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_rank is invalid. Received: " + tag);
      }
      // Id 75: 74 / 50 = 1. The tag keeps the layout's name exactly as declared.
      case  LAYOUT_GAMEITEMTODAYREMD: {
        if ("layout/game_item_today_remd_0".equals(tag)) {
          return new GameItemTodayRemdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_today_remd is invalid. Received: " + tag);
      }
      // Id 76: 75 / 50 = 1. This is the last game_item_ layout; post_item_video (163) is a
      // separate tag.
      case  LAYOUT_GAMEITEMVIDEO: {
        if ("layout/game_item_video_0".equals(tag)) {
          return new GameItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item_video is invalid. Received: " + tag);
      }
      // Id 77: 76 / 50 = 1. The game_space_ layouts take ids 77 to 82.
      case  LAYOUT_GAMESPACENEWGAMEITEM: {
        if ("layout/game_space_new_game_item_0".equals(tag)) {
          return new GameSpaceNewGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_space_new_game_item is invalid. Received: " + tag);
      }
      // Id 78: 77 / 50 = 1. The tag must be layout/game_space_subscribe_game_item_0.
      case  LAYOUT_GAMESPACESUBSCRIBEGAMEITEM: {
        if ("layout/game_space_subscribe_game_item_0".equals(tag)) {
          return new GameSpaceSubscribeGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_space_subscribe_game_item is invalid. Received: " + tag);
      }
      // Id 79: 78 / 50 = 1. Exact tag or an exception, as in every other case.
      case  LAYOUT_GAMESPACETENCENTGAMEITEM: {
        if ("layout/game_space_tencent_game_item_0".equals(tag)) {
          return new GameSpaceTencentGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_space_tencent_game_item is invalid. Received: " + tag);
      }
      // Id 80: 79 / 50 = 1. The banner and grid variants (80, 81) share a tag stem but are matched
      // in full.
      case  LAYOUT_GAMESPACETOPGAMEBANNERITEM: {
        if ("layout/game_space_top_game_banner_item_0".equals(tag)) {
          return new GameSpaceTopGameBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_space_top_game_banner_item is invalid. Received: " + tag);
      }
      // Id 81: 80 / 50 = 1. The tag must be exactly layout/game_space_top_game_grid_item_0.
      case  LAYOUT_GAMESPACETOPGAMEGRIDITEM: {
        if ("layout/game_space_top_game_grid_item_0".equals(tag)) {
          return new GameSpaceTopGameGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_space_top_game_grid_item is invalid. Received: " + tag);
      }
      // Id 82: 81 / 50 = 1. This is the last game_space_ layout.
      case  LAYOUT_GAMESPACEVIDEOPLAYERLAYOUT: {
        if ("layout/game_space_video_player_layout_0".equals(tag)) {
          return new GameSpaceVideoPlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_space_video_player_layout is invalid. Received: " + tag);
      }
      // Id 83: 82 / 50 = 1. The item_ layouts begin here and continue into the third helper up to
      // id 113.
      case  LAYOUT_ITEMBIGBANNERLIST: {
        if ("layout/item_big_banner_list_0".equals(tag)) {
          return new ItemBigBannerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_banner_list is invalid. Received: " + tag);
      }
      // Id 84: 83 / 50 = 1. The tag must be layout/item_big_pic_banner_0.
      case  LAYOUT_ITEMBIGPICBANNER: {
        if ("layout/item_big_pic_banner_0".equals(tag)) {
          return new ItemBigPicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_pic_banner is invalid. Received: " + tag);
      }
      // Id 85: 84 / 50 = 1. The exact tag is required.
      case  LAYOUT_ITEMBIGPICRELATEDGAME: {
        if ("layout/item_big_pic_related_game_0".equals(tag)) {
          return new ItemBigPicRelatedGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_pic_related_game is invalid. Received: " + tag);
      }
      // Id 86: 85 / 50 = 1. A mismatched tag throws.
      case  LAYOUT_ITEMBIGPICWITHGAMELIST: {
        if ("layout/item_big_pic_with_game_list_0".equals(tag)) {
          return new ItemBigPicWithGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_pic_with_game_list is invalid. Received: " + tag);
      }
      // Id 87: 86 / 50 = 1. It is kept apart from fragment_comment_message, id 45 in the first
      // helper.
      case  LAYOUT_ITEMCOMMENTMESSAGE: {
        if ("layout/item_comment_message_0".equals(tag)) {
          return new ItemCommentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_message is invalid. Received: " + tag);
      }
      // Id 88: 87 / 50 = 1. item_download, item_download_header and item_downloaded_empty are
      // three exact tags.
      case  LAYOUT_ITEMDOWNLOAD: {
        if ("layout/item_download_0".equals(tag)) {
          return new ItemDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
      }
      // Id 89, although declared after ITEMDOWNLOADEDEMPTY. 88 / 50 = 1, so this helper is still
      // the one reached.
      case  LAYOUT_ITEMDOWNLOADHEADER: {
        if ("layout/item_download_header_0".equals(tag)) {
          return new ItemDownloadHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_header is invalid. Received: " + tag);
      }
      // Id 90: 89 / 50 = 1. The constant's declaration order has no effect here, only its value.
      case  LAYOUT_ITEMDOWNLOADEDEMPTY: {
        if ("layout/item_downloaded_empty_0".equals(tag)) {
          return new ItemDownloadedEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_downloaded_empty is invalid. Received: " + tag);
      }
      // Id 91: 90 / 50 = 1. Its circle variant at 92 has its own tag.
      case  LAYOUT_ITEMFOLLOWED: {
        if ("layout/item_followed_0".equals(tag)) {
          return new ItemFollowedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed is invalid. Received: " + tag);
      }
      // Id 92: 91 / 50 = 1. The tag must be layout/item_followed_circle_0.
      case  LAYOUT_ITEMFOLLOWEDCIRCLE: {
        if ("layout/item_followed_circle_0".equals(tag)) {
          return new ItemFollowedCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_circle is invalid. Received: " + tag);
      }
      // Id 93: 92 / 50 = 1. It is kept apart from item_game_pick_search_title (94) by the full
      // tag.
      case  LAYOUT_ITEMGAMEPICK: {
        if ("layout/item_game_pick_0".equals(tag)) {
          return new ItemGamePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_pick is invalid. Received: " + tag);
      }
      // Id 94: 93 / 50 = 1. The exact tag is required.
      case  LAYOUT_ITEMGAMEPICKSEARCHTITLE: {
        if ("layout/item_game_pick_search_title_0".equals(tag)) {
          return new ItemGamePickSearchTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_pick_search_title is invalid. Received: " + tag);
      }
      // Id 95: 94 / 50 = 1. The tag is layout/item_guide_page_3_0, with the layout's own 3
      // followed by the _0 suffix.
      case  LAYOUT_ITEMGUIDEPAGE3: {
        if ("layout/item_guide_page_3_0".equals(tag)) {
          return new ItemGuidePage3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_page_3 is invalid. Received: " + tag);
      }
      // Id 96: 95 / 50 = 1. Tag match or an exception.
      case  LAYOUT_ITEMHOMEBANNER: {
        if ("layout/item_home_banner_0".equals(tag)) {
          return new ItemHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
      // Id 97: 96 / 50 = 1. The tag must be exactly layout/item_middle_pic_banner_0.
      case  LAYOUT_ITEMMIDDLEPICBANNER: {
        if ("layout/item_middle_pic_banner_0".equals(tag)) {
          return new ItemMiddlePicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_middle_pic_banner is invalid. Received: " + tag);
      }
      // Id 98: 97 / 50 = 1. The horizontal and vertical variants (98, 99) are matched by their
      // full tags.
      case  LAYOUT_ITEMMULTIPLESMALLPICHORIZONTAL: {
        if ("layout/item_multiple_small_pic_horizontal_0".equals(tag)) {
          return new ItemMultipleSmallPicHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiple_small_pic_horizontal is invalid. Received: " + tag);
      }
      // Id 99: 98 / 50 = 1. A mismatched tag throws.
      case  LAYOUT_ITEMMULTIPLESMALLPICVERTICAL: {
        if ("layout/item_multiple_small_pic_vertical_0".equals(tag)) {
          return new ItemMultipleSmallPicVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiple_small_pic_vertical is invalid. Received: " + tag);
      }
      // Id 100: (100 − 1) / 50 = 1, the last id here. Id 101 gives 2 and moves to the next helper.
      case  LAYOUT_ITEMNARROWPICBANNER: {
        if ("layout/item_narrow_pic_banner_0".equals(tag)) {
          return new ItemNarrowPicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_narrow_pic_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, which getDataBinder never sends to this helper.
    return null;
  }

  /**
   * Internal ids 101 to 150, bucket 2. For example, id 130 gives 129 / 50 = 2. Same contract as
   * the other helpers: the exact layout/<name>_0 tag yields a new binding, and any other tag
   * throws.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 − 1) / 50 = 2, the first id in this helper. The tag must be
      // layout/item_necessary_install_game_0.
      case  LAYOUT_ITEMNECESSARYINSTALLGAME: {
        if ("layout/item_necessary_install_game_0".equals(tag)) {
          return new ItemNecessaryInstallGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_necessary_install_game is invalid. Received: " + tag);
      }
      // Id 102: 101 / 50 = 2. Kept apart from fragment_notify_message (54).
      case  LAYOUT_ITEMNOTIFYMESSAGE: {
        if ("layout/item_notify_message_0".equals(tag)) {
          return new ItemNotifyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_message is invalid. Received: " + tag);
      }
      // Id 103: 102 / 50 = 2. The parent_module child and title variants follow at 104 and 105,
      // each with its own full tag.
      case  LAYOUT_ITEMPARENTMODULE: {
        if ("layout/item_parent_module_0".equals(tag)) {
          return new ItemParentModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parent_module is invalid. Received: " + tag);
      }
      // Id 104: 103 / 50 = 2. The exact tag is required.
      case  LAYOUT_ITEMPARENTMODULECHILD: {
        if ("layout/item_parent_module_child_0".equals(tag)) {
          return new ItemParentModuleChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parent_module_child is invalid. Received: " + tag);
      }
      // Id 105: 104 / 50 = 2. The tag must be layout/item_parent_module_title_0.
      case  LAYOUT_ITEMPARENTMODULETITLE: {
        if ("layout/item_parent_module_title_0".equals(tag)) {
          return new ItemParentModuleTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parent_module_title is invalid. Received: " + tag);
      }
      // Id 106: 105 / 50 = 2. A mismatched tag throws.
      case  LAYOUT_ITEMPICARTICLE: {
        if ("layout/item_pic_article_0".equals(tag)) {
          return new ItemPicArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pic_article is invalid. Received: " + tag);
      }
      // Id 107: 106 / 50 = 2. Its fragment counterpart is id 58.
      case  LAYOUT_ITEMPRAISEMESSAGE: {
        if ("layout/item_praise_message_0".equals(tag)) {
          return new ItemPraiseMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_praise_message is invalid. Received: " + tag);
      }
      // Id 108: 107 / 50 = 2. item_recommend and item_recommend_header (109) are separate exact
      // tags.
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      // Id 109: 108 / 50 = 2. Tag match or an exception.
      case  LAYOUT_ITEMRECOMMENDHEADER: {
        if ("layout/item_recommend_header_0".equals(tag)) {
          return new ItemRecommendHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_header is invalid. Received: " + tag);
      }
      // Id 110: 109 / 50 = 2. The tag must be exactly layout/item_single_title_0.
      case  LAYOUT_ITEMSINGLETITLE: {
        if ("layout/item_single_title_0".equals(tag)) {
          return new ItemSingleTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_title is invalid. Received: " + tag);
      }
      // Id 111: 110 / 50 = 2. item_small_pic and item_small_pic_banner (112) differ only by a
      // suffix, and equals keeps them apart.
      case  LAYOUT_ITEMSMALLPIC: {
        if ("layout/item_small_pic_0".equals(tag)) {
          return new ItemSmallPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_pic is invalid. Received: " + tag);
      }
      // Id 112: 111 / 50 = 2. The exact tag is required.
      case  LAYOUT_ITEMSMALLPICBANNER: {
        if ("layout/item_small_pic_banner_0".equals(tag)) {
          return new ItemSmallPicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_pic_banner is invalid. Received: " + tag);
      }
      // Id 113: 112 / 50 = 2. This is the last item_ layout.
      case  LAYOUT_ITEMUPDATERECOMMENDHEADER: {
        if ("layout/item_update_recommend_header_0".equals(tag)) {
          return new ItemUpdateRecommendHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_update_recommend_header is invalid. Received: " + tag);
      }
      // Id 114: 113 / 50 = 2. The layout_ layouts begin here and run to id 157, into the last
      // helper.
      case  LAYOUT_LAYOUTCOUPONAVAILABLEITEM: {
        if ("layout/layout_coupon_available_item_0".equals(tag)) {
          return new LayoutCouponAvailableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_available_item is invalid. Received: " + tag);
      }
      // Id 115: 114 / 50 = 2. The five coupon item layouts (114 to 118) each need their own full
      // tag.
      case  LAYOUT_LAYOUTCOUPONEXPIREDITEM: {
        if ("layout/layout_coupon_expired_item_0".equals(tag)) {
          return new LayoutCouponExpiredItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_expired_item is invalid. Received: " + tag);
      }
      // Id 116: 115 / 50 = 2. The tag must be layout/layout_coupon_list_item_0.
      case  LAYOUT_LAYOUTCOUPONLISTITEM: {
        if ("layout/layout_coupon_list_item_0".equals(tag)) {
          return new LayoutCouponListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_list_item is invalid. Received: " + tag);
      }
      // Id 117: 116 / 50 = 2. A mismatched tag throws.
      case  LAYOUT_LAYOUTCOUPONRECEIVEDITEM: {
        if ("layout/layout_coupon_received_item_0".equals(tag)) {
          return new LayoutCouponReceivedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_received_item is invalid. Received: " + tag);
      }
      // Id 118: 117 / 50 = 2. This is the last of the coupon item tags.
      case  LAYOUT_LAYOUTCOUPONUSEDITEM: {
        if ("layout/layout_coupon_used_item_0".equals(tag)) {
          return new LayoutCouponUsedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_used_item is invalid. Received: " + tag);
      }
      // Id 119: 118 / 50 = 2. Kept apart from custom_modular_item (33).
      case  LAYOUT_LAYOUTCUSTOMMODULAR: {
        if ("layout/layout_custom_modular_0".equals(tag)) {
          return new LayoutCustomModularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_modular is invalid. Received: " + tag);
      }
      // Id 120: 119 / 50 = 2. The exact tag is required.
      case  LAYOUT_LAYOUTDIALOGPRIVACY: {
        if ("layout/layout_dialog_privacy_0".equals(tag)) {
          return new LayoutDialogPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_privacy is invalid. Received: " + tag);
      }
      // Id 121: 120 / 50 = 2. Kept apart from layout_mine_expired_gift_item (144).
      case  LAYOUT_LAYOUTEXPIREDGIFTITEMVIEW: {
        if ("layout/layout_expired_gift_item_view_0".equals(tag)) {
          return new LayoutExpiredGiftItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expired_gift_item_view is invalid. Received: " + tag);
      }
      // Id 122: 121 / 50 = 2. The tag must be layout/layout_game_search_result_0.
      case  LAYOUT_LAYOUTGAMESEARCHRESULT: {
        if ("layout/layout_game_search_result_0".equals(tag)) {
          return new LayoutGameSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_search_result is invalid. Received: " + tag);
      }
      // Id 123: 122 / 50 = 2. layout_gift_item and layout_gift_mine (124) are separate tags.
      case  LAYOUT_LAYOUTGIFTITEM: {
        if ("layout/layout_gift_item_0".equals(tag)) {
          return new LayoutGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_item is invalid. Received: " + tag);
      }
      // Id 124: 123 / 50 = 2. Tag match or an exception.
      case  LAYOUT_LAYOUTGIFTMINE: {
        if ("layout/layout_gift_mine_0".equals(tag)) {
          return new LayoutGiftMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_mine is invalid. Received: " + tag);
      }
      // Id 125: 124 / 50 = 2. The exact tag is required.
      case  LAYOUT_LAYOUTHASSEARCHRESULT: {
        if ("layout/layout_has_search_result_0".equals(tag)) {
          return new LayoutHasSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_has_search_result is invalid. Received: " + tag);
      }
      // Id 126: 125 / 50 = 2. The tag must be layout/layout_home_search_0.
      case  LAYOUT_LAYOUTHOMESEARCH: {
        if ("layout/layout_home_search_0".equals(tag)) {
          return new LayoutHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_search is invalid. Received: " + tag);
      }
      // Id 127: 126 / 50 = 2. A mismatched tag throws.
      case  LAYOUT_LAYOUTHORIZONTAL: {
        if ("layout/layout_horizontal_0".equals(tag)) {
          return new LayoutHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_horizontal is invalid. Received: " + tag);
      }
      // Id 128: 127 / 50 = 2. The exact tag is required before the binding is built.
      case  LAYOUT_LAYOUTINSTALLEDGAME: {
        if ("layout/layout_installed_game_0".equals(tag)) {
          return new LayoutInstalledGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_installed_game is invalid. Received: " + tag);
      }
      // Id 129: 128 / 50 = 2. The tag keeps the layout's spelling as declared.
      case  LAYOUT_LAYOUTINTGERALMENUITEM: {
        if ("layout/layout_intgeral_menu_item_0".equals(tag)) {
          return new LayoutIntgeralMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_intgeral_menu_item is invalid. Received: " + tag);
      }
      // Id 130: 129 / 50 = 2. layout_item is a prefix of several later tags (131 to 140), but
      // equals matches only this exact string.
      case  LAYOUT_LAYOUTITEM: {
        if ("layout/layout_item_0".equals(tag)) {
          return new LayoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item is invalid. Received: " + tag);
      }
      // Id 131: 130 / 50 = 2. The tag must be layout/layout_item_all_forum_content_0.
      case  LAYOUT_LAYOUTITEMALLFORUMCONTENT: {
        if ("layout/layout_item_all_forum_content_0".equals(tag)) {
          return new LayoutItemAllForumContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_all_forum_content is invalid. Received: " + tag);
      }
      // Id 132: 131 / 50 = 2. Kept apart from fragment_campaign_list (43).
      case  LAYOUT_LAYOUTITEMCAMPAIGNLIST: {
        if ("layout/layout_item_campaign_list_0".equals(tag)) {
          return new LayoutItemCampaignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_campaign_list is invalid. Received: " + tag);
      }
      // Id 133: 132 / 50 = 2. Its footview variant at 134 has its own tag.
      case  LAYOUT_LAYOUTITEMCONSUMINGRECORDERLIST: {
        if ("layout/layout_item_consuming_recorder_list_0".equals(tag)) {
          return new LayoutItemConsumingRecorderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consuming_recorder_list is invalid. Received: " + tag);
      }
      // Id 134: 133 / 50 = 2. The exact tag is required.
      case  LAYOUT_LAYOUTITEMCONSUMINGRECORDERLISTFOOTVIEW: {
        if ("layout/layout_item_consuming_recorder_list_footview_0".equals(tag)) {
          return new LayoutItemConsumingRecorderListFootviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consuming_recorder_list_footview is invalid. Received: " + tag);
      }
      // Id 135: 134 / 50 = 2. Tag match or an exception.
      case  LAYOUT_LAYOUTITEMCOUPONHEADER: {
        if ("layout/layout_item_coupon_header_0".equals(tag)) {
          return new LayoutItemCouponHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_coupon_header is invalid. Received: " + tag);
      }
      // Id 136: 135 / 50 = 2. Kept apart from activity_follow (9) and item_followed (91).
      case  LAYOUT_LAYOUTITEMFOLLOW: {
        if ("layout/layout_item_follow_0".equals(tag)) {
          return new LayoutItemFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_follow is invalid. Received: " + tag);
      }
      // Id 137: 136 / 50 = 2. The tag keeps the layout's name exactly as declared.
      case  LAYOUT_LAYOUTITEMHOTCIRCLR: {
        if ("layout/layout_item_hot_circlr_0".equals(tag)) {
          return new LayoutItemHotCirclrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_hot_circlr is invalid. Received: " + tag);
      }
      // Id 138: 137 / 50 = 2. A mismatched tag throws.
      case  LAYOUT_LAYOUTITEMPOPULARGAME: {
        if ("layout/layout_item_popular_game_0".equals(tag)) {
          return new LayoutItemPopularGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_popular_game is invalid. Received: " + tag);
      }
      // Id 139: 138 / 50 = 2. The search record and search result lists (139, 140) are separate
      // exact tags.
      case  LAYOUT_LAYOUTITEMSEARCHRECORDLIST: {
        if ("layout/layout_item_search_record_list_0".equals(tag)) {
          return new LayoutItemSearchRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_search_record_list is invalid. Received: " + tag);
      }
      // Id 140: 139 / 50 = 2. The tag must be layout/layout_item_search_result_list_0.
      case  LAYOUT_LAYOUTITEMSEARCHRESULTLIST: {
        if ("layout/layout_item_search_result_list_0".equals(tag)) {
          return new LayoutItemSearchResultListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_search_result_list is invalid. Received: " + tag);
      }
      // Id 141: 140 / 50 = 2. Exact tag, written as the layout name stands.
      case  LAYOUT_LAYOUTLATELYGAMECONTENITEM: {
        if ("layout/layout_lately_game_conten_item_0".equals(tag)) {
          return new LayoutLatelyGameContenItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lately_game_conten_item is invalid. Received: " + tag);
      }
      // Id 142: 141 / 50 = 2. Tag match or an exception.
      case  LAYOUT_LAYOUTLATELYPAYERGAMEITEM: {
        if ("layout/layout_lately_payer_game_item_0".equals(tag)) {
          return new LayoutLatelyPayerGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lately_payer_game_item is invalid. Received: " + tag);
      }
      // Id 143: 142 / 50 = 2. The exact tag is required.
      case  LAYOUT_LAYOUTMENUMINEITEM: {
        if ("layout/layout_menu_mine_item_0".equals(tag)) {
          return new LayoutMenuMineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_mine_item is invalid. Received: " + tag);
      }
      // Id 144: 143 / 50 = 2. Kept apart from layout_expired_gift_item_view (121).
      case  LAYOUT_LAYOUTMINEEXPIREDGIFTITEM: {
        if ("layout/layout_mine_expired_gift_item_0".equals(tag)) {
          return new LayoutMineExpiredGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mine_expired_gift_item is invalid. Received: " + tag);
      }
      // Id 145: 144 / 50 = 2. The tag must be layout/layout_mine_mygame_icon_0.
      case  LAYOUT_LAYOUTMINEMYGAMEICON: {
        if ("layout/layout_mine_mygame_icon_0".equals(tag)) {
          return new LayoutMineMygameIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mine_mygame_icon is invalid. Received: " + tag);
      }
      // Id 146: 145 / 50 = 2. Kept apart from layout_usable_gift_item_view (155).
      case  LAYOUT_LAYOUTMINEUSABLEGIFTITEM: {
        if ("layout/layout_mine_usable_gift_item_0".equals(tag)) {
          return new LayoutMineUsableGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mine_usable_gift_item is invalid. Received: " + tag);
      }
      // Id 147: 146 / 50 = 2. A mismatched tag throws.
      case  LAYOUT_LAYOUTMULTIPLESMALLPICTURE: {
        if ("layout/layout_multiple_small_picture_0".equals(tag)) {
          return new LayoutMultipleSmallPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multiple_small_picture is invalid. Received: " + tag);
      }
      // Id 148: 147 / 50 = 2. The popup auto and volume variants (148, 149) have separate tags.
      case  LAYOUT_LAYOUTPOPUPVIDEOAUTO: {
        if ("layout/layout_popup_video_auto_0".equals(tag)) {
          return new LayoutPopupVideoAutoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_video_auto is invalid. Received: " + tag);
      }
      // Id 149: 148 / 50 = 2. The exact tag is required.
      case  LAYOUT_LAYOUTPOPUPVIDEOVOLUME: {
        if ("layout/layout_popup_video_volume_0".equals(tag)) {
          return new LayoutPopupVideoVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_video_volume is invalid. Received: " + tag);
      }
      // Id 150: (150 − 1) / 50 = 2, the last id here. 151 moves to internalGetViewDataBinding3.
      case  LAYOUT_LAYOUTSMALLPICBANNER: {
        if ("layout/layout_small_pic_banner_0".equals(tag)) {
          return new LayoutSmallPicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_small_pic_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, which getDataBinder never sends to this helper.
    return null;
  }

  /**
   * Internal ids 151 to 168, bucket 3. This helper has 18 cases instead of 50 because 168 is the
   * highest internal id. The tag-or-throw contract is the same as in the other helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 − 1) / 50 = 3, the first id here. The off-line and on-line variants follow at
      // 152 and 153.
      case  LAYOUT_LAYOUTSUBSCRIBEITEM: {
        if ("layout/layout_subscribe_item_0".equals(tag)) {
          return new LayoutSubscribeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscribe_item is invalid. Received: " + tag);
      }
      // Id 152: 151 / 50 = 3. The tag must be layout/layout_subscribe_item_off_line_0.
      case  LAYOUT_LAYOUTSUBSCRIBEITEMOFFLINE: {
        if ("layout/layout_subscribe_item_off_line_0".equals(tag)) {
          return new LayoutSubscribeItemOffLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscribe_item_off_line is invalid. Received: " + tag);
      }
      // Id 153: 152 / 50 = 3. The exact tag is required.
      case  LAYOUT_LAYOUTSUBSCRIBEITEMONLINE: {
        if ("layout/layout_subscribe_item_on_line_0".equals(tag)) {
          return new LayoutSubscribeItemOnLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscribe_item_on_line is invalid. Received: " + tag);
      }
      // Id 154: 153 / 50 = 3. Kept apart from fragment_update_manage (61).
      case  LAYOUT_LAYOUTUPDATEITEM: {
        if ("layout/layout_update_item_0".equals(tag)) {
          return new LayoutUpdateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_update_item is invalid. Received: " + tag);
      }
      // Id 155: 154 / 50 = 3. A mismatched tag throws.
      case  LAYOUT_LAYOUTUSABLEGIFTITEMVIEW: {
        if ("layout/layout_usable_gift_item_view_0".equals(tag)) {
          return new LayoutUsableGiftItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_usable_gift_item_view is invalid. Received: " + tag);
      }
      // Id 156: 155 / 50 = 3. The use_coupon game item and line (156, 157) are separate tags.
      case  LAYOUT_LAYOUTUSECOUPONGAMEITEM: {
        if ("layout/layout_use_coupon_game_item_0".equals(tag)) {
          return new LayoutUseCouponGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_use_coupon_game_item is invalid. Received: " + tag);
      }
      // Id 157: 156 / 50 = 3. This is the last layout_ entry.
      case  LAYOUT_LAYOUTUSECOUPONLINE: {
        if ("layout/layout_use_coupon_line_0".equals(tag)) {
          return new LayoutUseCouponLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_use_coupon_line is invalid. Received: " + tag);
      }
      // Id 158: 157 / 50 = 3. The center and left double-title lists (158, 159) differ only in
      // their last word.
      case  LAYOUT_LISTDOUBLETITLECENTER: {
        if ("layout/list_double_title_center_0".equals(tag)) {
          return new ListDoubleTitleCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_double_title_center is invalid. Received: " + tag);
      }
      // Id 159: 158 / 50 = 3. Tag match or an exception.
      case  LAYOUT_LISTDOUBLETITLELEFT: {
        if ("layout/list_double_title_left_0".equals(tag)) {
          return new ListDoubleTitleLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_double_title_left is invalid. Received: " + tag);
      }
      // Id 160: 159 / 50 = 3. The tag must be layout/list_item_downloaded_item_0.
      case  LAYOUT_LISTITEMDOWNLOADEDITEM: {
        if ("layout/list_item_downloaded_item_0".equals(tag)) {
          return new ListItemDownloadedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_downloaded_item is invalid. Received: " + tag);
      }
      // Id 161: 160 / 50 = 3. Kept apart from item_middle_pic_banner (97).
      case  LAYOUT_MIDDLEPICTUREBANNER: {
        if ("layout/middle_picture_banner_0".equals(tag)) {
          return new MiddlePictureBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for middle_picture_banner is invalid. Received: " + tag);
      }
      // Id 162: 161 / 50 = 3. The exact tag is required.
      case  LAYOUT_POPCONFIRMSTATEMENT: {
        if ("layout/pop_confirm_statement_0".equals(tag)) {
          return new PopConfirmStatementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_confirm_statement is invalid. Received: " + tag);
      }
      // Id 163: 162 / 50 = 3. Kept apart from game_item_video (76).
      case  LAYOUT_POSTITEMVIDEO: {
        if ("layout/post_item_video_0".equals(tag)) {
          return new PostItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_item_video is invalid. Received: " + tag);
      }
      // Id 164: 163 / 50 = 3. A mismatched tag throws.
      case  LAYOUT_PROMOTIONITEMICONLEFT: {
        if ("layout/promotion_item_icon_left_0".equals(tag)) {
          return new PromotionItemIconLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_item_icon_left is invalid. Received: " + tag);
      }
      // Id 165: 164 / 50 = 3. The picture and text search results (165, 166) have separate tags.
      case  LAYOUT_SEARCHRESULTPICTURE: {
        if ("layout/search_result_picture_0".equals(tag)) {
          return new SearchResultPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_picture is invalid. Received: " + tag);
      }
      // Id 166: 165 / 50 = 3. The tag must be layout/search_result_text_item_0.
      case  LAYOUT_SEARCHRESULTTEXTITEM: {
        if ("layout/search_result_text_item_0".equals(tag)) {
          return new SearchResultTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_text_item is invalid. Received: " + tag);
      }
      // Id 167: 166 / 50 = 3. Kept apart from item_small_pic_banner (112) and
      // layout_small_pic_banner (150).
      case  LAYOUT_SMALLPICTUREBANNER: {
        if ("layout/small_picture_banner_0".equals(tag)) {
          return new SmallPictureBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for small_picture_banner is invalid. Received: " + tag);
      }
      // Id 168, the highest: (168 − 1) / 50 = 3. Its siblings available_ and
      // expired_coupon_app_fragment sit at 32 and 37.
      case  LAYOUT_USEDCOUPONAPPFRAGMENT: {
        if ("layout/used_coupon_app_fragment_0".equals(tag)) {
          return new UsedCouponAppFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for used_coupon_app_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 168, which getDataBinder never sends to this helper.
    return null;
  }

  /**
   * Returns the binding for a single root view. The layout id becomes an internal id, a null tag
   * is rejected, and one of four helpers is chosen by block of fifty. Example: the layout id for
   * fragment_guide maps to 51, (51 − 1) / 50 = 1, so internalGetViewDataBinding1 checks the tag
   * against layout/fragment_guide_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for a key that was never put, so a layout not handled here
    // comes back as 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids start at 1, so this test skips the tag read and the helpers for every unknown layout,
    // which then get null.
    if(internalId > 0) {
      // The tag is read only for known layouts; each helper compares it with the layout/<name>_0
      // string for that layout.
      Object tag = view.getTag();
      // Checking for null here means the helpers can assume a non-null tag, and a view with no tag
      // fails with a plain RuntimeException instead of a tag mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids in blocks of fifty: 1–50 give 0, 51–100 give 1, 101–150 give
      // 2, 151–168 give 3. With 168 as the highest id, the four cases cover every id that passed
      // the check above.
      switch((internalId - 1) / 50) {
        case  0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case  1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case  2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case  3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Array form of the lookup for a layout given as several root views. It guards against a null or
   * empty array, reads only the first view's tag, and rejects a null tag the same way as the
   * single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so neither a null nor an empty array can raise an exception
    // here.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; 0 means the layout is not handled here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read; the other views in the array are not looked at.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((internalId - 1) / 50) {
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a tag string back into a layout id through InnerLayoutIdLookup. Example:
   * "layout/fragment_guide_0" gives the fragment_guide layout id, while "layout/fragment_guide_1"
   * or any unknown string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so that a null tag gives 0 without reaching the map lookup.
    if (tag == null) {
      return 0;
    }
    // The first call touches InnerLayoutIdLookup, which runs its static block and fills the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the Integer; unboxing a missing entry directly would
    // throw NullPointerException. 0 is the "not found" answer, matching what
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a Br id, or null if the id has no entry. Examples: 0 gives
   * "_all", 23 gives "onClick", and 130 or any negative id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed straight to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding five mapper instances in the order they are added.
   * The initial capacity of 5 matches that count, so the list never resizes while being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base adapters mapper comes first; the next four come from other packages, one
    // of which shares this class's own package prefix.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.bsamagent.core.DataBinderMapperImpl());
    result.add(new com.mivarex.bsamagent.detail.DataBinderMapperImpl());
    result.add(new com.mivarex.marsweb.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from Br id to property name. Because it is a nested static class, its static block runs
   * the first time sKeys is used, which is the first convertBrIdToString call, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 through 129 with no gaps, and each key has one name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(131);

    static {
      // Id 0 is the name _all, the one entry that is not written like a property name.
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
      sKeys.put(22, "userInfo");
      sKeys.put(23, "onClick");
      sKeys.put(24, "clickContent");
      sKeys.put(25, "data");
      sKeys.put(26, "modelId");
      sKeys.put(27, "listener");
      sKeys.put(28, "preBgColor");
      sKeys.put(29, "subFrom");
      sKeys.put(30, "appIcon");
      sKeys.put(31, "postComment");
      sKeys.put(32, "rightData");
      sKeys.put(33, "model");
      // title_1 (34) and title1 (44), and title_2 (35) and title2 (45), are separate entries. The
      // lookup is by integer, so similar names never clash.
      sKeys.put(34, "title_1");
      sKeys.put(35, "title_2");
      sKeys.put(36, "clickTitle");
      sKeys.put(37, "image");
      sKeys.put(38, "clickPostCardElement");
      sKeys.put(39, "images");
      sKeys.put(40, "item");
      sKeys.put(41, "bannerItem");
      // isToolBoxUse (47) and isToolboxUse (51) differ only in the case of one letter and are kept
      // as two entries with their own ids.
      sKeys.put(42, "headImg");
      sKeys.put(43, "clickPostCard");
      sKeys.put(44, "title1");
      sKeys.put(45, "title2");
      sKeys.put(46, "clickCover");
      sKeys.put(47, "isToolBoxUse");
      sKeys.put(48, "replay");
      sKeys.put(49, "liftData");
      sKeys.put(50, "click");
      sKeys.put(51, "isToolboxUse");
      sKeys.put(52, "clickEvent");
      sKeys.put(53, "promotionModel");
      sKeys.put(54, "showToolBar");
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
      sKeys.put(84, "isCollapsed");
      sKeys.put(85, "messageCount");
      sKeys.put(86, "expiredGift");
      sKeys.put(87, "weChatValue");
      sKeys.put(88, "offLineData");
      sKeys.put(89, "homeItem");
      sKeys.put(90, "pageConfig");
      sKeys.put(91, "fixedName");
      sKeys.put(92, "subInfo");
      sKeys.put(93, "mineGift");
      sKeys.put(94, "iconUrl");
      sKeys.put(95, "tabName");
      sKeys.put(96, "adapter");
      sKeys.put(97, "itemsSmall");
      sKeys.put(98, "profile");
      sKeys.put(99, "emailValue");
      sKeys.put(100, "count");
      sKeys.put(101, "gameLately");
      sKeys.put(102, "expiredItem");
      sKeys.put(103, "constString");
      sKeys.put(104, "isCollapsedDownLoader");
      sKeys.put(105, "isOpen");
      sKeys.put(106, "toolbox");
      sKeys.put(107, "header");
      sKeys.put(108, "position");
      sKeys.put(109, "items");
      sKeys.put(110, "game");
      sKeys.put(111, "footer");
      sKeys.put(112, "description");
      sKeys.put(113, "title");
      sKeys.put(114, "onLineData");
      sKeys.put(115, "gameSpaceGameItem");
      sKeys.put(116, "lifecycleOwner");
      sKeys.put(117, "event");
      sKeys.put(118, "gameLitter");
      sKeys.put(119, "coupon");
      sKeys.put(120, "imageString");
      sKeys.put(121, "subDesc");
      sKeys.put(122, "contentID");
      sKeys.put(123, "banner");
      sKeys.put(124, "qqValue");
      sKeys.put(125, "home");
      sKeys.put(126, "token");
      sKeys.put(127, "usableGift");
      sKeys.put(128, "analytic");
      // 129 is the highest key; any larger id reads back as null.
      sKeys.put(129, "usableGiftItem");
    }
  }

  /**
   * Table from tag string to layout id, used only by getLayoutId. As a nested static class it is
   * filled on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, so lookups are exact and case-sensitive, just like the equals
     * tests in the helpers.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(168);

    static {
      // Keys are the same strings the helper cases compare against. They must stay identical for a
      // tag to make the full round trip: getLayoutId gives the layout id,
      // INTERNAL_LAYOUT_ID_LOOKUP gives the internal id, and that case accepts the same tag.
      sKeys.put("layout/activity_all_forum_0", R.layout.activity_all_forum);
      sKeys.put("layout/activity_app_editor_0", R.layout.activity_app_editor);
      sKeys.put("layout/activity_app_main_0", R.layout.activity_app_main);
      sKeys.put("layout/activity_app_setting_0", R.layout.activity_app_setting);
      sKeys.put("layout/activity_beat_test_0", R.layout.activity_beat_test);
      sKeys.put("layout/activity_classify_page_0", R.layout.activity_classify_page);
      sKeys.put("layout/activity_consuming_recorder_0", R.layout.activity_consuming_recorder);
      sKeys.put("layout/activity_editor_releated_info_0", R.layout.activity_editor_releated_info);
      sKeys.put("layout/activity_follow_0", R.layout.activity_follow);
      sKeys.put("layout/activity_followed_pick_0", R.layout.activity_followed_pick);
      sKeys.put("layout/activity_game_list_0", R.layout.activity_game_list);
      sKeys.put("layout/activity_game_manager_0", R.layout.activity_game_manager);
      sKeys.put("layout/activity_game_pick_0", R.layout.activity_game_pick);
      sKeys.put("layout/activity_lately_player_0", R.layout.activity_lately_player);
      sKeys.put("layout/activity_lottery_0", R.layout.activity_lottery);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_mine_contact_0", R.layout.activity_mine_contact);
      sKeys.put("layout/activity_mine_gift_0", R.layout.activity_mine_gift);
      sKeys.put("layout/activity_mine_subscribe_0", R.layout.activity_mine_subscribe);
      sKeys.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
      sKeys.put("layout/activity_parent_module_0", R.layout.activity_parent_module);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_permission_management_0", R.layout.activity_permission_management);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_privacy_protocol_0", R.layout.activity_privacy_protocol);
      sKeys.put("layout/activity_proifle_modify_0", R.layout.activity_proifle_modify);
      sKeys.put("layout/activity_search_game_0", R.layout.activity_search_game);
      sKeys.put("layout/activity_statement_0", R.layout.activity_statement);
      sKeys.put("layout/activity_use_coupon_to_game_0", R.layout.activity_use_coupon_to_game);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/app_item_serach_list_recommend_0", R.layout.app_item_serach_list_recommend);
      sKeys.put("layout/available_coupon_app_fragment_0", R.layout.available_coupon_app_fragment);
      sKeys.put("layout/custom_modular_item_0", R.layout.custom_modular_item);
      sKeys.put("layout/dialog_network_policy_0", R.layout.dialog_network_policy);
      sKeys.put("layout/dialog_reserve_tip_0", R.layout.dialog_reserve_tip);
      sKeys.put("layout/dialog_select_pic_0", R.layout.dialog_select_pic);
      sKeys.put("layout/expired_coupon_app_fragment_0", R.layout.expired_coupon_app_fragment);
      sKeys.put("layout/fragment_app_benefits_0", R.layout.fragment_app_benefits);
      sKeys.put("layout/fragment_app_discovery_0", R.layout.fragment_app_discovery);
      sKeys.put("layout/fragment_app_home_0", R.layout.fragment_app_home);
      sKeys.put("layout/fragment_app_mine_0", R.layout.fragment_app_mine);
      sKeys.put("layout/fragment_app_rank_0", R.layout.fragment_app_rank);
      sKeys.put("layout/fragment_campaign_list_0", R.layout.fragment_campaign_list);
      sKeys.put("layout/fragment_classify_list_0", R.layout.fragment_classify_list);
      sKeys.put("layout/fragment_comment_message_0", R.layout.fragment_comment_message);
      sKeys.put("layout/fragment_coupon_manage_0", R.layout.fragment_coupon_manage);
      sKeys.put("layout/fragment_discover_list_model_0", R.layout.fragment_discover_list_model);
      sKeys.put("layout/fragment_download_manage_0", R.layout.fragment_download_manage);
      sKeys.put("layout/fragment_game_list_0", R.layout.fragment_game_list);
      sKeys.put("layout/fragment_gift_manage_0", R.layout.fragment_gift_manage);
      sKeys.put("layout/fragment_guide_0", R.layout.fragment_guide);
      sKeys.put("layout/fragment_necessary_install_0", R.layout.fragment_necessary_install);
      sKeys.put("layout/fragment_no_online_subscribe_0", R.layout.fragment_no_online_subscribe);
      sKeys.put("layout/fragment_notify_message_0", R.layout.fragment_notify_message);
      sKeys.put("layout/fragment_offline_subscribe_0", R.layout.fragment_offline_subscribe);
      sKeys.put("layout/fragment_online_subscribe_0", R.layout.fragment_online_subscribe);
      sKeys.put("layout/fragment_parent_floor_page_0", R.layout.fragment_parent_floor_page);
      sKeys.put("layout/fragment_praise_message_0", R.layout.fragment_praise_message);
      sKeys.put("layout/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout/fragment_screen_ad_0", R.layout.fragment_screen_ad);
      sKeys.put("layout/fragment_update_manage_0", R.layout.fragment_update_manage);
      sKeys.put("layout/fragment_usable_gift_0", R.layout.fragment_usable_gift);
      sKeys.put("layout/fragment_user_comment_0", R.layout.fragment_user_comment);
      sKeys.put("layout/game_item_big_pic_icon_above_banner_0", R.layout.game_item_big_pic_icon_above_banner);
      sKeys.put("layout/game_item_big_pic_pure_banner_0", R.layout.game_item_big_pic_pure_banner);
      sKeys.put("layout/game_item_big_pic_title_above_banner_0", R.layout.game_item_big_pic_title_above_banner);
      sKeys.put("layout/game_item_forum_post_0", R.layout.game_item_forum_post);
      sKeys.put("layout/game_item_icon_left_0", R.layout.game_item_icon_left);
      sKeys.put("layout/game_item_icon_left_simple_0", R.layout.game_item_icon_left_simple);
      sKeys.put("layout/game_item_icon_top_0", R.layout.game_item_icon_top);
      sKeys.put("layout/game_item_icon_top_no_btn_0", R.layout.game_item_icon_top_no_btn);
      sKeys.put("layout/game_item_large_pic_banner_0", R.layout.game_item_large_pic_banner);
      sKeys.put("layout/game_item_middle_pic_0", R.layout.game_item_middle_pic);
      sKeys.put("layout/game_item_rank_0", R.layout.game_item_rank);
      sKeys.put("layout/game_item_today_remd_0", R.layout.game_item_today_remd);
      sKeys.put("layout/game_item_video_0", R.layout.game_item_video);
      sKeys.put("layout/game_space_new_game_item_0", R.layout.game_space_new_game_item);
      sKeys.put("layout/game_space_subscribe_game_item_0", R.layout.game_space_subscribe_game_item);
      sKeys.put("layout/game_space_tencent_game_item_0", R.layout.game_space_tencent_game_item);
      sKeys.put("layout/game_space_top_game_banner_item_0", R.layout.game_space_top_game_banner_item);
      sKeys.put("layout/game_space_top_game_grid_item_0", R.layout.game_space_top_game_grid_item);
      sKeys.put("layout/game_space_video_player_layout_0", R.layout.game_space_video_player_layout);
      sKeys.put("layout/item_big_banner_list_0", R.layout.item_big_banner_list);
      sKeys.put("layout/item_big_pic_banner_0", R.layout.item_big_pic_banner);
      sKeys.put("layout/item_big_pic_related_game_0", R.layout.item_big_pic_related_game);
      sKeys.put("layout/item_big_pic_with_game_list_0", R.layout.item_big_pic_with_game_list);
      sKeys.put("layout/item_comment_message_0", R.layout.item_comment_message);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      // item_download_header and item_downloaded_empty map to their own layout ids here; this map
      // uses no internal ids, so the 89/90 ordering plays no part.
      sKeys.put("layout/item_download_header_0", R.layout.item_download_header);
      sKeys.put("layout/item_downloaded_empty_0", R.layout.item_downloaded_empty);
      sKeys.put("layout/item_followed_0", R.layout.item_followed);
      sKeys.put("layout/item_followed_circle_0", R.layout.item_followed_circle);
      sKeys.put("layout/item_game_pick_0", R.layout.item_game_pick);
      sKeys.put("layout/item_game_pick_search_title_0", R.layout.item_game_pick_search_title);
      // The key is layout/item_guide_page_3_0: the layout name's own trailing 3, then the _0
      // suffix that every key here carries.
      sKeys.put("layout/item_guide_page_3_0", R.layout.item_guide_page_3);
      sKeys.put("layout/item_home_banner_0", R.layout.item_home_banner);
      sKeys.put("layout/item_middle_pic_banner_0", R.layout.item_middle_pic_banner);
      sKeys.put("layout/item_multiple_small_pic_horizontal_0", R.layout.item_multiple_small_pic_horizontal);
      sKeys.put("layout/item_multiple_small_pic_vertical_0", R.layout.item_multiple_small_pic_vertical);
      sKeys.put("layout/item_narrow_pic_banner_0", R.layout.item_narrow_pic_banner);
      sKeys.put("layout/item_necessary_install_game_0", R.layout.item_necessary_install_game);
      sKeys.put("layout/item_notify_message_0", R.layout.item_notify_message);
      sKeys.put("layout/item_parent_module_0", R.layout.item_parent_module);
      sKeys.put("layout/item_parent_module_child_0", R.layout.item_parent_module_child);
      sKeys.put("layout/item_parent_module_title_0", R.layout.item_parent_module_title);
      sKeys.put("layout/item_pic_article_0", R.layout.item_pic_article);
      sKeys.put("layout/item_praise_message_0", R.layout.item_praise_message);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_recommend_header_0", R.layout.item_recommend_header);
      sKeys.put("layout/item_single_title_0", R.layout.item_single_title);
      sKeys.put("layout/item_small_pic_0", R.layout.item_small_pic);
      sKeys.put("layout/item_small_pic_banner_0", R.layout.item_small_pic_banner);
      sKeys.put("layout/item_update_recommend_header_0", R.layout.item_update_recommend_header);
      sKeys.put("layout/layout_coupon_available_item_0", R.layout.layout_coupon_available_item);
      sKeys.put("layout/layout_coupon_expired_item_0", R.layout.layout_coupon_expired_item);
      sKeys.put("layout/layout_coupon_list_item_0", R.layout.layout_coupon_list_item);
      sKeys.put("layout/layout_coupon_received_item_0", R.layout.layout_coupon_received_item);
      sKeys.put("layout/layout_coupon_used_item_0", R.layout.layout_coupon_used_item);
      sKeys.put("layout/layout_custom_modular_0", R.layout.layout_custom_modular);
      sKeys.put("layout/layout_dialog_privacy_0", R.layout.layout_dialog_privacy);
      sKeys.put("layout/layout_expired_gift_item_view_0", R.layout.layout_expired_gift_item_view);
      sKeys.put("layout/layout_game_search_result_0", R.layout.layout_game_search_result);
      sKeys.put("layout/layout_gift_item_0", R.layout.layout_gift_item);
      sKeys.put("layout/layout_gift_mine_0", R.layout.layout_gift_mine);
      sKeys.put("layout/layout_has_search_result_0", R.layout.layout_has_search_result);
      sKeys.put("layout/layout_home_search_0", R.layout.layout_home_search);
      sKeys.put("layout/layout_horizontal_0", R.layout.layout_horizontal);
      sKeys.put("layout/layout_installed_game_0", R.layout.layout_installed_game);
      sKeys.put("layout/layout_intgeral_menu_item_0", R.layout.layout_intgeral_menu_item);
      sKeys.put("layout/layout_item_0", R.layout.layout_item);
      sKeys.put("layout/layout_item_all_forum_content_0", R.layout.layout_item_all_forum_content);
      sKeys.put("layout/layout_item_campaign_list_0", R.layout.layout_item_campaign_list);
      sKeys.put("layout/layout_item_consuming_recorder_list_0", R.layout.layout_item_consuming_recorder_list);
      sKeys.put("layout/layout_item_consuming_recorder_list_footview_0", R.layout.layout_item_consuming_recorder_list_footview);
      sKeys.put("layout/layout_item_coupon_header_0", R.layout.layout_item_coupon_header);
      sKeys.put("layout/layout_item_follow_0", R.layout.layout_item_follow);
      sKeys.put("layout/layout_item_hot_circlr_0", R.layout.layout_item_hot_circlr);
      sKeys.put("layout/layout_item_popular_game_0", R.layout.layout_item_popular_game);
      sKeys.put("layout/layout_item_search_record_list_0", R.layout.layout_item_search_record_list);
      sKeys.put("layout/layout_item_search_result_list_0", R.layout.layout_item_search_result_list);
      sKeys.put("layout/layout_lately_game_conten_item_0", R.layout.layout_lately_game_conten_item);
      sKeys.put("layout/layout_lately_payer_game_item_0", R.layout.layout_lately_payer_game_item);
      sKeys.put("layout/layout_menu_mine_item_0", R.layout.layout_menu_mine_item);
      sKeys.put("layout/layout_mine_expired_gift_item_0", R.layout.layout_mine_expired_gift_item);
      sKeys.put("layout/layout_mine_mygame_icon_0", R.layout.layout_mine_mygame_icon);
      sKeys.put("layout/layout_mine_usable_gift_item_0", R.layout.layout_mine_usable_gift_item);
      sKeys.put("layout/layout_multiple_small_picture_0", R.layout.layout_multiple_small_picture);
      sKeys.put("layout/layout_popup_video_auto_0", R.layout.layout_popup_video_auto);
      sKeys.put("layout/layout_popup_video_volume_0", R.layout.layout_popup_video_volume);
      sKeys.put("layout/layout_small_pic_banner_0", R.layout.layout_small_pic_banner);
      sKeys.put("layout/layout_subscribe_item_0", R.layout.layout_subscribe_item);
      sKeys.put("layout/layout_subscribe_item_off_line_0", R.layout.layout_subscribe_item_off_line);
      sKeys.put("layout/layout_subscribe_item_on_line_0", R.layout.layout_subscribe_item_on_line);
      sKeys.put("layout/layout_update_item_0", R.layout.layout_update_item);
      sKeys.put("layout/layout_usable_gift_item_view_0", R.layout.layout_usable_gift_item_view);
      sKeys.put("layout/layout_use_coupon_game_item_0", R.layout.layout_use_coupon_game_item);
      sKeys.put("layout/layout_use_coupon_line_0", R.layout.layout_use_coupon_line);
      sKeys.put("layout/list_double_title_center_0", R.layout.list_double_title_center);
      sKeys.put("layout/list_double_title_left_0", R.layout.list_double_title_left);
      sKeys.put("layout/list_item_downloaded_item_0", R.layout.list_item_downloaded_item);
      sKeys.put("layout/middle_picture_banner_0", R.layout.middle_picture_banner);
      sKeys.put("layout/pop_confirm_statement_0", R.layout.pop_confirm_statement);
      sKeys.put("layout/post_item_video_0", R.layout.post_item_video);
      sKeys.put("layout/promotion_item_icon_left_0", R.layout.promotion_item_icon_left);
      sKeys.put("layout/search_result_picture_0", R.layout.search_result_picture);
      sKeys.put("layout/search_result_text_item_0", R.layout.search_result_text_item);
      sKeys.put("layout/small_picture_banner_0", R.layout.small_picture_banner);
      // Last of 168 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP, so every layout that
      // getDataBinder handles can also be found from its tag.
      sKeys.put("layout/used_coupon_app_fragment_0", R.layout.used_coupon_app_fragment);
    }
  }
}
