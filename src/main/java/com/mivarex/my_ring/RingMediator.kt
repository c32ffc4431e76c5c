/*
 * Central singleton that wires up the app at startup and then serves as shared access to the
 * application context, preferences and the top activity. initialize must run first, because it
 * sets the context and the preferences used by every other member. The generic getSpValue and
 * putSpValue read and write preferences by the runtime type of the value, covering Boolean, Int,
 * Long and String. startActivity launches through the current top activity when there is one.
 */
package com.mivarex.my_ring

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.ActivityLifecycleCb
import com.mivarex.my_ring.util.createDefaultSharedPreferences
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.toLocaleListCompat
import lib.linktop.carering.api.CareRingManager

/**
 * APP 总调度, 单例对象.
 */
@SuppressLint("StaticFieldLeak")
object RingMediator {
    private lateinit var mContext: Context
    lateinit var sp: SharedPreferences
    private val mActivityLifecycleCb = ActivityLifecycleCb()
    var debuggable = false
    var signInToken = ""

    val dayCount: MutableLiveData<Int> = MutableLiveData(1)
    val firstRecordTs: MutableLiveData<Long> = MutableLiveData(0L)

    fun initialize(context: Context) {
        mContext = context.applicationContext
        // Sets debuggable from a single bit of the application's flags.
        debuggable = (mContext.applicationInfo.flags and 0x2) != 0

        val sp = context.createDefaultSharedPreferences()

        // 读取用户保存的语言设置
        val langVal = sp.getString("key_language", "") ?: ""
        // On API 33 and up, the saved tag is only converted when the app has no locales set at the
        // system level; below 33, any non-empty saved tag is converted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (langVal.isNotEmpty()) {
                // 系统内语言的值
                val langDfVal =
                    mContext.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags()
                if (langDfVal.isEmpty()) {
                    langVal.toLocaleListCompat()
                }
            }
        } else {
            if (langVal.isNotEmpty()) {
                langVal.toLocaleListCompat()
            }
        }

        // Must be assigned before getSpValue on the next lines, since getSpValue reads this field.
        RingMediator.sp = sp

        // The casts assume the application context is the Application instance.
        CareRingManager.init(mContext as Application)
        // The token is read once here; later isSignIn checks only this field, not the stored
        // preference.
        signInToken = getSpValue("key_sign_in_token", "")
        AccountSp.init(mContext as Application)
        AppDatabase.init(context)
        BleDevManager.init(mContext as Application)

        (mContext as Application).registerActivityLifecycleCallbacks(mActivityLifecycleCb)
    }


    val context: Context
        get() = mContext

    fun isAppForeground(): Boolean {
        return mActivityLifecycleCb.isAppForeground()
    }

    /**
     * 获取当前最顶端的 Activity
     */
    val topActivity: Activity?
        get() = mActivityLifecycleCb.currAct

    /**
     * 移除属性 [sk]
     */
    fun removeSpKeys(vararg sk: String) {
        // All keys are removed in one editor and committed asynchronously by apply.
        val edi = sp.edit()
        sk.forEach {
            edi.remove(it)
        }
        edi.apply()
    }

    /**
     * 获取 Sp 中的值, 当 key 不存在时, 返回默认值
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSpValue(key: String, defVal: T): T {
        // The branch is chosen by the default's runtime type, e.g. getSpValue("k", 0L) reads a
        // Long. A null or unsupported default is logged and returned unchanged.
        return when (defVal) {
            is Boolean -> {
                sp.getBoolean(key, defVal) as T
            }
            is Int -> {
                sp.getInt(key, defVal) as T
            }
            is Long -> {
                sp.getLong(key, defVal) as T
            }
            is String -> {
                sp.getString(key, defVal) as T
            }
            else -> {
                loge("getSpValue return null, key:$key, defVal:$defVal")
                defVal
            }
        }
    }

    /**
     * 设置 Sp 中的值
     */
    fun <T> putSpValue(key: String, value: T) {
        val edi = sp.edit()
        // Each matched branch yields the editor, while the unmatched branch yields null, so
        // ?.apply is skipped and nothing is stored.
        when (value) {
            is Boolean -> {
                edi.putBoolean(key, value)
            }
            is Int -> {
                edi.putInt(key, value)
            }
            is Long -> {
                edi.putLong(key, value)
            }
            is String -> {
                edi.putString(key, value)
            }
            else -> {
                loge("putSpValue but object not match type, key:$key, val:$value")
                null
            }
        }
            ?.apply()
    }

    fun isSignIn(): Boolean {
        return signInToken.isNotEmpty()
    }

    fun isFirstUse(): Boolean {
        // Defaults to true when the key has never been written.
        return getSpValue("key_first_use_app", true)
    }

    fun setFirstUse(it: Boolean) {
        putSpValue("key_first_use_app", it)
    }

    val signInAccount: String
        get() = getSpValue("key_sign_in_account", "")

    /**
     * Activity 开启器.
     */
    fun startActivity(intent: Intent) {
        val topActivity = this.topActivity
        if (null != topActivity) {
            topActivity.startActivity(intent)
        } else {
            // A non-Activity context needs this flag to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }


}
