/*
 * Concrete binding for item_single_title that turns four inputs into view state. The SingleTitle
 * drives the text and visibility of tvName and tvMore. The pageConfig Boolean picks the text
 * colours. A click on tvMore is forwarded to the OnClickAdapter along with the analytics entity.
 * Each setter stores its value, sets one dirty bit and requests a rebind; executeBindings then
 * takes and clears the bits under a lock and redoes only the groups they touch. Nothing is
 * observed, so edits inside a SingleTitle reach the views only when a setter or invalidateAll runs
 * again.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.data.SingleTitle;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class ItemSingleTitleBindingImpl extends ItemSingleTitleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ItemSingleTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: index 0 is the LinearLayout root, 1 is tvName and 2 is tvMore.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSingleTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no input is registered for change callbacks, which
        // matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMore.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, which installs the tvMore listener. The colour and text groups
                // also run because their masks, 0x11 and 0x14, both include 0x10.
                mDirtyFlags = 0x10L;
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
        // Each BR constant is matched in turn. An unknown id returns false so the caller knows the
        // value was not taken, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            setPageConfig((Boolean) variable);
        }
        else if (BR.param == variableId) {
            setParam((AnalyticsExposureClickEntity) variable);
        }
        else if (BR.title == variableId) {
            setTitle((SingleTitle) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((OnClickAdapter) variable);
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
            // Bit 0x1 feeds the colour group, mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }

    @Override
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests. param is read only at click time,
            // so this rebind changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable SingleTitle Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 feeds the text and visibility group, mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x8 is also outside every mask. onClick, like param, is read when tvMore is
            // clicked.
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
        synchronized(this) {
            // Copying and clearing under the lock lets a setter called during this pass schedule a
            // new rebind instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.data.SingleTitle title = mTitle;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        boolean pageConfigSafeUnbox = false;
        int tvNameTextColor = 0;
        int tvMoreTextColor = 0;
        boolean titleIsMore = false;
        java.lang.String titleName = null;
        boolean titleIsShowModelTitle = false;
        java.lang.String titleMoreTitle = null;
        int tvMoreVisibility = 0;
        int tvNameVisibility = 0;

        // The colour group runs when pageConfig changed or on a full invalidate.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(pageConfig)
                pageConfigSafeUnbox = ViewDataBinding.safeUnbox(pageConfig);
            if((dirtyFlags & 0x11L) != 0) {
                if(pageConfigSafeUnbox) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read safeUnbox(pageConfig) ? @color/white_CCFFFFFF : @color/black_B2000000
                tvNameTextColor = ((pageConfigSafeUnbox) ? (getColorFromResource(tvName, R.color.white_CCFFFFFF)) : (getColorFromResource(tvName, R.color.black_B2000000)));

                // read safeUnbox(pageConfig) ? @color/white_80FFFFFF : @color/green_00D062
                tvMoreTextColor = ((pageConfigSafeUnbox) ? (getColorFromResource(tvMore, R.color.white_80FFFFFF)) : (getColorFromResource(tvMore, R.color.green_00D062)));
        }
        // The text group runs when title changed or on a full invalidate.
        if ((dirtyFlags & 0x14L) != 0) {

            // A null title leaves both strings null and both flags false, so both text views are
            // cleared and set to GONE.
            if (title != null) {
                // read title.isMore()
                titleIsMore = title.isMore();
                // read title.getName()
                titleName = title.getName();
                // read title.isShowModelTitle()
                titleIsShowModelTitle = title.isShowModelTitle();
                // read title.getMoreTitle()
                titleMoreTitle = title.getMoreTitle();
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(titleIsMore) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(titleIsShowModelTitle) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read title.isMore() ? View.VISIBLE : View.GONE
                tvMoreVisibility = ((titleIsMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read title.isShowModelTitle() ? View.VISIBLE : View.GONE
                tvNameVisibility = ((titleIsShowModelTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full invalidate, because mCallback33 never changes
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvMore.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so an
            // identical title does not reset the view's text.
            TextViewBindingAdapter.setText(this.tvMore, titleMoreTitle);
            this.tvMore.setVisibility(tvMoreVisibility);
            TextViewBindingAdapter.setText(this.tvName, titleName);
            this.tvName.setVisibility(tvNameVisibility);
        }
        // This applies the colours computed above. With 0x11 clear, the locals stay 0 and are
        // never applied.
        if ((dirtyFlags & 0x11L) != 0) {

            this.tvMore.setTextColor(tvMoreTextColor);
            this.tvName.setTextColor(tvNameTextColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // title
        com.mivarex.bsamagent.data.SingleTitle title = mTitle;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick != null && param != null
        boolean onClickParam = false;



        // Both onClick and param must be non-null, or the click does nothing. title may be null
        // and is passed on unchanged.
        onClickJavaLangObjectNull = (onClick) != (null);
        onClickParam = onClickJavaLangObjectNull && (param != null);
        if (onClickParam) {



            // The page URL comes from param at click time, so the latest setParam value applies
            // without any rebind.
            onClick.onHomeMoreClick(callbackArg_0, title, param.getPageUrl(), param);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: pageConfig
        0x2L: param
        0x4L: title
        0x8L: onClick
        0x10L: null
        0x20L: title.isMore() ? View.VISIBLE : View.GONE, false branch
        0x40L: title.isMore() ? View.VISIBLE : View.GONE, true branch
        0x80L, 0x800L: safeUnbox(pageConfig) colors, false branch
        0x100L, 0x1000L: safeUnbox(pageConfig) colors, true branch
        0x200L: title.isShowModelTitle() ? View.VISIBLE : View.GONE, false branch
        0x400L: title.isShowModelTitle() ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
