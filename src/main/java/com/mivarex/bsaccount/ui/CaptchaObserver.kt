/*
 * Watches the SMS content provider and, on each change, scans inbox messages whose body contains a
 * filter text, newest first. It looks for a six-digit login code matching a fixed template and
 * hands the first match to the listener along with the message date. register and unregister
 * attach and detach the observer on the SMS URI, including its descendants. The listener must be
 * set before changes arrive, or matches are dropped.
 */
package com.mivarex.bsaccount.ui

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import java.util.regex.Pattern

class CaptchaObserver(private val mContext: Context, handler: Handler) :
    ContentObserver(handler) {
    private val TAG = "CaptchaObserver"
    /**
     * Epoch milliseconds of the last handled change; it is 0 until the first change is handled.
     */
    var lastCallTime: Long = 0
    var mCaptchaListener: CaptchaListener? = null

    companion object {
        val URI_SMS: Uri = Uri.parse("content://sms")
        const val SMS_URI_INBOX = "content://sms/inbox"
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // Ignore change notifications arriving within a second of the last handled one
        if (lastCallTime > 0 && System.currentTimeMillis() - lastCallTime < 1000) {
            return
        }
        // Example: if a change is handled at time T, a change at T+400 ms is dropped, while one at
        // T+1000 ms is handled because the difference is not below 1000.
        lastCallTime = System.currentTimeMillis()
        queryAndCallbackCode()
    }

    private fun queryAndCallbackCode() {
        // The LIKE filter keeps only messages that contain the text, and the descending date order
        // makes the newest code win.
        val cursor = mContext.contentResolver.query(
            Uri.parse(SMS_URI_INBOX), arrayOf(
                "_id", "address", "body", "read", "date"
            ), "body like ?", arrayOf("%黑鲨科技%"), "date desc"
        )
        var codeMsg: String = ""
        if (cursor != null) {
            var notEmpty = cursor.moveToFirst()
            if (notEmpty) {
                do {
                    val msg = cursor.getString(cursor.getColumnIndex("body"))
                    var msgDate: Long = 0
                    try {
                        // If the date cannot be read, msgDate stays 0, and that 0 is still passed
                        // to the listener.
                        msgDate = cursor.getLong(cursor.getColumnIndex("date"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val p = Pattern.compile("【黑鲨科技】验证码：(\\d{6})，用于黑鲨帐号登录身份验证，10分钟内有效，请勿告知他人。若非本人操作，请忽略此短信。")
                    val m = p.matcher(msg.toString())

                    // Group 1 holds the six digits. The break stops the scan at the newest
                    // matching message, so older codes are never reported.
                    if (m.find() && m.groupCount() == 1) {
                        codeMsg = m.group(1)
                        if (!codeMsg.isNullOrBlank() && TextUtils.isDigitsOnly(codeMsg)) {
                            mCaptchaListener?.onCaptchaReceived(codeMsg, msgDate)
                            break
                        }
                    }
                } while (cursor.moveToNext())
            } else {
                Log.w(TAG, "notEmpty is false")
            }

            // The cursor is closed on both paths, including after the early break.
            if (!cursor.isClosed) {
                cursor.close()
            }
        } else {
            Log.w(TAG, "cursor is null")
        }
    }

    fun setCaptchaListener(captchaListener: CaptchaListener?) {
        this.mCaptchaListener = captchaListener
    }

    fun register() {
        mContext.contentResolver.registerContentObserver(URI_SMS, true, this)
    }

    fun unregister() {
        mContext.contentResolver.unregisterContentObserver(this)
    }

    interface CaptchaListener {
        fun onCaptchaReceived(capture: String, date: Long)
    }
}
