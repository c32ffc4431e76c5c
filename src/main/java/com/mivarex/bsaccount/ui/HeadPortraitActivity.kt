/*
 * Lets the user get a new avatar by taking a photo or by picking an image from the media store,
 * then sends it to an external crop activity. The cropped image's URI is returned to the caller.
 * onActivityResult drives the flow by request code: a capture result goes to cropPhoto with the
 * captured file; a pick result is resolved to a File through ProviderUtils, wrapped in a
 * FileProvider URI and cropped; a crop result triggers a media-scan broadcast and finishes with
 * RESULT_OK. imgFile, imgUri and mCutUri carry state between these steps, and any non-OK result
 * closes the screen.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.ProviderUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HeadPortraitActivity : BaseMiActivity() {

    /**
     * Request codes 0, 1 and 2 tell the three sub-activity results apart in onActivityResult, so
     * they must stay distinct.
     */
    private var REQUEST_TAKE_PHOTO = 0 //拍照
    private val REQUEST_CROP = 1 //裁剪
    private val SCAN_OPEN_PHONE = 2 //相册
    /**
     * Set only by takePhoto and read again by cropPhoto when the image came from the camera, so
     * the capture and its crop target the same file.
     */
    private var imgFile : File? = null
    /**
     * Serves both as the crop output target and as the URI returned to the caller; it is set from
     * imgFile or from the picked file.
     */
    private var mCutUri : Uri? = null
    private var imgUri : Uri? = null
    private val GalleryPackageName = "com.miui.gallery"
    private val GalleryPackagePickActivityName = "com.miui.gallery.picker.PickGalleryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_head_portrait)
        initView()
    }

    /**
     * A tap on the outer container finishes the screen, and cancel does the same.
     */
    private fun initView(){
        val actionBar = this.actionBar
        if (actionBar != null) {
            actionBar.hide()
        }


        findViewById<RadioButton>(R.id.rb_photo).setOnClickListener({
            takePhoto()
            val contentLayout = findViewById<LinearLayout>(R.id.content_container)
            // Hides the option panel while the external camera or picker activity is in front.
            contentLayout.visibility = View.GONE
        })

        findViewById<RadioButton>(R.id.rb_album).setOnClickListener({
            choosePhoto()
            val contentLayout = findViewById<LinearLayout>(R.id.content_container)
            contentLayout.visibility = View.GONE
        })


        findViewById<Button>(R.id.btn_cancel).setOnClickListener({
            finish()
        })

        findViewById<RelativeLayout>(R.id.container).setOnClickListener({
            finish()
        })
        // Giving the panel its own listener makes it consume taps, so only taps outside it reach
        // the container's finish handler.
        findViewById<LinearLayout>(R.id.content_container).setOnClickListener({
            Log.i(TAG,"no responding")
        })


    }

    private fun takePhoto(){
        Log.i(TAG,"takePhoto")
        // The pattern gives a 14-digit, second-resolution stamp, so two captures in the same
        // second produce the same file name and the second overwrites the first.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        val imgName = "photo_$timeStamp"
        var folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dbimgPath = folder.path + "/take_photo"
        val dbimgFile = File(dbimgPath)
        if (!dbimgFile.exists()) {
            dbimgFile.mkdirs()
        }
        imgFile = File(dbimgFile, "$imgName.png")

        val intentPhoto = Intent("android.media.action.IMAGE_CAPTURE")

        if (imgFile != null) {
            // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
            // covers the file's directory.
            imgUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".account_file_provider", imgFile!!)
        }
        // The camera writes the full image to imgUri instead of returning a thumbnail in the
        // result intent.
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        intentPhoto.putExtra("return-data", false)
        startActivityForResult(intentPhoto, REQUEST_TAKE_PHOTO)
    }

    private fun choosePhoto() {
        Log.i(TAG,"choosePhoto")
        val intentAlbum = Intent("android.intent.action.PICK")
        intentAlbum.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intentAlbum, SCAN_OPEN_PHONE)
    }

    /**
     * Requests a 1:1 crop scaled to 800 by 800 JPEG, written to mCutUri. For a capture, mCutUri is
     * rebuilt from imgFile; for a gallery pick, the caller must already have set it.
     */
    private fun cropPhoto(uri: Uri?, isFromCapture: Boolean){
        Log.i(TAG,"cropPhoto， uri:$uri")
        var cropIntent = Intent("com.android.camera.action.CROP")
        cropIntent.setDataAndType(uri, "image/*")
        cropIntent.putExtra("crop", "true")
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // aspectX aspectY 是宽高的比例
        cropIntent.putExtra("scale", true)
        cropIntent.putExtra("aspectX", 1)
        cropIntent.putExtra("aspectY", 1)
        // outputX outputY 是裁剪图片宽高
        cropIntent.putExtra("outputX", 800)
        cropIntent.putExtra("outputY", 800)
        cropIntent.putExtra("noFaceDetection", true)  //no face detection
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        cropIntent.putExtra("return-data", false)
        if (isFromCapture){
            mCutUri = FileProvider.getUriForFile(this, applicationContext.packageName +
                    ".account_file_provider",
                    imgFile ?: throw NullPointerException())
        }
        Log.i(TAG,"mCutUri:$mCutUri")
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri)

        startActivityForResult(cropIntent, REQUEST_CROP)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG,"requestCode:$requestCode, resultCode:$resultCode, data:$data")
        if (resultCode == Activity.RESULT_OK){
            // A null result intent is only logged: the capture and crop branches use stored URIs,
            // while the gallery branch hands data?.data, possibly null, to ProviderUtils.
            if (data == null){
                Log.i(TAG,"data is null")
            }

            if (requestCode == REQUEST_TAKE_PHOTO){
                Log.i("devtag123","imgUri:$imgUri")
                cropPhoto(imgUri,true)
            }else if(requestCode == REQUEST_CROP) {
                // Asks the media scanner to index the cropped image so other apps can see it.
                val intentBc = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                intentBc.setData(mCutUri)
                this.sendBroadcast(intentBc)
                // The caller reads the cropped image's URI from the result intent's data.
                setResult(Activity.RESULT_OK, Intent().setData(mCutUri))
                finish()
            }else if(requestCode == SCAN_OPEN_PHONE){
                ProviderUtils.getFileFromUri(data?.data,this,object : ProviderUtils.FileUriListener{
                    override fun onComeplete(file: File?) {
                        // A null file leaves the screen open with no crop started.
                        if (file != null){
                            mCutUri = FileProvider.getUriForFile(this@HeadPortraitActivity, getApplicationContext().getPackageName() + ".account_file_provider", file)
                            cropPhoto(mCutUri,false)
                        }
                    }
                })
            }

        }else{
            // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
            finish()
        }
    }

    companion object{
        private const val TAG = "HeadPortraitActivity"
    }


}
