package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.core.CloseSystemDialogsIntentReceiver
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.view.CircleImageView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import miuix.appcompat.app.DatePickerDialog
import miuix.pickerwidget.widget.DatePicker
import org.json.JSONObject
import java.io.File
import java.util.Calendar

class ProfileInitActivity : BaseMiActivity(), ProfileInitContract.View {

    private val TAG = "ProfileInitActivity"
    /**
     * onCreate builds the presenter without storing it, so this field has to be assigned through
     * the View interface before mPresenter.start() reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mPresenter: ProfileInitContract.Presenter
    private val REQ_FEATURES_PERMISSIONS = 100
    private val REQUEST_CROP = 1
    private val SCAN_OPEN_PHONE = 2
    private val GalleryPackageName = "com.miui.gallery"
    private val GalleryPackagePickActivityName = "com.miui.gallery.picker.PickGalleryActivity"
    private var REQUEST_TAKE_PHOTO = 0
    private var imgFile: File? = null
    private var imgUri: Uri? = null
    private var mCutUri: Uri? = null
    private val mHandler: Handler = Handler()
    /**
     * Set only when the intent carries EXTRA_KEY_PROFILE_RESP. It goes with every presenter call
     * and is returned to the caller by close().
     */
    lateinit var resp: LoginResult
    /**
     * Stays 0 until showCheckBirthdaySuccess stores the value the presenter accepted, so pressing
     * finish without choosing a date submits 0.
     */
    private var birthdayTime = 0L
    private var pvCustomTime: DatePickerDialog? = null
    lateinit var closeSystemDialogsIntentReceiver: CloseSystemDialogsIntentReceiver
    /**
     * Guards markProfileCompleted so the event is sent at most once per activity instance.
     */
    private var hasMarkCompletedProfile = false

    companion object {
        const val EXTRA_KEY_PROFILE_RESP = "resp"
        const val REQ_CODE_INIT_PROFILE = 0x29a
        private const val HEAD_PORTRAIT_REQUEST = 1
    }

    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")

        // The presenter object is dropped here; it stays in use only through mPresenter.
        ProfileInitPresenter(this, Injection.provideAccountRepository(applicationContext))
        val loginResult = intent.getParcelableExtra<LoginResult>(EXTRA_KEY_PROFILE_RESP)
        // Without the extra, the activity stops setup here: no layout, no listeners and no
        // receiver, and onDestroy's isInitialized check covers the missing receiver.
        if (loginResult == null) return
        resp = loginResult

        setContentView(R.layout.activity_fileinit)
        initViews()

        // Registered only after the layout exists and unregistered in onDestroy; this pairing
        // keeps the receiver from leaking.
        var iFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        closeSystemDialogsIntentReceiver = CloseSystemDialogsIntentReceiver(this)
        registerReceiver(closeSystemDialogsIntentReceiver, iFilter)
        // The presenter starts before the permission request, so its start logic runs whether or
        // not the user grants anything.
        mPresenter.start()
        requestPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        if (::closeSystemDialogsIntentReceiver.isInitialized) {
            unregisterReceiver(closeSystemDialogsIntentReceiver)
        }
    }

    /**
     * The presenter is told about the skip before super.onBackPressed() finishes the activity, so
     * its skip handling still runs on this instance.
     */
    override fun onBackPressed() {
        mPresenter.skip()
        super.onBackPressed()
    }

    private fun initViews() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            mPresenter.skip()
        }

        findViewById<CircleImageView>(R.id.iv_user_avatar).setOnClickListener {
            showAvatar()
        }

        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            mPresenter.skip()
        }

        // The name is checked on every edit, keystroke by keystroke; the presenter answers through
        // one of the showCheckName* callbacks.
        findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Reads the current text back from the view rather than from s; both hold the same
                // content after the change.
                mPresenter.checkName(findViewById<EditText>(R.id.et_name).text.toString(), resp)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<TextView>(R.id.tv_birthday).setOnClickListener {
            showBirthdayDiolog()
        }

        findViewById<RadioButton>(R.id.rb_man).setOnClickListener {
            // Gender is coded 1 for man and 2 for woman; the finish button uses the same codes.
            mPresenter.updateGender(1, resp)
        }

        findViewById<RadioButton>(R.id.rb_woman).setOnClickListener {
            mPresenter.updateGender(2, resp)
        }

        DisplayUtils.setCommonOperationBtnStyle(this, findViewById(R.id.btn_finish))
        findViewById<Button>(R.id.btn_finish).setOnClickListener {
            // The checked radio button picks the gender code. If neither is checked, nothing is
            // submitted and a prompt asks for a gender.
            if (findViewById<RadioButton>(R.id.rb_man).isChecked) {
                mPresenter.submitInfo(findViewById<EditText>(R.id.et_name).text.toString(), 1, birthdayTime, resp)
            } else if (findViewById<RadioButton>(R.id.rb_woman).isChecked) {
                mPresenter.submitInfo(findViewById<EditText>(R.id.et_name).text.toString(), 2, birthdayTime, resp)
            } else {
                ToastUtils.showShort(getString(R.string.write_gender))
            }
        }
    }

    private fun showAvatar() {
        Intent(this, HeadPortraitActivity::class.java).let {
            startActivityForResult(it, HEAD_PORTRAIT_REQUEST)
        }
    }

    /**
     * Only RESULT_OK results are handled. A null data is logged but not rejected; in that case
     * cutUri is null and nothing is submitted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Log.i(TAG, "data is null")
            }
            when (requestCode) {
                HEAD_PORTRAIT_REQUEST -> {
                    val cutUri = data?.data
                    // The upload waits 300 ms on the main-thread handler before the Uri is
                    // converted and sent.
                    mHandler.postDelayed({
                        cutUri?.let { uri ->
                            val file = UriUtils.uri2File(uri)
                            mPresenter.submitAvatar(file, resp)
                        }
                    }, 300)
                }
            }
        }
    }

    private fun showBirthdayDiolog() {
        Log.i(TAG, "showBirthdayDiolog")
        // The picker opens on 1995-01-01: Java Calendar months count from 0, so the argument 0 is
        // January.
        pvCustomTime = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                val calendar = Calendar.getInstance()
                // set(year, month, day) leaves the hour, minute and second of the current moment
                // in place. Picking 2000, 5, 10 gives 10 June 2000 at today's clock time.
                calendar.set(year, monthOfYear, dayOfMonth)
                mPresenter.checkBirthday(calendar.time, resp)
                pvCustomTime?.dismiss()
            }
        }, 1995, 0, 1)
        pvCustomTime?.setLunarMode(false)
        pvCustomTime?.show()
    }

    private fun requestPermission() {
        // Only permissions not yet granted are collected. When all five are already granted, no
        // request is made.
        var needRequestPermissionList = ArrayList<String>()
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissionList.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissionList.add(Manifest.permission.READ_SMS)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissionList.add(Manifest.permission.CAMERA)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (needRequestPermissionList.size > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toTypedArray(), REQ_FEATURES_PERMISSIONS)
        }
    }

    override fun showSkipBtn() {
    }

    override fun showProfileInitForm() {
    }

    /**
     * The default avatar drawable is shown while the image loads and again if loading fails.
     */
    override fun showSubmitAvatarSuccess(img: String) {
        Glide.with(this)
                .load(img)
                .placeholder(R.drawable.user_avatar_default)
                .error(R.drawable.user_avatar_default)
                .into(findViewById<CircleImageView>(R.id.iv_user_avatar))
        Toast.makeText(this, getString(R.string.avatar_update_success), Toast.LENGTH_SHORT).show()
    }

    override fun showSubmitAvatarFail(code: Int, msg: String) {
        Log.e(TAG, "code = $code--- msg = $msg")
        Toast.makeText(this, getString(R.string.submit_avatar_fail), Toast.LENGTH_SHORT).show()
    }

    override fun toastImageViolations() {
        ToastUtils.showShort(R.string.image_violations)
    }

    /**
     * The analytics event is wrapped in try/catch so a JSON or reporting error cannot break
     * profile completion; the flag is set even when sending throws.
     */
    override fun markProfileCompleted() {
        if (!hasMarkCompletedProfile) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("page", 1)
                val argsJsonStr = jsonObject.toString()
                EventUtils.onEvent(1610003, argsJsonStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hasMarkCompletedProfile = true
        }
    }

    override fun showSubmitBtnSuccess() {
        Toast.makeText(this, getString(R.string.submit_info_success), Toast.LENGTH_SHORT).show()
    }

    override fun ToastSubmitFail() {
        Toast.makeText(this, getString(R.string.submit_info_fail), Toast.LENGTH_SHORT).show()
    }

    override fun showCheckNameOk() {
        findViewById<TextView>(R.id.tv_check_name)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_limit)?.setTextColor(getColor(R.color.check_name_limit_sure))

    }

    /**
     * The error code is not used; every name error shows the same R.string.check_name message.
     */
    override fun showCheckNameError(code: Int) {
        findViewById<TextView>(R.id.tv_check_name)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_check_name)?.text = getString(R.string.check_name)
        findViewById<TextView>(R.id.tv_limit)?.setTextColor(getColor(R.color.check_name_limit_sure))
    }

    /**
     * An empty message is dropped so no blank toast appears.
     */
    override fun toastMessageError(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            ToastUtils.showShort(errorMessage)
        }
    }

    override fun showCheckNameNetworkError() {
        findViewById<TextView>(R.id.tv_check_name)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_check_name)?.text = getString(R.string.check_name_network)
        findViewById<TextView>(R.id.tv_check_name)?.setTextColor(getColor(R.color.check_name_limit_sure))
        findViewById<TextView>(R.id.tv_limit)?.setTextColor(getColor(R.color.check_name_limit_sure))
    }

    override fun showCheckNameTooLong() {
        findViewById<TextView>(R.id.tv_check_name)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_check_name)?.text = getString(R.string.check_name_long)
        findViewById<TextView>(R.id.tv_check_name)?.setTextColor(getColor(R.color.check_name_limit_error))
        findViewById<TextView>(R.id.tv_limit)?.setTextColor(getColor(R.color.check_name_limit_error))
    }

    override fun showCheckNameTooShort() {
        findViewById<TextView>(R.id.tv_check_name)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_check_name)?.text = getString(R.string.check_name_short)
        findViewById<TextView>(R.id.tv_check_name)?.setTextColor(getColor(R.color.check_name_limit_error))
        findViewById<TextView>(R.id.tv_limit)?.setTextColor(getColor(R.color.check_name_limit_error))
    }

    override fun showCheckNameExpression() {
        findViewById<TextView>(R.id.tv_check_name)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_check_name)?.text = getString(R.string.check_name_expression)
        findViewById<TextView>(R.id.tv_check_name)?.setTextColor(getColor(R.color.check_name_limit_error))
        findViewById<TextView>(R.id.tv_limit)?.setTextColor(getColor(R.color.check_name_limit_sure))
    }

    /**
     * The presenter supplies two forms of the date: netBirthday is stored for submitInfo, and
     * localBirthday is only displayed.
     */
    override fun showCheckBirthdaySuccess(netBirthday: Long, localBirthday: String) {
        birthdayTime = netBirthday
        findViewById<TextView>(R.id.tv_birthday).text = localBirthday
    }

    override fun showCheckBirthdayFail() {
        Toast.makeText(this, getString(R.string.prompt_hint), Toast.LENGTH_SHORT).show()
    }

    /**
     * The skip argument is not read: skipping and completing both return RESULT_OK with resp under
     * EXTRA_KEY_PROFILE_RESP.
     */
    override fun close(skip: Boolean) {
        Log.i(TAG, "close")
        Intent().apply {
            putExtra(EXTRA_KEY_PROFILE_RESP, resp)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun toastNetworkError() {
        Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    override fun toastWebServiceError() {
        TODO("not implemented")
    }

    override fun toastInternalError() {
        TODO("not implemented")
    }

    override fun toastCheckNameNull() {
        ToastUtils.showShort(getString(R.string.write_name))
    }

    override fun toastCheckBirthdayNull() {
        ToastUtils.showShort(getString(R.string.write_birthday))

    }
}
