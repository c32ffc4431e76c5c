/*
 * Feeds the four bindable values into the left-title card. pageConfig picks light or dark text
 * colors and background, homeItem fills the two texts, and param plus onClick are used only when
 * the whole card is tapped. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears those bits under the instance lock and updates only what
 * changed. The constructor's single invalidateAll makes the first pass apply every value and
 * install the click listener on the root.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Home;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.generated.callback.OnClickListener;
import com.lihang.ShadowLayout;

public class ListDoubleTitleLeftBindingImpl extends ListDoubleTitleLeftBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only double_view is looked up by id, landing in slot 4; slots 0 to 3 are filled from the
        // views' binding tags, which the constructor clears afterward.
        sViewsWithIds.put(R.id.double_view, 4);
    }
    // views
    @NonNull
    private final ShadowLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * One listener for the root card, created once so later rebinds reuse the same instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback89;

    public ListDoubleTitleLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a five-entry array whose indexes match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListDoubleTitleLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no bound value is observable, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (com.mivarex.bsamagent.view.ListDoubleVerticalView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSubjectDesc.setTag(null);
        this.tvSubjectName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 1);
        // Starts with only the full-refresh bit so the first executeBindings applies everything,
        // including the root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is in every mask executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone param or onClick bit that changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to the typed setter; an unknown id returns false and
        // changes nothing, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            setPageConfig((java.lang.Boolean) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.homeItem == variableId) {
            setHomeItem((com.mivarex.bsamagent.core.data.Home) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageConfig(@Nullable Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            // Bit 0x1 stands for pageConfig and is tested as mask 0x11 together with the
            // full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Bit 0x2 is not among the masks executeBindings tests; param only matters when the
            // card is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setHomeItem(@Nullable Home HomeItem) {
        this.mHomeItem = HomeItem;
        synchronized(this) {
            // Bit 0x4 stands for homeItem and is tested with mask 0x14 to refresh both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeItem);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x8 drives no view update either; the new adapter is picked up on the next tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a concurrent setter leaves its bit for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.Home homeItem = mHomeItem;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        boolean pageConfigJavaLangBooleanFalse = false;
        java.lang.String homeItemResourceDesc = null;
        android.graphics.drawable.Drawable pageConfigMboundView1AndroidDrawableBgCardSortMaskMboundView1AndroidDrawableBgCardSort = null;
        int tvSubjectDescAndroidColorWhite80FFFFFFTvSubjectDescAndroidColorBlack80000000 = 0;
        int tvSubjectNameAndroidColorWhiteTvSubjectNameAndroidColorBlack = 0;
        java.lang.String homeItemName = null;

        // Mask 0x11 means pageConfig changed or a full refresh is due. For example,
        // setPageConfig(null) alone gives flags 0x1, safeUnbox yields false, and the card gets
        // black, black_80000000 and bg_card_sort.
        if ((dirtyFlags & 0x11L) != 0) {



                // read pageConfig
                pageConfigJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
            // The bits ORed here only mark the chosen branch in this local copy; the tests below
            // look at 0x11, 0x14 and 0x10.
            if((dirtyFlags & 0x11L) != 0) {
                if(pageConfigJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(pageConfigJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
            }


                // read pageConfig ? white : black
                tvSubjectNameAndroidColorWhiteTvSubjectNameAndroidColorBlack = getColorFromResource(tvSubjectName, pageConfigJavaLangBooleanFalse ? R.color.white : R.color.black);
                // read pageConfig ? bg_card_sort_mask : bg_card_sort
                pageConfigMboundView1AndroidDrawableBgCardSortMaskMboundView1AndroidDrawableBgCardSort = pageConfigJavaLangBooleanFalse ? getDrawableFromResource(mboundView1, R.drawable.bg_card_sort_mask) : getDrawableFromResource(mboundView1, R.drawable.bg_card_sort);
                // read pageConfig ? white_80FFFFFF : black_80000000
                tvSubjectDescAndroidColorWhite80FFFFFFTvSubjectDescAndroidColorBlack80000000 = pageConfigJavaLangBooleanFalse ? getColorFromResource(tvSubjectDesc, R.color.white_80FFFFFF) : getColorFromResource(tvSubjectDesc, R.color.black_80000000);
        }
        // Mask 0x14 means homeItem changed or a full refresh is due; a null homeItem leaves both
        // strings null, which empties the texts.
        if (((dirtyFlags & 0x14L) != 0)) {



                // read homeItem.resourceDesc
                homeItemResourceDesc = (homeItem != null) ? homeItem.getResourceDesc() : null;
                // read homeItem.name
                homeItemName = (homeItem != null) ? homeItem.getName() : null;
        }
        // Unlike the centered variant, the listener goes on the root ShadowLayout, so a tap
        // anywhere on the card counts.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback89);
        }
        // Shares the 0x11 mask with the block that resolves these values, so nothing is applied
        // before it has been computed.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, pageConfigMboundView1AndroidDrawableBgCardSortMaskMboundView1AndroidDrawableBgCardSort);
            this.tvSubjectDesc.setTextColor(tvSubjectDescAndroidColorWhite80FFFFFFTvSubjectDescAndroidColorBlack80000000);
            this.tvSubjectName.setTextColor(tvSubjectNameAndroidColorWhiteTvSubjectNameAndroidColorBlack);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubjectDesc, homeItemResourceDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubjectName, homeItemName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // homeItem
        com.mivarex.bsamagent.core.data.Home homeItem = mHomeItem;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // param != null
        boolean paramJavaLangObjectNull = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



        onClickJavaLangObjectNull = (onClick) != (null);
        paramJavaLangObjectNull = (param) != (null);
        if (onClickJavaLangObjectNull) {
            if (paramJavaLangObjectNull) {


                onClick.onHomeMoreClick(callbackArg_0, homeItem, param.getPageUrl(), param.getCollectionId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
