/*
 * Implements a row of three photo slots: tapping an empty slot starts an image pick for result,
 * tapping a filled slot opens a viewer, and each delete icon removes its photo and shifts later
 * photos left. The host must hand the picked Uri and its MIME type to displayPhoto, which fills
 * the slot that the last pick request stored in mDisplayId. mPhotoCount and the visibility of each
 * slot's frame keep filled slots packed at the front, with the next empty slot shown after them.
 * getPhotos and getPhotosReal walk the slots from the first one until an empty one and return
 * compressed files of the filled ones.
 */
package com.mivarex.bsamagent.detail.ui.gallery

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.glide.GlideRoundTransform
import com.mivarex.bsamagent.detail.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.util.ArrayList

import top.zibin.luban.Luban

/**
 * The view is also the click listener for all three photo views and all three delete icons.
 */
class SimpleLineGallery: LinearLayout, View.OnClickListener {

    private val TAG = "SimpleLineGallery"
    private val GalleryPackageName = "com.miui.gallery"
    private val GalleryPackagePickActivityName = "com.miui.gallery.picker.PickGalleryActivity"
    private val GalleryPackagePreviewName = "com.miui.gallery.activity.ExternalPhotoPageActivity"
    private val REQUEST_PICK_IMAGE = 111
    /**
     * Number of filled slots; displayPhoto raises it only when the target slot was empty, and each
     * deletion of a filled slot lowers it.
     */
    private var mPhotoCount = 0

    /**
     * Compressor used by getPhotos to turn each slot's drawable into a file.
     */
    private val mCompressTool = UtlCompressPhoto(context)
    private val mPhotoList = ArrayList<ItemEntity>()
    /**
     * Shared result list that getPhotos and getPhotosReal clear and refill, so a list returned
     * earlier changes on the next call.
     */
    private val mPhotoPaths = ArrayList<File>()

    /**
     * Slot chosen by the last addPhoto call; displayPhoto writes the picked image into it, so a
     * pick result must follow the click that chose the slot.
     */
    private var mDisplayId: ItemEntity? = null

    /**
     * Activity that launches the picker and checks which activities can handle the intent; when it
     * is unset, the view's context is cast to Activity instead.
     */
    private var mContextActivity: Activity? = null

    private  var item1: ItemEntity
    private  var item2: ItemEntity
    private var item3: ItemEntity

    /**
     * Inflates the layout, wires the photo and delete views to onClick, and builds the slot list
     * in frame order, so list indexes 0 to 2 match photo1 to photo3.
     */
    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        val common = inflater.inflate(R.layout.simple_line_gallery, null)
        addView(common)

        findViewById<ImageView>(R.id.photo1).setOnClickListener(this)
        findViewById<ImageView>(R.id.photo2).setOnClickListener(this)
        findViewById<ImageView>(R.id.photo3).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete1).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete2).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete3).setOnClickListener(this)

        item1 = ItemEntity(findViewById(R.id.frame1))
        item2 = ItemEntity(findViewById(R.id.frame2))
        item3 = ItemEntity(findViewById(R.id.frame3))

        mPhotoList.add(item1)
        mPhotoList.add(item2)
        mPhotoList.add(item3)

        Log.i(TAG, "SimpleLineGallery created ==========> ")
    }

    /**
     * Same setup as the one-argument constructor; this is the one used when the view is inflated
     * from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        val common = inflater.inflate(R.layout.simple_line_gallery, null)
        addView(common)

        findViewById<ImageView>(R.id.photo1).setOnClickListener(this)
        findViewById<ImageView>(R.id.photo2).setOnClickListener(this)
        findViewById<ImageView>(R.id.photo3).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete1).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete2).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete3).setOnClickListener(this)

        item1 = ItemEntity(findViewById(R.id.frame1))
        item2 = ItemEntity(findViewById(R.id.frame2))
        item3 = ItemEntity(findViewById(R.id.frame3))

        mPhotoList.add(item1)
        mPhotoList.add(item2)
        mPhotoList.add(item3)

        Log.i(TAG, "SimpleLineGallery created ==========> ")
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        val common = inflater.inflate(R.layout.simple_line_gallery, null)
        addView(common)

        findViewById<ImageView>(R.id.photo1).setOnClickListener(this)
        findViewById<ImageView>(R.id.photo2).setOnClickListener(this)
        findViewById<ImageView>(R.id.photo3).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete1).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete2).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_delete3).setOnClickListener(this)

        item1 = ItemEntity(findViewById(R.id.frame1))
        item2 = ItemEntity(findViewById(R.id.frame2))
        item3 = ItemEntity(findViewById(R.id.frame3))

        mPhotoList.add(item1)
        mPhotoList.add(item2)
        mPhotoList.add(item3)

        Log.i(TAG, "SimpleLineGallery created ==========> ")
    }

    /**
     * Maps each view id to a slot index; clicks on any other id do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.photo1 -> dealWithClickEvent(v, 0)
            R.id.photo2 -> dealWithClickEvent(v, 1)
            R.id.photo3 -> dealWithClickEvent(v, 2)
            R.id.icon_delete1 -> deleteOperation(0)
            R.id.icon_delete2 -> deleteOperation(1)
            R.id.icon_delete3 -> deleteOperation(2)
        }
    }

    /**
     * An ImageView with no drawable is treated as an empty slot and starts a pick; otherwise the
     * stored Uri is previewed.
     */
    private fun dealWithClickEvent(v: View, index: Int) {
        val p = v as ImageView
        /* to check the photo's state, empty or occupied? */
        if (p.drawable == null) {
            addPhoto(REQUEST_PICK_IMAGE, mPhotoList[index])
        } else {
            previewPhoto(mPhotoList[index].mPath!!)
        }
    }

    /** Function: delete a specified photo.
     *
     * @param number, the photo's position in the gallery, a value of {0, 1, 2} is allowed.
     */
    private fun deleteOperation(number: Int) {
        Log.i(TAG, "deleteOperation(), number = $number ==========> ")
        // Indexes past the three slots, and slots that are already empty, are logged and ignored.
        if (number >= mPhotoList.size) {
            Log.e(TAG, "no image ========> ")
            return
        }

        val p = mPhotoList[number].getPhoto()
        /* to check the photo's state, empty or occupied */
        if (p!!.drawable == null) {
            Log.e(TAG, "no image ========> ")
            return
        }
        // Counts filled slots from the front and stops at the first empty one, which relies on
        // filled slots always being packed at the start.
        var occupiedCount = 0
        for (i in mPhotoList) {
            if (i.getPhoto()!!.drawable == null) {
                break
            // count only when the photo is occupied
            } else occupiedCount++
        }

        Log.i(TAG, "deleteOperation, before deleting, there are $occupiedCount photos ============> ")
        /* delete the photo safely */
        for (i in number..(mPhotoList.size - 1)) {
            if (i == (mPhotoList.size - 1)) {       // clear the last position!
                mPhotoList[i].mPath = null
                mPhotoList[i].mType = null
                mPhotoList[i].addPhoto(null)
                break
            } else {    // shift the types, paths and photos of the following positions back by one.
                mPhotoList[i].mType = mPhotoList[i + 1].mType
                mPhotoList[i].mPath = mPhotoList[i + 1].mPath
                mPhotoList[i].addPhoto(mPhotoList[i + 1].getPhoto()!!.drawable)
            }
        }
        /* to display the photos layout, the first one always stays visible */
        for (i in 0..maxOf(occupiedCount - 1, 0)) {
            mPhotoList[i].getLayout().visibility = View.VISIBLE
        }
        for (i in maxOf(occupiedCount, 1)..(mPhotoList.size - 1)) {
            mPhotoList[i].getLayout().visibility = View.GONE
        }

        /* display the Hint Field if the mPhotoCount is zero after deletion */
        mPhotoCount--
        Log.i(TAG, "deleteOperation, after deleting, mPhotoCount = $mPhotoCount =======> ")
        val hint = this.findViewById<TextView>(R.id.tv_hint)
        hint.visibility = if (mPhotoCount == 0) View.VISIBLE
        else View.GONE
    }

    /**
     * Lets the host supply the activity that will receive the pick result in onActivityResult.
     */
    fun setContext(activity: Activity) {
        mContextActivity = activity
    }

    private fun addPhoto(actionType: Int, item: ItemEntity) {
        Log.i(TAG, "addPhoto() ===========> ")
        val activity = if (mContextActivity != null) mContextActivity!! else (context as Activity)
        mDisplayId = item
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // Tries a specific gallery picker component first; if nothing resolves for it, the
        // component is cleared so any app handling ACTION_PICK for images can answer.
        intent.component = ComponentName(GalleryPackageName, GalleryPackagePickActivityName)
        if (activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size == 0) {
            intent.component = null
        }
        // The result goes to the activity with request code REQUEST_PICK_IMAGE; the picked Uri
        // reaches this view only through displayPhoto.
        activity.startActivityForResult(intent, actionType)
    }

    fun displayPhoto(path: Uri, type: String) {
        // If the Uri's path matches a filled slot, a toast is shown and nothing changes.
        for (i in 0 until mPhotoCount) {
            val fp = mPhotoList[i].mPath
            if (fp != null) {
                Log.d(TAG," ${fp.path}")
                if (fp.path == path.path) {
                    ToastUtils.showShort(R.string.writing_evaluation_item_18)
                    return
                }
            }
        }
        if (mDisplayId == null) {
            Log.i(TAG, "displayPhoto -> mDisplayId is null")
            return
        }

        val p = mDisplayId!!.getPhoto()
        if (p != null) {
            /* to check the photo's state, already occupied or not? */
            if (p.drawable == null) {
                // The count grows only when an empty slot is filled, and the next frame is
                // revealed unless this is the last slot. Example: with a count of 1, the frame at
                // index 2 is shown; with a count of 2, nothing more is revealed.
                if (mPhotoCount < (mPhotoList.size - 1)) {
                    Log.i(TAG, "mPhotoCount + 1 = " + (mPhotoCount + 1) + " =======> ")
                    mPhotoList[mPhotoCount + 1].getLayout().visibility = View.VISIBLE
                }
                mPhotoCount++
            }
        } else {
            Log.i(TAG, "displayPhoto -> getPhoto is null")
        }

        /* prompt the hint field based on the status of mPhotoCount */
        val hint = this.findViewById<TextView>(R.id.tv_hint)
        hint.visibility = if (mPhotoCount == 0) View.VISIBLE
        else View.GONE

        /* make the selected photo into mDisplayId */
        mDisplayId!!.mPath = path
        mDisplayId!!.mType = type
        mDisplayId!!.addPhotoBitmap(path)
    }

    /** Function: get the photos that contributed to the gallery.
     *
     * @return the compressed files of the occupied photos, empty if no photo has been found
     */
    fun getPhotos(): ArrayList<File> {
        mPhotoPaths.clear()
        var i = 0
        for (m in mPhotoList) {
            // i is advanced inside the check, so i - 1 below is the current slot's index; the loop
            // stops at the first empty slot.
            if (mPhotoList[i++].getPhoto()!!.drawable == null) {
                break
            }
            // Each occupied drawable is converted to a bitmap and passed to the compressor.
            val file = mCompressTool.compressPhoto(drawableToBitmap(mPhotoList[i - 1].getPhoto()!!.drawable))

            mPhotoPaths.add(file)
        }
        return mPhotoPaths
    }

    /* compresses the original picked files with Luban into the cache directory */
    fun getPhotosReal(): ArrayList<File> {
        // Clears the shared list first; the loop then works like getPhotos but compresses the
        // picked source files instead of the displayed drawables.
        mPhotoPaths.clear()
        var i = 0
        for (m in mPhotoList) {
            if (mPhotoList[i++].getPhoto()!!.drawable == null) {
                break
            }
            // Drops the first five characters of the stored Uri path to build the file path; if no
            // such file exists, the Uri content is copied into the cache directory instead.
            val f= File(mPhotoList[i - 1].mPath!!.path!!.substring(5)).let { if (it.exists()) it else copyToCache(mPhotoList[i - 1].mPath!!) }
                // Luban's get() runs the compression in the calling thread and returns one output
                // per loaded input, written to the app cache directory; only the first output is
                // taken.
                val compressedImageFile = Luban.with(CoreCenter.context!!)
                    .setTargetDir(CoreCenter.context!!.cacheDir.path)
                        .load(f).get()[0]
            if (compressedImageFile.exists()) {
                // Outputs of 10 bytes or less are left out of the result.
                if (compressedImageFile.length() > 10) {
                    mPhotoPaths.add(compressedImageFile)
                }
            }
        }
        return mPhotoPaths
    }

    /**
     * Returns a BitmapDrawable's own bitmap as is; otherwise draws into a new ARGB_8888 bitmap at
     * the intrinsic size, clamped to at least 1x1 because that size can be -1 or 0, and then
     * restores the drawable's old bounds.
     */
    private fun drawableToBitmap(d: Drawable): Bitmap {
        if (d is BitmapDrawable) return d.bitmap
        val b = Bitmap.createBitmap(maxOf(d.intrinsicWidth, 1), maxOf(d.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        val old = d.copyBounds()
        d.setBounds(0, 0, b.width, b.height)
        d.draw(Canvas(b))
        d.bounds = old
        return b
    }

    private fun copyToCache(uri: Uri): File {
        // Copies the Uri's content stream into a new cache file named from the current time in
        // milliseconds; both streams are closed by use.
        val out = File(context.cacheDir, "pick_" + System.currentTimeMillis())
        context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
        return out
    }

    /**
     * Simulates delete clicks from the last slot to the first, so no deletion has to shift other
     * photos; clicks on empty slots return early in deleteOperation.
     */
    fun clearPhotos() {
        findViewById<ImageView>(R.id.icon_delete3).performClick()
        findViewById<ImageView>(R.id.icon_delete2).performClick()
        findViewById<ImageView>(R.id.icon_delete1).performClick()
    }

    /**
     * Opens the Uri with ACTION_VIEW, preferring a specific gallery viewer component and falling
     * back to any matching handler when that component does not resolve.
     */
    private fun previewPhoto(path: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.component = ComponentName(GalleryPackageName, GalleryPackagePreviewName)
        intent.setDataAndType(path, "*/*")
        var actv = mContextActivity
        if (actv == null) {
            actv = context as Activity
        }
        if (actv.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size == 0) {
            intent.component = null
        }
        context.startActivity(intent)
    }

    /**
     * used for encapsulating a photo’s related information.
     * including Image, Layout, and so on.
     */
    inner class ItemEntity /*
        Constructor: depending the layout provided, its photo, add photo button, and icon delete
        can be determined automatically.
         */
        constructor(var mLayout: RelativeLayout) {
        private var mPhoto: ImageView? = null
        private var mIconAdd: ImageView? = null
        private var mDeleteIcon: ImageView? = null
        // Uri of the picked media, used for duplicate checks, preview and getPhotosReal.
        var mPath: Uri? = null
        // MIME type string; when it contains mp4, the play icon is shown.
        var mType: String? = null
        private var mIconPlay: ImageView? = null

        // Finds this slot's views by matching mLayout against frame1 and frame2; any other layout
        // gets the third slot's views.
        init {
            if (mLayout == findViewById<RelativeLayout>(R.id.frame1)) {
                mPhoto = findViewById(R.id.photo1)
                mIconAdd = findViewById(R.id.icon_add1)
                mDeleteIcon = findViewById(R.id.icon_delete1)
                mIconPlay = findViewById(R.id.icon_play1)
            } else if (mLayout == findViewById<RelativeLayout>(R.id.frame2)) {
                mPhoto = findViewById(R.id.photo2)
                mIconAdd = findViewById(R.id.icon_add2)
                mDeleteIcon = findViewById(R.id.icon_delete2)
                mIconPlay = findViewById(R.id.icon_play2)
            } else {
                mPhoto = findViewById(R.id.photo3)
                mIconAdd = findViewById(R.id.icon_add3)
                mDeleteIcon = findViewById(R.id.icon_delete3)
                mIconPlay = findViewById(R.id.icon_play3)
            }
        }
        fun getLayout(): RelativeLayout {
            return mLayout
        }

        fun getPhoto(): ImageView? {
            return mPhoto
        }

        // A null drawable resets the slot to its empty look; a non-null one shows the delete icon
        // and needs mType to be set.
        fun addPhoto(src: Drawable?){
            mPhoto!!.setImageDrawable(src)
            if(src == null){
                //default
                mIconAdd!!.visibility = VISIBLE
                mDeleteIcon!!.visibility = INVISIBLE
                mIconPlay!!.visibility = GONE
            }else{
                mIconAdd!!.visibility = INVISIBLE
                mDeleteIcon!!.visibility = VISIBLE
                if (mType!!.contains("mp4")){
                    mIconPlay!!.visibility = VISIBLE
                } else {
                    mIconPlay!!.visibility = GONE
                }
            }
        }

        // Glide loads the image asynchronously with a rounded-corner transform, so the ImageView's
        // drawable may still be null right after this returns.
        fun addPhotoBitmap(path: Uri){
            if(mPhoto != null){
                Glide.with(context)
                        .load(path)
                        .apply(RequestOptions().transform(GlideRoundTransform(6)))
                        .into(mPhoto!!)
            }
            mIconAdd!!.visibility = INVISIBLE
            mDeleteIcon!!.visibility = VISIBLE
            if (mType!!.contains("mp4")){
                mIconPlay!!.visibility = VISIBLE
            } else {
                mIconPlay!!.visibility = GONE
            }
        }

        // Clears the image and swaps the add and delete icons, but leaves mPath, mType and the
        // play icon as they were.
        fun deletePhoto(){
            mPhoto!!.setImageDrawable(null)
            mIconAdd!!.visibility = VISIBLE
            mDeleteIcon!!.visibility = INVISIBLE
        }
    }
}
