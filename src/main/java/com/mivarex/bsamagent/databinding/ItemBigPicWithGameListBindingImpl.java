/*
 * Binds a Home item to a card that shows a large picture, a "more" text view and a recycler. Each
 * setter stores its variable, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later copies and clears those bits, then updates only the views whose inputs changed: the image
 * and the more-view visibility follow Home, and the click listeners are attached on the invalidate
 * pass. Clicks on the card and on the more view both reach _internalCallbackOnClick. That method
 * reads the current variables at click time and calls onHomeMoreClick.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the two click wrappers built in the constructor can
 * call back into _internalCallbackOnClick with their source ids.
 */
public class ItemBigPicWithGameListBindingImpl extends ItemBigPicWithGameListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler is found by its view id and placed in bindings slot 4; the other bound
        // views fill slots 0 to 3.
        sViewsWithIds.put(R.id.recycler, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public ItemBigPicWithGameListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 5 view slots, which the
        // private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBigPicWithGameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no variable is registered as an observable, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[4]
            );
        // Each captured view has its tag cleared, and setRootTag then ties the root view to this
        // binding.
        this.ivPic.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 1);
        mCallback70 = new OnClickListener(this, 2);
        // Sets only flag 0x8. Because 0x8 also falls inside the 0x9 mask, the first
        // executeBindings attaches the listeners and runs the Home block. With home still null,
        // that block loads a null image and hides the more view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x8. Since 0x8 lies
                // in both masks tested in executeBindings, every update still runs on the next
                // pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, letting a generic caller
        // know that the value was ignored.
        boolean variableSet = true;
        if (BR.home == variableId) {
            setHome((com.mivarex.bsamagent.core.data.Home) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHome(@Nullable com.mivarex.bsamagent.core.data.Home Home) {
        this.mHome = Home;
        synchronized(this) {
            // Flag 0x1 marks Home as changed. notifyPropertyChanged informs observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.home);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // No block in executeBindings tests flag 0x2; param is read only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // onClick is likewise read only at click time, so flag 0x4 triggers no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mivarex.bsamagent.core.data.Home home = mHome;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String homeResourceImage = null;
        boolean homeIsMore = false;
        int homeIsMore5 = 0;

        // Mask 0x9 combines home (0x1) with the invalidate flag (0x8). When home is null,
        // homeIsMore stays false and homeResourceImage stays null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (home != null) {
                    // read home.more
                    homeIsMore = home.isMore();
                    // read home.resourceImage
                    homeResourceImage = home.getResourceImage();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(homeIsMore) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read home.more ? View.VISIBLE : View.GONE
                homeIsMore5 = ((homeIsMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null homeResourceImage is passed on as is, and the same default drawable is
            // supplied for both drawable arguments of loadImage.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivPic, homeResourceImage, getDrawableFromResource(ivPic, R.drawable.ic_big_img_tencent_default), getDrawableFromResource(ivPic, R.drawable.ic_big_img_tencent_default))
;
            this.mboundView3.setVisibility(homeIsMore5);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and after a
        // later invalidateAll, not on every Home change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback69);
            this.mboundView3.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 and 2 run identical code. Because the fields are read at click time, a click
        // sees the latest setter values even before a rebind has happened.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // home
                com.mivarex.bsamagent.core.data.Home home = mHome;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



                // null != onClick
                boolean onClickJavaLangObjectNull = false;
                // null != param
                boolean paramJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    paramJavaLangObjectNull = (param) != (null);
                    if (paramJavaLangObjectNull) {




                        // The click is dropped when onClick or param is null. home is passed on
                        // without a check and may be null.
                        onClick.onHomeMoreClick(callbackArg_0, home, param.getPageUrl(), param.getCollectionId());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // home
                com.mivarex.bsamagent.core.data.Home home = mHome;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



                // null != onClick
                boolean onClickJavaLangObjectNull = false;
                // null != param
                boolean paramJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    paramJavaLangObjectNull = (param) != (null);
                    if (paramJavaLangObjectNull) {




                        onClick.onHomeMoreClick(callbackArg_0, home, param.getPageUrl(), param.getCollectionId());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): param
        flag 2 (0x4L): onClick
        flag 3 (0x8L): null
        flag mapping end*/
}
