/*
 * Shows the permissions an app requests, grouped by category. The title and permission keys arrive
 * in public fields set from the launching intent. onCreate wires a PermissionsAdapter to the items
 * list, and initData fills that list once from PermissionConfiguration's four category maps and
 * then refreshes the adapter. Each non-empty category adds a title row followed by its entries, in
 * the order charge, privacy, media, setting.
 */
package com.mivarex.bsamagent.detail.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.PermissionData
import com.mivarex.bsamagent.detail.PermissionConfiguration
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.adapter.PermissionsAdapter
import com.mivarex.bsamagent.detail.databinding.ActivityDetailPermissionsBinding

class DetailPermissionsActivity : BaseActivity() {
    private lateinit var binding: ActivityDetailPermissionsBinding
    /**
     * Public so the intent injector can assign them; onCreate reads them, so they must be set
     * before it runs.
     */
    @JvmField
    var appName : String? = null
    @JvmField
    var permsList : ArrayList<String>? = null
    @JvmField
    var subFrom : String? = null
    private lateinit var adapter: PermissionsAdapter
    /**
     * The same list instance the adapter is given, so rows are added here and the adapter only
     * needs a refresh.
     */
    private val items: ArrayList<PermissionData> = ArrayList()

    companion object {
        private const val TAG = "DetailPermissionsActivity"
        // Intent extra keys for the app name and the permission key list.
        const val PERMISSION_TITLE = "permission_title"
        const val PERMISSION_LIST_DATA = "permission_list_data"

        // Item type given to the category title rows built in getAllUsedPermissions.
        const val PERMISSION_GROUP_NAME = 1
        const val PERMISSION_DETAIL_INFO = 2
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_permissions)
        binding.imageBack.setOnClickListener{
            finish()
        }
        // appName fills the placeholder of the permission_title string.
        binding.tvTitle.text =  getString(R.string.permission_title,appName)
        adapter = PermissionsAdapter(this, items)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter

        initData()
    }

    private fun initData() {
        // Loads the category maps that getAllUsedPermissions reads, so it must come first.
        PermissionConfiguration.initPermission(this)
        // Without a key list the screen stays empty.
        if (permsList != null) {
            getAllUsedPermissions(permsList!!)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each key goes only to the first table that contains it; keys found in no table are dropped.
     * Repeated keys are skipped through seenKeys, and different keys mapping to an equal
     * PermissionData appear once. Example: keys [a, a, b], with a in privacy and b in media, give
     * [privacy title, a, media title, b].
     */
    private fun getAllUsedPermissions(permissionsList: ArrayList<String>) {
        val chargeList: Map<String, PermissionData> = PermissionConfiguration.chargeData
        val privacyList: Map<String, PermissionData> = PermissionConfiguration.privacyData
        val mediaList: Map<String, PermissionData> = PermissionConfiguration.mediaData
        val systemList: Map<String, PermissionData> = PermissionConfiguration.settingData

        // Title rows carry only a label and the group-name type.
        val chargeTitle = PermissionData(getString(R.string.charge_relative), "", "", PERMISSION_GROUP_NAME)
        val privacyTitle = PermissionData(getString(R.string.privacy_relative), "", "", PERMISSION_GROUP_NAME)
        val mediaTitle = PermissionData(getString(R.string.media_relative), "", "", PERMISSION_GROUP_NAME)
        val systemTitle = PermissionData(getString(R.string.setting_relative), "", "", PERMISSION_GROUP_NAME)

        val mCharge: MutableList<PermissionData> = ArrayList()
        val mPrivacy: MutableList<PermissionData> = ArrayList()
        val mMedia: MutableList<PermissionData> = ArrayList()
        val mSetting: MutableList<PermissionData> = ArrayList()

        // A list, so each lookup is linear in the number of keys seen so far.
        val seenKeys : MutableList<String> =  ArrayList()
        for (key in permissionsList) {
            if (seenKeys.contains(key)){
                continue
            }
            seenKeys.add(key)
            when {
                chargeList.containsKey(key) -> {
                    val p = chargeList[key]
                    // A key present with a null value is skipped.
                    if (p != null && !mCharge.contains(p)) {
                        mCharge.add(p)
                    }
                }
                privacyList.containsKey(key) -> {
                    val p = privacyList[key]
                    if (p != null && !mPrivacy.contains(p)) {
                        mPrivacy.add(p)
                    }
                }
                mediaList.containsKey(key) -> {
                    val p = mediaList[key]
                    if (p != null && !mMedia.contains(p)) {
                        mMedia.add(p)
                    }
                }
                systemList.containsKey(key) -> {
                    val p = systemList[key]
                    if (p != null && !mSetting.contains(p)) {
                        mSetting.add(p)
                    }
                }
            }
        }

        // Groups are appended in this fixed order whatever the order of the input keys.
        if (mCharge.isNotEmpty()) {
            items.add(chargeTitle)
            items.addAll(mCharge)
        }
        if (mPrivacy.isNotEmpty()) {
            items.add(privacyTitle)
            items.addAll(mPrivacy)
        }
        if (mMedia.isNotEmpty()) {
            items.add(mediaTitle)
            items.addAll(mMedia)
        }
        if (mSetting.isNotEmpty()) {
            items.add(systemTitle)
            items.addAll(mSetting)
        }
    }

}
