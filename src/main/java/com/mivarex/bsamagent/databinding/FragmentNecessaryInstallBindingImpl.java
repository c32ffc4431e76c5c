/*
 * Renders a Banner onto the necessary-install screen and routes taps to an OnClickEvent. setBanner
 * and setClick store their value, set a dirty bit and request a rebind. The banner's AppInfo is
 * also observed as local field 0, so a whole-object change on it sets its own bit through
 * onFieldChange. executeBindings copies and clears the bits under the lock, reads banner, app info
 * and url only when a relevant bit is set, then writes texts, images and visibilities. Four click
 * callbacks made in the constructor are attached on a full invalidate and look up the current
 * handler when tapped.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Acts as the Listener for its own click callbacks, each of which calls back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentNecessaryInstallBindingImpl extends FragmentNecessaryInstallBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are found by id into slots 11 to 25; slots 0 to 10
        // hold the views that have expressions.
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.nest_scrol, 12);
        sViewsWithIds.put(R.id.tv_necessary_install_title, 13);
        sViewsWithIds.put(R.id.tv_skip, 14);
        sViewsWithIds.put(R.id.card_necessary_install, 15);
        sViewsWithIds.put(R.id.rl_necessary_install_game_info, 16);
        sViewsWithIds.put(R.id.ll_necessary_install, 17);
        sViewsWithIds.put(R.id.iv_gift_icon, 18);
        sViewsWithIds.put(R.id.tv_necessary_install_game_nuber, 19);
        sViewsWithIds.put(R.id.view_necessary_install_game_line, 20);
        sViewsWithIds.put(R.id.tv_necessary_install_game_size, 21);
        sViewsWithIds.put(R.id.view_necessary_install_game_line_2, 22);
        sViewsWithIds.put(R.id.tv_necessary_install_str_paly, 23);
        sViewsWithIds.put(R.id.rcv_necessary_install_game, 24);
        sViewsWithIds.put(R.id.tv_neccessary_install_go, 25);
    }
    // listeners
    private final com.mivarex.bsamagent.generated.callback.OnClickListener mCallback79;
    /**
     * Each listener wraps this binding with a fixed source id, 1 to 4, which selects the branch in
     * _internalCallbackOnClick.
     */
    private final com.mivarex.bsamagent.generated.callback.OnClickListener mCallback76;
    private final com.mivarex.bsamagent.generated.callback.OnClickListener mCallback77;
    private final com.mivarex.bsamagent.generated.callback.OnClickListener mCallback78;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Background image that receives a blurred copy of the banner url.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shown only when the app info reports isInstall, the opposite of the check image.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentNecessaryInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover ids 0 through 25: the root, ten bound views and fifteen by-id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentNecessaryInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as local field count reserves the one observed slot, used for the banner's
        // AppInfo.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (ezy.ui.layout.LoadingLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.icon.setTag(null);
        this.ivNecessaryInstallGameChe.setTag(null);
        this.ivNecessaryInstallTiele.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAllInstall.setTag(null);
        this.tvNecessaryInstallGameName.setTag(null);
        this.tvNecessaryInstallGameType.setTag(null);
        this.tvNecessaryInstallPlayer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 4);
        mCallback76 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        mCallback77 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback78 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; it makes executeBindings attach the click
                // listeners and recompute every banner-derived value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than banner or click, telling the caller that the
        // variable does not belong to this layout.
        if (BR.banner == variableId) {
            setBanner((com.mivarex.bsamagent.core.data.Banner) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.mivarex.bsamagent.statement.NecessaryInstallFragment.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then flags and notifies, so observers of BR.banner read the new value.
     */
    public void setBanner(@Nullable com.mivarex.bsamagent.core.data.Banner Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            // Bit 0x2 marks the banner itself; it triggers both the app-info pass (mask 0xb) and
            // the url pass (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }
    public void setClick(@Nullable com.mivarex.bsamagent.statement.NecessaryInstallFragment.OnClickEvent Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 lies outside both masks, so a new handler updates no view; the callbacks
            // pick it up at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the AppInfo registered in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerAppInfo, int fieldId) {
        // Only a notification covering all properties sets bit 0x1 and returns true, so the base
        // class schedules a rebind; a single-property notification returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the deferred updates asked for by requestRebind; each view write is gated by the bits
     * of its inputs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock lets setters that run during this pass set fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when banner or app info is null.
        boolean bannerAppInfoIsCheck = false;
        com.mivarex.bsamagent.core.data.Banner banner = mBanner;
        java.lang.String bannerAppInfoTitle = null;
        boolean bannerAppInfoIsInstall = false;
        int viewVisibilityViewGONEViewVISIBLE = 0;
        com.mivarex.bsamagent.core.data.AppInfo bannerAppInfo = null;
        // Local copies of the fields let the whole pass work on one banner and one click handler.
        com.mivarex.bsamagent.statement.NecessaryInstallFragment.OnClickEvent click = mClick;
        int viewVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String bannerAppInfoAppName = null;
        java.lang.String bannerAppInfoIcon = null;
        java.lang.String bannerAppInfoCategoryName = null;
        int bannerAppInfoPlayCountJavaLangIntegerZero = 0;
        int bannerAppInfoPlayCount = 0;
        android.graphics.drawable.Drawable bannerAppInfoIsCheckIvNecessaryInstallGameCheAndroidDrawableIconNecessaryInstallCheDIvNecessaryInstallGameCheAndroidDrawableIcIconNecessaryInstallNocheD = null;
        boolean bannerAppInfoPlayCountJavaLangIntegerZero1 = false;
        java.lang.String bannerUrl = null;

        // Mask 0xb combines the app-info change 0x1, the banner change 0x2 and the full invalidate
        // 0x8; a click change alone skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                if (banner != null) {
                    // read banner.appInfo
                    bannerAppInfo = banner.getAppInfo();
                }
            // Moves observation to the current AppInfo, so a later change on it arrives through
            // onFieldChange with local id 0; with a null app info nothing is observed.
            updateRegistration(0, bannerAppInfo);


                // With a null banner or app info, every value below keeps its default: false
                // flags, null strings and a play count of 0.
                if (bannerAppInfo != null) {
                    // read banner.appInfo.categoryName
                    bannerAppInfoCategoryName = bannerAppInfo.getCategoryName();
                    // read banner.appInfo.appName
                    bannerAppInfoAppName = bannerAppInfo.getAppName();
                    // read banner.appInfo.appIcon
                    bannerAppInfoIcon = bannerAppInfo.getAppIcon();
                    // read banner.appInfo.isCheck
                    bannerAppInfoIsCheck = bannerAppInfo.isCheck();
                    // read banner.appInfo.title
                    bannerAppInfoTitle = bannerAppInfo.getTitle();
                    // read banner.appInfo.isInstall
                    bannerAppInfoIsInstall = bannerAppInfo.isInstall();
                    // read banner.appInfo.playCount
                    bannerAppInfoPlayCount = bannerAppInfo.getPlayCount();
                }
            if((dirtyFlags & 0xbL) != 0) {
                // These higher bits are set only in the local copy, to record which side of each
                // condition was chosen.
                if(bannerAppInfoIsCheck) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(bannerAppInfoIsInstall) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read banner.appInfo.isCheck ? @drawable/icon_necessary_install_ched : @drawable/ic_icon_necessary_install_noche
                bannerAppInfoIsCheckIvNecessaryInstallGameCheAndroidDrawableIconNecessaryInstallCheDIvNecessaryInstallGameCheAndroidDrawableIcIconNecessaryInstallNocheD = bannerAppInfoIsCheck ? getDrawableFromResource(ivNecessaryInstallGameChe, R.drawable.icon_necessary_install_ched) : getDrawableFromResource(ivNecessaryInstallGameChe, R.drawable.ic_icon_necessary_install_noche);
                // read banner.appInfo.isInstall ? View.GONE : View.VISIBLE
                viewVisibilityViewGONEViewVISIBLE = ((bannerAppInfoIsInstall) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read banner.appInfo.isInstall ? View.VISIBLE : View.GONE
                viewVisibilityViewVISIBLEViewGONE = ((bannerAppInfoIsInstall) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (banner.appInfo.playCount) > (0)
                bannerAppInfoPlayCountJavaLangIntegerZero1 = (((bannerAppInfoPlayCount) > (0))) ? (true) : (false);
            // Play count decides the player label: 0 or a negative count gives GONE, while 5 gives
            // VISIBLE.
            if((dirtyFlags & 0xbL) != 0) {
                if(bannerAppInfoPlayCountJavaLangIntegerZero1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (banner.appInfo.playCount) > (0) ? View.VISIBLE : View.GONE
                bannerAppInfoPlayCountJavaLangIntegerZero = ((bannerAppInfoPlayCountJavaLangIntegerZero1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The url depends only on the banner, so an AppInfo-only change (0x1) does not reload the
        // banner images.
        if ((dirtyFlags & 0xaL) != 0) {
                if (banner != null) {
                    // read banner.url
                    bannerUrl = banner.getUrl();
                }
        }
        // Example: isInstall true hides the check image and shows mboundView6, and false does the
        // reverse; isCheck picks the checked or unchecked drawable for the check image.
        if ((dirtyFlags & 0xbL) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.icon, bannerAppInfoIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivNecessaryInstallGameChe, bannerAppInfoIsCheckIvNecessaryInstallGameCheAndroidDrawableIconNecessaryInstallCheDIvNecessaryInstallGameCheAndroidDrawableIcIconNecessaryInstallNocheD);
            this.ivNecessaryInstallGameChe.setVisibility(viewVisibilityViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, bannerAppInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNecessaryInstallGameName, bannerAppInfoAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNecessaryInstallGameType, bannerAppInfoCategoryName);
            this.tvNecessaryInstallPlayer.setVisibility(bannerAppInfoPlayCountJavaLangIntegerZero);
        }
        // Only a full invalidate attaches listeners; since they read mClick when tapped, they need
        // no re-attaching after setClick.
        if ((dirtyFlags & 0x8L) != 0) {
            this.icon.setOnClickListener(mCallback77);
            this.ivNecessaryInstallGameChe.setOnClickListener(mCallback78);
            this.ivNecessaryInstallTiele.setOnClickListener(mCallback76);
            this.tvAllInstall.setOnClickListener(mCallback79);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The same banner url feeds the title image and a blurred copy in the background
            // image.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNorNedbanner(this.ivNecessaryInstallTiele, bannerUrl);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImageBlur(this.mboundView1, bannerUrl);
        }
    }
    /**
     * Dispatches by source id: the title image (1), the icon (2) and the all-install text (4) call
     * onClick, while the check image (3) calls cheBane; unknown ids do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.mivarex.bsamagent.statement.NecessaryInstallFragment.OnClickEvent click = mClick;



        // mClick is read once into a local, so each branch tests and calls the same reference even
        // if setClick runs meanwhile.
        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // A null handler makes the tap a no-op.
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // The check image is the one source that calls cheBane instead of onClick.
                    click.cheBane(callbackArg_0);
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
