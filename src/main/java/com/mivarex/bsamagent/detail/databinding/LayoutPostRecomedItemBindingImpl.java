/*
 * Concrete binding for the recommended-post row. It keeps a bit mask of changed variables and
 * applies only the affected view updates when the framework runs executeBindings. Setters store
 * the value, set their bit and request a rebind. executeBindings snapshots and clears the mask
 * under the lock, then updates the tag and title text when the feed changed, and the line and
 * title colours when the immersion flag changed. Clicks on the row container go through one
 * generated listener to _internalCallbackOnClick, which reads the current click adapter, feed,
 * click title and param at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class LayoutPostRecomedItemBindingImpl extends LayoutPostRecomedItemBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public LayoutPostRecomedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array with the four views. The private
        // constructor picks them out by index: 0 is the root container, 1 the label, 2 the line
        // and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPostRecomedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.label.setTag(null);
        this.line.setTag(null);
        this.rlMenu.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 marks a full refresh. Every mask that executeBindings tests includes
                // it, so a full refresh sets all views and also attaches the click listener.
                mDirtyFlags = 0x40L;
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
        // Returns false for an id this layout does not know, so the caller can tell the variable
        // was not applied. A value of the wrong type fails at the cast.
        if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.valuePage == variableId) {
            setValuePage((java.lang.String) variable);
        }
        else if (BR.clickTitle == variableId) {
            setClickTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.ForumPostFeed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Bits in use: 0x1 feed, 0x2 param, 0x4 immersion, 0x10 click title, 0x20 click
            // adapter and 0x40 full refresh. The param, click-title and click-adapter bits are
            // never tested in executeBindings, because those values are read only when the row is
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    @Override
    public void setValuePage(@Nullable java.lang.String ValuePage) {
        this.mValuePage = ValuePage;
    }
    @Override
    public void setClickTitle(@Nullable java.lang.String ClickTitle) {
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.ForumPostFeed Data) {
        // Registers the feed as observable local field 0 and drops any earlier registration, so
        // later property changes on it arrive through onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.ForumPostFeed) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.ForumPostFeed Data, int fieldId) {
        // Only a whole-object change (BR._all) sets the feed bit. A change to one named property
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask inside the lock means a setter called during the pass
            // sets a fresh bit for the next rebind instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.Boolean isImmersion = mIsImmersion;
        java.lang.String clickTitle = mClickTitle;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.ForumPostFeed data = mData;
        java.lang.String dataPostTitle = null;
        int lineColor = 0;
        int titleColor = 0;
        java.lang.String dataTag = null;

        // 0x44 means immersion changed or a full refresh is due. safeUnbox turns a null flag into
        // false, so a null immersion flag gives the non-immersion colours.
        if ((dirtyFlags & 0x44L) != 0) {



                boolean isImmersionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if((dirtyFlags & 0x44L) != 0) {
                if(isImmersionUnboxed) {
                        // The 0x80 to 0x400 bits record only on the local copy which colour branch
                        // was taken; they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // line background color depends on immersion mode
                lineColor = getColorFromResource(line, isImmersionUnboxed ? R.color.white_1AFFFFFF : R.color.white_F8F9FA);
                // title text color depends on immersion mode
                titleColor = getColorFromResource(title, isImmersionUnboxed ? R.color.white_CCFFFFFF : R.color.black_CC000000);
        }
        // 0x41 means the feed changed or a full refresh is due. With a null feed, both strings
        // stay null and are still passed to the label adapter and the title.
        if ((dirtyFlags & 0x41L) != 0) {



                if (data != null) {
                    // read data.getTag()
                    dataTag = data.getTag();
                    // read data.getPostTitle()
                    dataPostTitle = data.getPostTitle();
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setPostRemendTag(this.label, dataTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataPostTitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, androidx.databinding.adapters.Converters.convertColorToDrawable(lineColor));
            this.title.setTextColor(titleColor);
        }
        // The listener is attached only on a full refresh because the callback object is final. A
        // new click adapter takes effect without any rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.rlMenu.setOnClickListener(mCallback42);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // onClick != null
        final boolean onClickJavaLangObjectNull = (onClick != null);
        // data
        com.mivarex.bsamagent.core.data.ForumPostFeed data = mData;
        // clickTitle
        java.lang.String clickTitle = mClickTitle;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



        // With no click adapter set, taps are ignored. Example: after setData and setOnClick, a
        // tap calls goPostDetail with the tapped view, the current feed, 0, the click title and
        // the param, even if no rebind has run since.
        if (onClickJavaLangObjectNull) {




            onClick.goPostDetail(callbackArg_0, data, 0, clickTitle, param);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
