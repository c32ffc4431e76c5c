/*
 * Provides two device ids. The OAID is read from the "bs_device_id" preferences and, when missing,
 * requested through OaIdUtils, whose callback caches it with setOaId. The UDID is read from the
 * first row of a push content provider.
 */
package com.mivarex.bsaccount.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.mivarex.bsaccount.BSAccountApp
import com.blankj.utilcode.util.LogUtils

object IdUtils {

    /**
     *
     * UDID和OAID相关的操作
     *
     */
    const val OAID = "oaid"
    internal val AUTHORITY = "content://com.mivarex.push.provider.UDIDProvider"
    internal var COLUMN_UDID = "_udid"

    /**
     * 获取OAID
     *  1、优先获取缓存
     *  2、更新缓存
     */
    fun getOaid():String{
        var aoId: String  = BSAccountApp.app.getSharedPreferences("bs_device_id", Context.MODE_PRIVATE)
            .getString(OAID, "") ?: ""
        // On an empty cache, the OaIdUtils callback sets BSAccountApp.isOaIdInit and stores the
        // id. This call still returns the empty value read before the lookup, so a fetched id is
        // seen only by a later call.
        if (aoId.isEmpty()){
            try {
                OaIdUtils(object : OaIdUtils.AppIdsUpdater {
                    override fun onIdsValid(oaId: String?) {
                        BSAccountApp.isOaIdInit = true
                        IdUtils.setOaId(oaId!!)
                    }
                }).getDeviceIds(BSAccountApp.app)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return aoId
    }

    fun setOaId(oaId: String){
        /**
         * 缓存oaid到bs_device_id
         */
        BSAccountApp.app.getSharedPreferences("bs_device_id", Context.MODE_PRIVATE)
            .edit()
            .putString(OAID, oaId)
            .apply()
    }
    /**
     * Suppresses the lint check that getColumnIndex may return -1 for a missing column.
     */
    @SuppressLint("Range")
    fun getUdId():String{
        var cursor : Cursor? = null
        var udid = ""
        try {
            // Queries the provider with no projection or selection and takes the _udid column of
            // the first row. A null cursor, no rows or any exception all yield "", and the finally
            // block closes any cursor that was opened.
            cursor = BSAccountApp.app.contentResolver.query(Uri.parse(AUTHORITY),null,null,null,null)
            if(cursor!=null&&cursor.moveToNext()){
                udid = cursor.getString(cursor.getColumnIndex(COLUMN_UDID))
            }
        }catch (e:Exception){
            LogUtils.d("can't load uuid from contentprovider")
        }finally {
            cursor?.close()
        }
        return udid
    }

}
