/*
 * Shows a swipeable gallery of image URLs with an "n / total" page counter. onCreate reads
 * mImageURLs and currentItem, which the injector fills from intent extras. It finds the index of
 * the selected URL and binds a GalleryAdapter to the pager. It keeps the counter in step with page
 * changes and closes the activity when a page is tapped.
 */
package com.mivarex.bsamagent.detail.ui.gallery

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.view.video.BsViewPager
import com.mivarex.bsamagent.detail.R

class BSGalleryActivity : BaseActivity() {
    @JvmField
    var mImageURLs: ArrayList<String>? = null

    @JvmField
    var currentItem: String? = ""

    companion object {
        const val TAG = "BSGalleryActivity"
        const val SELECTION_POSITION = "return_selection_position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bs_gallery)
        Log.i(TAG, "show: $currentItem")
        // With no list supplied, nothing is bound, so the pager and counter stay empty.
        mImageURLs?.let {
            val images = it
            val photoCount = it.size
            // Maps each URL to its index and looks up the selection. With duplicate URLs the last
            // index wins, and a missing or null selection falls back to 0. For example, [a, b, c]
            // with "b" gives 1.
            val selectIndex = it.mapIndexed { index, url -> url to index }.toMap()[currentItem] ?: 0
            val adapter = GalleryAdapter(images)
            adapter.setOnItemClickListener(object : GalleryAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Tapping any page closes the gallery.
                    finish()
                }
            })
            val viewPager = findViewById<BsViewPager>(R.id.viewPager)
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Positions are 0-based, so the label adds 1: page 0 of 5 reads "1 / 5".
                    findViewById<TextView>(R.id.tv_page_index).text =
                        (position + 1).toString() + " / " + photoCount
                }
            })
            // Sets the counter for the starting page directly instead of relying on a page-change
            // callback. For example, index 1 of 3 shows "2 / 3".
            findViewById<TextView>(R.id.tv_page_index).text =
                (selectIndex + 1).toString() + " / " + photoCount
            // Passing false jumps straight to the page without a scroll animation.
            viewPager.setCurrentItem(selectIndex, false)
        }

    }
}
