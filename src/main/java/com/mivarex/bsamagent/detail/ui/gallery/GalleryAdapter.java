/*
 * Supplies ViewPager pages for a list of image strings. Each page inflates item_bs_gallery, loads
 * its string into the image view keeping the aspect ratio, and reports taps by page position to an
 * optional listener. The list is kept by reference, so the pager learns of changes only through
 * notifyDataSetChanged.
 */
package com.mivarex.bsamagent.detail.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.mivarex.bsamagent.core.glide.ImageViewExtensionsKt;
import com.mivarex.bsamagent.detail.R;

import java.util.List;

public class GalleryAdapter extends PagerAdapter {
    private static String TAG = GalleryAdapter.class.getSimpleName();

    private List<String> mImages;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public GalleryAdapter(List<String> images) {
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so inflate returns the page itself rather than the container; the
        // explicit addView below then attaches it exactly once.
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_bs_gallery, container, false);
        AppCompatImageView imageIV = itemView.findViewById(R.id.imageIV);
        ImageViewExtensionsKt.loadContentImageKeepRatio(imageIV, mImages.get(position));
        imageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after pages exist still gets taps;
                // with none set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view returned by instantiateItem, so this cast always holds.
        container.removeView((View) object);
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
