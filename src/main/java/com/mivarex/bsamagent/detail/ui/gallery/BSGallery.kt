/*
 * Opens a full-screen gallery: with() stores an activity and its image URLs, setSelectedPosition()
 * records the URL to start at, and show() sends both to BSGalleryActivity in an Intent.
 */
package com.mivarex.bsamagent.detail.ui.gallery

import android.app.Activity
import android.content.Intent

class BSGallery {

    private val mActivity: Activity
    private val mImagesURLs: ArrayList<String>
    lateinit var selectedItem: String

    private constructor(activity: Activity, imagesURLs: ArrayList<String>) {
        mActivity = activity
        mImagesURLs = imagesURLs
    }

    /**
     * Sets the image URL the gallery opens at.
     */
    fun setSelectedPosition(url: String): BSGallery {
        selectedItem = url
        return this
    }

    fun show() {
        val intent = Intent(mActivity, BSGalleryActivity::class.java)
        intent.putStringArrayListExtra(PARAMS_IMAGES, mImagesURLs)
        // selectedItem is lateinit, so setSelectedPosition must be called before show(); reading
        // it unset throws UninitializedPropertyAccessException.
        intent.putExtra(PARAMS_SELECTED_ITEM, selectedItem)
        // Request code 1 is how mActivity's onActivityResult can tell which launch the result
        // belongs to.
        mActivity.startActivityForResult(intent, 1)
    }

    companion object {

        const val PARAMS_IMAGES = "images"
        const val PARAMS_SELECTED_ITEM = "selectedItem"

        fun with(activity: Activity, imagesURLs: ArrayList<String>): BSGallery {
            return BSGallery(activity, imagesURLs)
        }
    }
}
