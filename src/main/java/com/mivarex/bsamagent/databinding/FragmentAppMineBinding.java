/*
 * Declares the binding for layout fragment_app_mine. It holds one final view reference per exposed
 * view, plus four bindable variables: the view model, a collapsed flag, the unread message count
 * and the latest game. A concrete subclass supplies these through the abstract setters. The static
 * inflate and bind methods create an instance from a new or an existing view hierarchy, and the
 * constructor only stores the views it is handed. The getters return whatever is in the protected
 * fields, which stay null until something writes them.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.GameLately;
import com.mivarex.bsamagent.core.data.UnreadMessageCount;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.mine.MineViewModel;
import com.mivarex.bsamagent.view.BottomLine;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentAppMineBinding extends ViewDataBinding {

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatar;

    @NonNull
    public final com.mivarex.bsamagent.core.view.banner.BannerView banner;

    @NonNull
    public final RecyclerView couponRecycler;

    @NonNull
    public final com.lihang.ShadowLayout couponShad;

    @NonNull
    public final RecyclerView giftRecycler;

    @NonNull
    public final com.lihang.ShadowLayout giftShad;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final View integarlLine;

    /**
     * Typed as MonitorRecyclerView rather than plain RecyclerView, so callers reach that
     * subclass's methods without a cast.
     */
    @NonNull
    public final MonitorRecyclerView integralRecycler;

    @NonNull
    public final com.lihang.ShadowLayout integralShad;

    @NonNull
    public final AppCompatImageView ivGameIcon;

    @NonNull
    public final ImageView ivMineIcvip;

    @NonNull
    public final View ivMineLoader;

    @NonNull
    public final View ivMsgCenter;

    @NonNull
    public final ImageView ivSign;

    /**
     * The five icons numbered 01 to 05 are separate fields, one per view, not a collection, so
     * code that fills them must address each one by name.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon01;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon02;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon03;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon04;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon05;

    @NonNull
    public final LinearLayout llExpandOrCollapse;

    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final RecyclerView menuListRecylce;

    @NonNull
    public final com.lihang.ShadowLayout menuShad;

    @NonNull
    public final com.lihang.ShadowLayout menuShadNor;

    @NonNull
    public final RelativeLayout mygameContenTitle;

    @NonNull
    public final RecyclerView mygameContentRecycler;

    @NonNull
    public final RecyclerView mygameRecycler;

    @NonNull
    public final com.lihang.ShadowLayout mygameShad;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestViewMine;

    @NonNull
    public final AppCompatImageView notifyUnread;

    @NonNull
    public final CommonProgressButton openApp;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Holding each of these RelativeLayouts as a typed field lets callers change them directly,
     * without findViewById or casts.
     */
    @NonNull
    public final RelativeLayout rlCoupon;

    @NonNull
    public final RelativeLayout rlGift;

    @NonNull
    public final RelativeLayout rlIntegral;

    @NonNull
    public final RelativeLayout rlIntegralTitle;

    @NonNull
    public final RelativeLayout rlMenuSetting;

    @NonNull
    public final RelativeLayout rlMineCouponTitle;

    @NonNull
    public final RelativeLayout rlMineGiftTitle;

    @NonNull
    public final RelativeLayout rlMineUnique;

    @NonNull
    public final RelativeLayout rlMygame;

    @NonNull
    public final RelativeLayout rlMygameTitle;

    @NonNull
    public final RelativeLayout rlUpdata;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final RelativeLayout rlVipPrivilege;

    @NonNull
    public final TextView title;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbarUserInfo;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDowloadNuber;

    @NonNull
    public final TextView tvGameTitle;

    @NonNull
    public final TextView tvHaveSign;

    @NonNull
    public final TextView tvMineCouponTitle;

    @NonNull
    public final TextView tvMineGiftTitle;

    @NonNull
    public final TextView tvMineTitle;

    @NonNull
    public final TextView tvMineUnique;

    @NonNull
    public final TextView tvMyGame;

    @NonNull
    public final TextView tvMyIntegral;

    @NonNull
    public final TextView tvMyIntegralNuber;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvUpdata;

    @NonNull
    public final TextView tvUpdataNuber;

    @NonNull
    public final TextView tvVipLive;

    @NonNull
    public final TextView tvWord;

    @NonNull
    public final RecyclerView uniqueRecycler;

    @NonNull
    public final RelativeLayout uniqueRecyclerRl;

    @NonNull
    public final com.lihang.ShadowLayout uniqueShad;

    @NonNull
    public final com.lihang.ShadowLayout updataShad;

    @NonNull
    public final View viewBgBull;

    @NonNull
    public final BottomLine viewTitleLine;

    @NonNull
    public final View viewVip;

    @Bindable
    protected MineViewModel mViewModel;

    /**
     * A boxed Boolean, so it can be null as well as true or false; callers must not unbox the
     * getter's result without a null check.
     */
    @Bindable
    protected Boolean mIsCollapsed;

    /**
     * Holds whatever UnreadMessageCount was last stored; it is null until setMessageCount puts a
     * value here.
     */
    @Bindable
    protected UnreadMessageCount mMessageCount;

    @Bindable
    protected GameLately mGameLately;

    /**
     * Views arrive in the same order as the field declarations. Swapping two arguments of the same
     * type would still compile but would point both fields at the wrong views.
     */
    protected FragmentAppMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.makeramen.roundedimageview.RoundedImageView avatar,
        com.mivarex.bsamagent.core.view.banner.BannerView banner,
        RecyclerView couponRecycler, com.lihang.ShadowLayout couponShad,
        RecyclerView giftRecycler, com.lihang.ShadowLayout giftShad, AppCompatImageView icon,
        ImageView imageArrow, View integarlLine, MonitorRecyclerView integralRecycler,
        com.lihang.ShadowLayout integralShad, AppCompatImageView ivGameIcon, ImageView ivMineIcvip,
        View ivMineLoader, View ivMsgCenter, ImageView ivSign,
        com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon01,
        com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon02,
        com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon03,
        com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon04,
        com.makeramen.roundedimageview.RoundedImageView ivUpdataIcon05,
        LinearLayout llExpandOrCollapse, LoadingLayout loading, RecyclerView menuListRecylce,
        com.lihang.ShadowLayout menuShad, com.lihang.ShadowLayout menuShadNor,
        RelativeLayout mygameContenTitle, RecyclerView mygameContentRecycler,
        RecyclerView mygameRecycler, com.lihang.ShadowLayout mygameShad,
        androidx.core.widget.NestedScrollView nestViewMine, AppCompatImageView notifyUnread,
        CommonProgressButton openApp, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
        RelativeLayout rlCoupon, RelativeLayout rlGift, RelativeLayout rlIntegral,
        RelativeLayout rlIntegralTitle, RelativeLayout rlMenuSetting,
        RelativeLayout rlMineCouponTitle, RelativeLayout rlMineGiftTitle,
        RelativeLayout rlMineUnique, RelativeLayout rlMygame, RelativeLayout rlMygameTitle,
        RelativeLayout rlUpdata, RelativeLayout rlUserInfo, RelativeLayout rlVipPrivilege,
        TextView title, androidx.appcompat.widget.Toolbar toolbarUserInfo, TextView tvDesc,
        TextView tvDowloadNuber, TextView tvGameTitle, TextView tvHaveSign,
        TextView tvMineCouponTitle, TextView tvMineGiftTitle, TextView tvMineTitle,
        TextView tvMineUnique, TextView tvMyGame, TextView tvMyIntegral, TextView tvMyIntegralNuber,
        TextView tvNickname, TextView tvPhone, TextView tvStartTime, TextView tvUpdata,
        TextView tvUpdataNuber, TextView tvVipLive, TextView tvWord, RecyclerView uniqueRecycler,
        RelativeLayout uniqueRecyclerRl, com.lihang.ShadowLayout uniqueShad,
        com.lihang.ShadowLayout updataShad, View viewBgBull, BottomLine viewTitleLine,
        View viewVip) {
        // _localFieldCount tells the base class how many observable fields to track; it is passed
        // through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.banner = banner;
        this.couponRecycler = couponRecycler;
        this.couponShad = couponShad;
        this.giftRecycler = giftRecycler;
        this.giftShad = giftShad;
        this.icon = icon;
        this.imageArrow = imageArrow;
        this.integarlLine = integarlLine;
        this.integralRecycler = integralRecycler;
        this.integralShad = integralShad;
        this.ivGameIcon = ivGameIcon;
        this.ivMineIcvip = ivMineIcvip;
        this.ivMineLoader = ivMineLoader;
        this.ivMsgCenter = ivMsgCenter;
        this.ivSign = ivSign;
        this.ivUpdataIcon01 = ivUpdataIcon01;
        this.ivUpdataIcon02 = ivUpdataIcon02;
        this.ivUpdataIcon03 = ivUpdataIcon03;
        this.ivUpdataIcon04 = ivUpdataIcon04;
        this.ivUpdataIcon05 = ivUpdataIcon05;
        this.llExpandOrCollapse = llExpandOrCollapse;
        this.loading = loading;
        this.menuListRecylce = menuListRecylce;
        this.menuShad = menuShad;
        this.menuShadNor = menuShadNor;
        this.mygameContenTitle = mygameContenTitle;
        this.mygameContentRecycler = mygameContentRecycler;
        this.mygameRecycler = mygameRecycler;
        this.mygameShad = mygameShad;
        this.nestViewMine = nestViewMine;
        this.notifyUnread = notifyUnread;
        this.openApp = openApp;
        this.refreshLayout = refreshLayout;
        this.rlCoupon = rlCoupon;
        this.rlGift = rlGift;
        this.rlIntegral = rlIntegral;
        this.rlIntegralTitle = rlIntegralTitle;
        this.rlMenuSetting = rlMenuSetting;
        this.rlMineCouponTitle = rlMineCouponTitle;
        this.rlMineGiftTitle = rlMineGiftTitle;
        this.rlMineUnique = rlMineUnique;
        this.rlMygame = rlMygame;
        this.rlMygameTitle = rlMygameTitle;
        this.rlUpdata = rlUpdata;
        this.rlUserInfo = rlUserInfo;
        this.rlVipPrivilege = rlVipPrivilege;
        this.title = title;
        this.toolbarUserInfo = toolbarUserInfo;
        this.tvDesc = tvDesc;
        this.tvDowloadNuber = tvDowloadNuber;
        this.tvGameTitle = tvGameTitle;
        this.tvHaveSign = tvHaveSign;
        this.tvMineCouponTitle = tvMineCouponTitle;
        this.tvMineGiftTitle = tvMineGiftTitle;
        this.tvMineTitle = tvMineTitle;
        this.tvMineUnique = tvMineUnique;
        this.tvMyGame = tvMyGame;
        this.tvMyIntegral = tvMyIntegral;
        this.tvMyIntegralNuber = tvMyIntegralNuber;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.tvStartTime = tvStartTime;
        this.tvUpdata = tvUpdata;
        this.tvUpdataNuber = tvUpdataNuber;
        this.tvVipLive = tvVipLive;
        this.tvWord = tvWord;
        this.uniqueRecycler = uniqueRecycler;
        this.uniqueRecyclerRl = uniqueRecyclerRl;
        this.uniqueShad = uniqueShad;
        this.updataShad = updataShad;
        this.viewBgBull = viewBgBull;
        this.viewTitleLine = viewTitleLine;
        this.viewVip = viewVip;
    }

    /**
     * Abstract, so the concrete subclass decides how the value is stored and applied. getViewModel
     * only returns mViewModel, so it reflects whatever that implementation wrote there.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Accepts null as well as true and false because the parameter is a boxed Boolean.
     */
    public abstract void setIsCollapsed(@Nullable Boolean isCollapsed);

    @Nullable
    public Boolean getIsCollapsed() {
        return mIsCollapsed;
    }

    public abstract void setMessageCount(@Nullable UnreadMessageCount messageCount);

    @Nullable
    public UnreadMessageCount getMessageCount() {
        return mMessageCount;
    }

    public abstract void setGameLately(@Nullable GameLately gameLately);

    @Nullable
    public GameLately getGameLately() {
        return mGameLately;
    }

    /**
     * Convenience form that uses the process-wide default component from DataBindingUtil.
     */
    @NonNull
    public static FragmentAppMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_app_mine with root as the parent. When attachToRoot is true the new view
     * is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static FragmentAppMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The result of inflateInternal is narrowed to this abstract type; the returned object is
        // the binding created for fragment_app_mine.
        return (FragmentAppMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_mine, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, using the default component, so the caller
     * must add the returned root view to a hierarchy itself.
     */
    @NonNull
    public static FragmentAppMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the layout parameters declared on the layout's root element are not
        // applied, and nothing is attached.
        return (FragmentAppMineBinding)ViewDataBinding.<FragmentAppMineBinding>inflateInternal(inflater, R.layout.fragment_app_mine, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_app_mine, using the default component;
     * the view passed should be that layout's root.
     */
    public static FragmentAppMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAppMineBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id, which picks the binding
        // class for the layout, and narrows the result to this type.
        return (FragmentAppMineBinding)bind(component, view, R.layout.fragment_app_mine);
    }
}
