/*
 * Binds two banner lists to the home header views. The small list shows or hides bannerSmall, and
 * the main list shows or hides banner. When both lists are empty, the banner frame is hidden and
 * the app bar and tab strip get solid white backgrounds. Each setter stores its list, sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 stands for itemsSmall, 0x2 for items and
 * 0x4 for a full refresh, so the masks 0x5, 0x6 and 0x7 mean small list or all, main list or all,
 * and anything.
 */
package com.mivarex.bsamagent.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Banner;

import java.util.ArrayList;

public class FragmentAppHomeBindingImpl extends FragmentAppHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each listed id gets a fixed slot from 6 to 15 in the 16-entry array built by
        // mapBindings. Slots 0 to 5 hold the views the layout marks with binding tags, which is
        // why exactly those six have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.frame_root, 7);
        sViewsWithIds.put(R.id.rb_mask, 8);
        sViewsWithIds.put(R.id.view_mask, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.toolbar_view, 11);
        sViewsWithIds.put(R.id.view_pager_home, 12);
        sViewsWithIds.put(R.id.rl_home_ad, 13);
        sViewsWithIds.put(R.id.iv_home_ad, 14);
        sViewsWithIds.put(R.id.iv_cancel, 15);
    }

    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentAppHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the total number of captured views: the six tagged views plus the ten ids mapped
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAppHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order, so each
        // index must match that view's slot. The 0 is the number of observed fields, since none
        // are watched here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.mivarex.bsamagent.core.view.banner.BannerView) bindings[3]
            , (com.mivarex.bsamagent.core.view.banner.BannerView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (ezy.ui.layout.LoadingLayout) bindings[0]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[12]
            );
        this.appbar.setTag(null);
        this.banner.setTag(null);
        this.bannerSmall.setTag(null);
        this.frameBanner.setTag(null);
        this.loading.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind while both lists are still null. Null counts as non-empty, so
        // both banners and the frame start visible, with the rounded tab background over a
        // transparent app bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x4 alone is enough because every mask tested
                // in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays non-zero from a setter or invalidateAll until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two lists, so callers can tell the variable does
        // not belong to this layout. A value that is not an ArrayList fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.itemsSmall == variableId) {
            setItemsSmall((ArrayList<com.mivarex.bsamagent.core.data.Banner>) variable);
        }
        else if (BR.items == variableId) {
            setItems((ArrayList<com.mivarex.bsamagent.core.data.Banner>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set, so executeBindings, which reads the field after
     * taking the flags, sees the new list. notifyPropertyChanged informs listeners of
     * BR.itemsSmall.
     */
    public void setItemsSmall(@Nullable ArrayList<Banner> ItemsSmall) {
        this.mItemsSmall = ItemsSmall;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemsSmall);
        super.requestRebind();
    }
    /**
     * Follows the same pattern as setItemsSmall, using bit 0x2; the main list feeds both the
     * banner visibility and the both-empty check.
     */
    public void setItems(@Nullable ArrayList<Banner> Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // binding sets its bit again and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.mivarex.bsamagent.core.data.Banner> itemsSmall = mItemsSmall;
        java.util.ArrayList<com.mivarex.bsamagent.core.data.Banner> items = mItems;
        boolean itemsSmallEmpty = false;
        int bannerSmallVisibility = 0;
        boolean itemsEmpty = false;
        int bannerVisibility = 0;
        boolean bothEmpty = false;
        int appbarBackgroundColor = 0;
        int frameBannerVisibility = 0;
        Drawable tabLayoutBackground = null;

        // Runs when itemsSmall changed or on a full refresh. A null list leaves itemsSmallEmpty
        // false, so it is treated as non-empty and bannerSmall stays visible.
        if ((dirtyFlags & 0x5L) != 0) {
                if (itemsSmall != null) {
                    // read itemsSmall.empty
                    itemsSmallEmpty = itemsSmall.isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemsSmallEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read itemsSmall.empty ? View.GONE : View.VISIBLE
                bannerSmallVisibility = ((itemsSmallEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // items.empty is recomputed on any change because the both-empty result depends on it. The
        // banner visibility itself is only computed for masks containing 0x2 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
                if (items != null) {
                    // read items.empty
                    itemsEmpty = items.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // read items.empty ? View.GONE : View.VISIBLE
                bannerVisibility = ((itemsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Bit 0x10 was set just above whenever items is empty. Example: only setItems(empty list)
        // ran, so the flags are 0x2 and the 0x5 block was skipped, leaving itemsSmallEmpty false.
        // It is read here so that bothEmpty can become true if the small list is empty too.
        if ((dirtyFlags & 0x10L) != 0) {
                // itemsSmall.empty is needed for the combined check even when only items changed
                if (itemsSmall != null) {
                    itemsSmallEmpty = itemsSmall.isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemsSmallEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // read items.empty && itemsSmall.empty
                bothEmpty = ((itemsEmpty) ? (itemsSmallEmpty) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(bothEmpty) {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L;
                }
            }

                // When both lists are empty: white tab background, white app bar and a hidden
                // banner frame. Otherwise: the top-rounded tab background over a transparent app
                // bar, with the frame shown.
                tabLayoutBackground = ((bothEmpty) ? (getDrawableFromResource(tabLayout, R.drawable.bg_white)) : (getDrawableFromResource(tabLayout, R.drawable.bg_corner_top)));
                appbarBackgroundColor = ((bothEmpty) ? (getColorFromResource(appbar, R.color.white)) : (getColorFromResource(appbar, R.color.transparent)));
                frameBannerVisibility = ((bothEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The colour int is wrapped into a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.appbar, Converters.convertColorToDrawable(appbarBackgroundColor));
            this.frameBanner.setVisibility(frameBannerVisibility);
            ViewBindingAdapter.setBackground(this.tabLayout, tabLayoutBackground);
        }
        // Each banner is updated only when its own list or a full refresh is in the snapshot, so
        // setting one list leaves the other banner's visibility untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.banner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.bannerSmall.setVisibility(bannerSmallVisibility);
        }
    }
}
