/*
 * Shows the signed-in account's profile (avatar, nickname, uid, gender, birthday, address) and
 * lets the user edit it, acting as the View half of an InformationContract presenter. Clicks open
 * a bottom sheet, a date picker or HeadPortraitActivity, and the user's choice is handed to a
 * presenter method such as checkName, updateGender, updateBirthday or updateAvatar. The presenter
 * answers through the override methods here, which redraw fields, restyle the open nickname
 * dialog, show toasts or a loading dialog, or toggle error pages on the host activity. The
 * nickname dialog's views are kept in fields so those later callbacks can reach them. One Handler
 * delays the avatar upload and the error-animation reset, and onDestroyView clears it.
 */
package com.mivarex.bsaccount.ui

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.app.Dialog
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.UserProfileWithBind
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.view.CircleImageView
import com.mivarex.bsaccount.view.dpToPx
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import androidx.core.content.ContextCompat

import miuix.appcompat.app.DatePickerDialog

import org.json.JSONObject

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class InformationFragment : Fragment(), InformationContract.View {

    /**
     * Lateinit and never assigned in this class, so it must be set before any click handler or
     * initData path uses it; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var mPresenter: InformationContract.Presenter

    /**
     * These four fields point into the most recently opened nickname dialog. Each showTextDialog
     * call replaces them, and they stay null until the first one, so the showCheckName callbacks
     * do nothing through their ?. calls before then.
     */
    private var mNickNameInputContainer: LinearLayout? = null
    private var mBtnConfirm: Button? = null
    private var mTvLimit: TextView? = null
    private var mTvCheckName: TextView? = null
    /**
     * Holds the latest date picker so its own date listener can dismiss it.
     */
    private var pvCustomTime: DatePickerDialog? = null
    /**
     * Non-null only between showImageUpdateLoadingDialog and dismissImageLoadingDialog.
     */
    private var loadingAlertDialog: Dialog? = null
    /**
     * These keys are only passed through as the key argument of presenter and callback calls;
     * PREF_TOP_PROFILE goes with avatar uploads.
     */
    private val PREF_TOP_PROFILE = "pref_top_profile"
    private val PREF_BBS_NICKNAME = "pref_bbs_nickname"
    private val PREF_BBS_GENDER = "pref_bbs_gender"
    private val PREF_BBS_BIRTHDAY = "pref_bbs_birthday"
    /**
     * Makes markProfileCompleted log its event at most once per fragment instance.
     */
    private var hasMarkCompletedProfile = false
    /**
     * The no-argument Handler posts to the Looper of the thread that builds the fragment.
     * stopErrorAnim and onDestroyView clear everything on it, including a pending avatar upload.
     */
    private val mHandler: Handler = Handler()
    /**
     * Set only by updateUserInfo. setAvatar writes the new avatar back into it. initData uses a
     * local of the same name, so the field stays null until the presenter delivers a profile.
     */
    private var userProfile: UserProfileWithBind? = null

    companion object {
        const val TAG :String= "InformationFragment"
        /**
         * Matches the HeadPortraitActivity result in onActivityResult.
         */
        private const val HEAD_PORTRAIT_REQUEST = 0x001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the application context, so it does not hold on to the activity. The
        // created object is not stored here.
        InformationPresenter(this, Injection.provideAccountRepository(context!!.applicationContext))
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the framework adds the returned view to container itself.
        return inflater!!.inflate(R.layout.fragment_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view is set by now, so the view!! calls in initView and initData do not throw. The
        // listeners must be in place before initData fills the fields.
        initView()
        initData()
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.ll_avatar).setOnClickListener {
            updateAvatar(activity)
        }
        view!!.findViewById<LinearLayout>(R.id.fl_nickname).setOnClickListener {
            updateName(activity, PREF_BBS_NICKNAME)
        }
        view!!.findViewById<LinearLayout>(R.id.fl_gender).setOnClickListener {
            updateGender(activity, PREF_BBS_GENDER)
        }
        view!!.findViewById<LinearLayout>(R.id.fl_birthday).setOnClickListener {
            updateBirthday(activity, PREF_BBS_BIRTHDAY)
        }
    }

    private fun initData() {
        // Fills the screen from the profile cached in the repository's access token, with no
        // request. If that token or profile is null, the labels keep their layout defaults.
        val userProfile = Injection.provideAccountRepository(context!!).getAccessToken()?.profile
        if (userProfile != null) {
            setAvatar(userProfile.avatar)
            showNickName(userProfile.nickname)
            view!!.findViewById<TextView>(R.id.tv_shark_uid).text = userProfile.uid
            updateGenderResult(PREF_BBS_GENDER, userProfile.gender)
            // birthday is turned into its string form, so a value of 0 becomes "0", which
            // setBirthday shows as not set.
            setBirthday(userProfile.birthday.toString())
            showAddress(userProfile.address)
        }
    }

    /**
     * Reached only after confirmCredentials reports success in showAccountVerifyPage.
     */
    private fun getUserInfo() {
        Log.i(TAG, "getUserInfo")
        mPresenter.getProfile()
    }

    private fun updateAvatar(activity: Activity?): Boolean {
        Log.i(TAG, "updateAvatar")
        showAvatar(activity)
        return true
    }

    private fun updateName(activity: Activity?, key: String): Boolean {
        Log.i(TAG, "updateName")
        // The presenter picks the hint text and calls back showNameDialog, which opens the dialog.
        mPresenter.showNameView(activity, key)
        return true
    }

    override fun showNameDialog(activity: Activity?, key: String, nameHint: String) {
        showTextDialog(activity, key, nameHint)
    }

    private fun updateGender(activity: Activity?, key: String): Boolean {
        Log.i(TAG, "updateGender")
        showGenderDialog(activity, key)
        return true
    }

    private fun updateBirthday(activity: Activity?, key: String): Boolean {
        Log.i(TAG, "updateBirthday")
        showBirthdayDiolog(activity, key)
        return true
    }

    private fun showAvatar(activity: Activity?) {
        val intent = Intent(activity, HeadPortraitActivity::class.java)
        startActivityForResult(intent, HEAD_PORTRAIT_REQUEST)
    }

    /**
     * Builds a fresh nickname bottom sheet on each call and stores its views in the shared fields.
     * Nothing opens if activity is null.
     */
    private fun showTextDialog(activity: Activity?, key: String, nameHint: String) {
        activity?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_txt_change, null)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            mTvLimit = view.findViewById<TextView>(R.id.tv_limit)
            mTvCheckName = view.findViewById<TextView>(R.id.tv_check_name)
            val etName = view.findViewById<EditText>(R.id.et_name)
            val tvCancel = view.findViewById<Button>(R.id.tv_cancel)
            mBtnConfirm = view.findViewById<Button>(R.id.tv_confirm)
            mNickNameInputContainer = view.findViewById<LinearLayout>(R.id.ll_input_container)
            tvTitle.text = it.getString(R.string.modify_nick_name)
            mTvLimit?.visibility = View.VISIBLE
            // The 10 only feeds the counter text, for example "3" and "10" after typing "abc".
            // This method does not limit the length itself.
            mTvLimit?.text = getString(R.string.name_length_in_modify, 0, 10)
            etName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val count = etName.text.length
                    mTvLimit?.text = getString(R.string.name_length_in_modify, count, 10)
                    // Every edit asks the presenter to validate the name. The answer comes back as
                    // one of the showCheckName callbacks, which enable or disable mBtnConfirm.
                    mPresenter.checkName(key, etName.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            etName.hint = nameHint
            // Focus toggles between the inputting and normal backgrounds, replacing any error
            // background set by a validation callback.
            etName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_inputting)
                } else {
                    mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_normal)
                }
            }
            tvCancel.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            mBtnConfirm?.setOnClickListener {
                // Sends the raw text and closes the sheet at once, without waiting. The result
                // arrives later through callbacks such as updateNameResult.
                mPresenter.checkAndUpdateName(key, etName.text.toString())
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.show()
        }
    }

    private fun showGenderDialog(activity: Activity?, key: String) {
        activity?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialog)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_gender, null)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            val tvCancel = view.findViewById<Button>(R.id.btn_cancel)
            val rgGender = view.findViewById<RadioGroup>(R.id.rg_gender)
            // -1 means no choice yet. rb_man maps to 1 and rb_woman to 2, the same codes
            // updateGenderResult renders.
            var gender = -1
            rgGender.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when(checkedId){
                        R.id.rb_man -> {
                            gender = 1
                        }
                        R.id.rb_woman -> {
                            gender = 2
                        }
                        else -> {
                            gender = -1
                        }
                    }
                    // With a gender chosen, the cancel button acts as the confirm button
                    if (gender>0){
                        tvCancel.setTextColor(ContextCompat.getColor(it,R.color.green_00c65e))
                        tvCancel.text = getString(R.string.confirm)
                    }else{
                        tvCancel.setTextColor(ContextCompat.getColor(it,R.color.text_hint))
                        tvCancel.text = getString(R.string.cancel)
                    }
                }
            })
            tvCancel.setOnClickListener {
                // With no choice, the button just dismisses the sheet and sends nothing.
                if (gender > 0) {
                    mPresenter.updateGender(key, gender)
                }
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.show()
        }
    }

    private fun showBirthdayDiolog(activity: Activity?, key: String) {
        activity?.let {

            val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                val format = SimpleDateFormat("yyyy-MM-dd")
                val time = format.format(calendar.time)
                judgeTime(time, it, key)
                pvCustomTime?.dismiss()
            }
            // Each call makes a new picker opened at 1995, month 0, day 1, and replaces
            // pvCustomTime.
            pvCustomTime = DatePickerDialog(it, listener, 1995, 0, 1)
            pvCustomTime?.setLunarMode(false)
            pvCustomTime?.show()
        }
    }

    /**
     * Both dates are parsed at local midnight and their difference is divided by 86,400,000 ms.
     * For example, yesterday gives 1 and is sent, today gives 0 and is sent, and tomorrow gives -1
     * and shows the prompt_hint toast.
     */
    internal fun judgeTime(time: String, act: Activity, key: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentTime = sdf.format(Date())

        val insertTime = sdf.parse(time)
        val parseCurrentTime = sdf.parse(currentTime)

        val ms: Long = parseCurrentTime.time - insertTime.time
        val days: Long = ms / (1000 * 60 * 60 * 24)
        Log.i(TAG, "insertTime = " + insertTime + "--  parseCurrentTime = " + parseCurrentTime + "-- days = " + days)
        // Only dates up to today are accepted as a birthday
        if (days >= 0) {
            // Sends the epoch milliseconds of local midnight on the chosen date.
            mPresenter.updateBirthday(key, insertTime.time)
        } else {
            Toast.makeText(act, act.getString(R.string.prompt_hint), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "data = $data")
            when (requestCode) {
                HEAD_PORTRAIT_REQUEST -> {
                    val uri = data?.data
                    // The upload runs 300 ms later on mHandler. A null Uri sends nothing.
                    // stopErrorAnim or onDestroyView running first removes the pending upload.
                    mHandler.postDelayed({
                        if (uri != null) {
                            val file = UriUtils.uri2File(uri)
                            mPresenter.updateAvatar(PREF_TOP_PROFILE, file)
                        }
                    }, 300)
                }
            }
        }
    }

    override fun updateUserInfo(userInfo: UserProfileWithBind?) {
        // Ignored when the fragment is detached or the profile is null. The profile is stored
        // before setAvatar so the avatar write-back lands on the new object.
        if (isAdded && userInfo != null) {
            userProfile = userInfo
            setAvatar(userInfo.avatar)
            showNickName(userInfo.nickName)
            view!!.findViewById<TextView>(R.id.tv_shark_uid).text = userInfo.uid
            updateGenderResult(PREF_BBS_GENDER, userInfo.gender)
            setBirthday(userInfo.birthday.toString())
            showAddress(userInfo.address)
        }
    }

    private fun showNickName(nickName: String?) {
        // Null or empty values show the no_setting string. showAddress does the same for the city
        // label.
        if (!TextUtils.isEmpty(nickName)) {
            view!!.findViewById<TextView>(R.id.tv_nickname_detail).text = nickName
        } else {
            view!!.findViewById<TextView>(R.id.tv_nickname_detail).text = getString(R.string.no_setting)
        }
    }

    private fun showAddress(address: String?) {
        if (!TextUtils.isEmpty(address)) {
            view!!.findViewById<TextView>(R.id.tv_detail_city).text = address
        } else {
            view!!.findViewById<TextView>(R.id.tv_detail_city).text = getString(R.string.no_setting)
        }
    }

    /**
     * The showCheckName callbacks need a context and act on the latest nickname dialog's views.
     * Only this one enables confirm and hides the message.
     */
    override fun showCheckNameOk() {
        val context = context
        if (context != null) {
            mBtnConfirm?.isEnabled = true
            mTvCheckName?.visibility = View.GONE
            mTvLimit?.setTextColor(context.getColor(R.color.text_hint))
            mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_inputting)
        }
    }

    override fun showCheckNameError(error_code: Int) {
        Log.i(TAG, "error_code = $error_code")
        val context = context
        if (context != null) {
            mBtnConfirm?.isEnabled = false
            mTvCheckName?.visibility = View.VISIBLE
            mTvCheckName?.text = getString(R.string.check_name)
            mTvLimit?.setTextColor(context.getColor(R.color.text_hint))
            mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_error)
        }
    }

    override fun showCheckNameExpression() {
        val context = context
        if (context != null) {
            mBtnConfirm?.isEnabled = false
            mTvCheckName?.visibility = View.VISIBLE
            mTvCheckName?.text = getString(R.string.check_name_expression)
            mTvLimit?.setTextColor(context.getColor(R.color.text_hint))
            mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_error)
        }
    }

    override fun showCheckNameNetworkError() {
        val context = context
        if (context != null) {
            mBtnConfirm?.isEnabled = false
            mTvCheckName?.visibility = View.VISIBLE
            mTvCheckName?.text = getString(R.string.check_name_network)
            mTvLimit?.setTextColor(context.getColor(R.color.text_hint))
            mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_error)

        }
    }

    /**
     * Too long and too short turn the counter red; the other error states keep it in the hint
     * color.
     */
    override fun showCheckNameTooLong() {
        val context = context
        if (context != null) {
            mBtnConfirm?.isEnabled = false
            mTvCheckName?.visibility = View.VISIBLE
            mTvCheckName?.text = getString(R.string.check_name_long)
            mTvLimit?.setTextColor(context.getColor(R.color.red_fb3b26))
            mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_error)
        }
    }

    override fun showCheckNameTooShort() {
        val context = context
        if (context != null) {
            mBtnConfirm?.isEnabled = false
            mTvCheckName?.visibility = View.VISIBLE
            mTvCheckName?.text = getString(R.string.check_name_short)
            mTvLimit?.setTextColor(context.getColor(R.color.red_fb3b26))
            mNickNameInputContainer?.setBackgroundResource(R.drawable.bg_information_error)
        }
    }

    override fun toastCheckNameNetworkError() {
        ToastUtils.showShort(R.string.check_name_network)
    }

    override fun toastMessageError(errorMessage: String) {
        // An empty message shows no toast.
        if (errorMessage.isNotEmpty()) {
            ToastUtils.showShort(errorMessage)
        }
    }

    override fun updateNameResult(data: String) {
        ToastUtils.showShort(R.string.name_update_success)
        // Unlike showNickName, this sets the text as given, so an empty name shows blank instead
        // of no_setting.
        view!!.findViewById<TextView>(R.id.tv_nickname_detail).text = data
    }

    /**
     * key is not used. The else branch covers 0, -1 and any other code.
     */
    override fun updateGenderResult(key: String, data: Int) {
        when (data) {
            1 -> {
                view!!.findViewById<TextView>(R.id.tv_detail_gender).text = getString(R.string.gender_man)
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.tv_detail_gender).text = getString(R.string.gender_woman)
            }
            else -> {
                view!!.findViewById<TextView>(R.id.tv_detail_gender).text = getString(R.string.no_setting)
            }
        }
    }

    override fun updateBirthdayResult(key: String, data: String) {
        setBirthday(data)
    }

    /**
     * Expects epoch milliseconds as text, which timeFormat turns into yyyy-MM-dd in the device
     * time zone.
     */
    private fun setBirthday(data: String) {
        // "0" means no birthday has been set
        if (data != "0") {
            view!!.findViewById<TextView>(R.id.tv_detail_birthday).text = timeFormat(data)
        } else {
            view!!.findViewById<TextView>(R.id.tv_detail_birthday).text = getString(R.string.no_setting)
        }
    }

    override fun showImageUpdateLoadingDialog() {
        // A dialog is built only while the field is null. dismissImageLoadingDialog clears the
        // field.
        if (loadingAlertDialog == null) {
            val alertDialog = Dialog(context, R.style.dialog)
            alertDialog.setContentView(R.layout.item_loading_progress)
            val window = alertDialog.window
            if (window != null) {
                window.setGravity(Gravity.CENTER)
            }
            alertDialog.show()
            loadingAlertDialog = alertDialog
        }
    }

    override fun dismissImageLoadingDialog() {
        loadingAlertDialog?.dismiss()
        loadingAlertDialog = null
    }

    override fun updateAvatarResult(img: String) {
        ToastUtils.showShort(R.string.avatar_update_success)
        setAvatar(img)
    }

    private fun setAvatar(img: String?) {
        // Needs both the view and a context; otherwise nothing is drawn and userProfile is not
        // updated.
        val imageView = view?.findViewById<CircleImageView>(R.id.iv_user_avatar)
        if (imageView != null) {
            context?.let {
                userProfile?.let {
                    // Here it is the profile, shadowing the context. A null img is stored as an
                    // empty string.
                    it.avatar = img ?: ""
                }
                if (!TextUtils.isEmpty(img)) {
                    // The default avatar is used as both placeholder and error image. The image is
                    // requested at 30 dp square with no fade-in.
                    Glide.with(it)
                        .load(img)
                        .placeholder(R.drawable.user_avatar_default)
                        .error(R.drawable.user_avatar_default)
                        .override(dpToPx(30, it), dpToPx(30, it))
                        .dontAnimate()
                        .into(imageView)
                } else {
                    imageView.setImageDrawable(it.getDrawable(R.drawable.user_avatar_default))
                }
            }
        }
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun showError(key: String, error_code: Int, msg: String) {
        // This three-argument variant only logs. The two-argument one below shows msg as a toast.
        Log.i(TAG, "key = $key--- error_code = $error_code--- error_msg = $msg")
    }

    override fun showError(error_code: Int, msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun toastTokenExpired() {
        // Skipped while the host is missing or finishing, so no verification prompt opens on a
        // dying screen.
        if (activity != null && !activity!!.isFinishing) {
            ToastUtils.showShort(R.string.token_expired)
            showAccountVerifyPage()
        }
    }

    private fun showAccountVerifyPage() {
        // With no stored account, or if confirmCredentials returns null, the host closes.
        // Otherwise the callback decides.
        val account = BsAccount(context!!.applicationContext).getInstance().bsAccount
        if (account != null && AccountManager.get(context!!.applicationContext)
                .confirmCredentials(account, null, activity,
                    object : AccountManagerCallback<Bundle?> {
                        // A true KEY_BOOLEAN_RESULT reloads the profile through the presenter. A
                        // false result or any exception from future.result closes the host
                        // activity.
                        override fun run(future: AccountManagerFuture<Bundle?>) {
                            try {
                                if (future.result!!.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
                                    getUserInfo()
                                } else {
                                    close()
                                }
                            } catch (e: OperationCanceledException) {
                                e.printStackTrace()
                                close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                close()
                            } catch (e: AuthenticatorException) {
                                e.printStackTrace()
                                close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                close()
                            }
                        }
                    }, null) != null) {
        } else {
            close()
        }
    }

    override fun close() {
        Log.i(TAG, "close")
        // Finishes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun toastImgFormatUnSupported() {
        ToastUtils.showShort(R.string.image_format_not_support)
    }

    override fun toastImageViolations() {
        ToastUtils.showShort(R.string.image_violations)
    }

    override fun toastNameContainForbiddenWords() {
        ToastUtils.showShort(R.string.name_contain_forbidden_words)
    }

    private fun timeFormat(str: String?): String? {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Parses the text as epoch milliseconds. For example, "86400000" formats as "1970-01-02"
        // in a UTC time zone.
        return format.format(str!!.toLong())
    }

    override fun showDataLoadErrorPage() {
        // The error-page methods cast the host to NetworkErrorView, so the host must implement it
        // or a ClassCastException follows.
        if (activity != null && !activity!!.isFinishing) {
            (activity as NetworkErrorView).setDataLoadErrorPageVisibility(true)
        }
    }

    override fun showNetworkErrorPage() {
        if (activity != null && !activity!!.isFinishing) {
            (activity as NetworkErrorView).setNetworkErrorPageVisibility(true)
        }
    }

    override fun hideErrorPage() {
        // Only the data-load page flag is cleared here; the network page is left as it is.
        if (activity != null && !activity!!.isFinishing) {
            (activity as NetworkErrorView).setDataLoadErrorPageVisibility(false)
        }
    }

    override fun stopErrorAnim() {
        // Clearing every pending callback also drops an avatar upload still waiting from
        // onActivityResult. The animation is then stopped 2 seconds later if the host is still
        // alive.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            if (activity != null && !activity!!.isFinishing) {
                (activity as NetworkErrorView).setNetworkErrorAnim(false)
            }
        }, 2000L)
    }

    override fun sendUserInfoChangedBroadcast() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.USER_INFO_CHANGED"
        // setPackage limits delivery to receivers in this app's own package. Nothing is sent when
        // the fragment has no context.
        intent.setPackage(context?.packageName)
        context?.sendBroadcast(intent)
    }

    override fun markProfileCompleted() {
        if (!hasMarkCompletedProfile) {
            try {
                val jsonObject = JSONObject()
                // The event payload is {"page":2}. The flag below is set even if logging throws,
                // so a failed event is never retried.
                jsonObject.put("page", 2)
                EventUtils.onEvent(1610003L, jsonObject.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hasMarkCompletedProfile = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the delayed upload and the error-animation reset from running after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
    }
}
