/*
 * Builds a screen of six permission rows (storage, camera, audio, application list, calendar,
 * location), each showing a title and a description string. Every row opens the same permissions
 * editor through PermissionManager, whatever category was tapped. onCreate inflates the
 * data-binding layout, passes the toolbox flag to it, and only then calls initView, because
 * initView reads the binding.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.util.PermissionManager
import com.mivarex.bsamagent.databinding.ActivityPermissionManagementBinding
import com.mivarex.common.CommonCarrier

class PermissionManagementActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so any earlier access would throw because the
     * lateinit property is not yet set.
     */
    private lateinit var binding: ActivityPermissionManagementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_management)
        // The layout receives this flag as a binding variable, so any change it drives is decided
        // in the layout's own expressions.
        binding.isToolboxUse = CommonCarrier.isToolBoxUse()
        initView()
    }

    private fun initView() {
        // The title bar is an included layout, so its back arrow and title are looked up inside it
        // rather than through generated binding fields.
        binding.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.setting_item_33)

        // Inside apply, findViewById and setOnClickListener act on this row view, so every row can
        // reuse the ids tv_title and tv_desc without clashing, while getString still resolves to
        // the activity.
        binding.itemStorage.apply {
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.permission_management_storage_title)
            findViewById<TextView>(R.id.tv_desc).text =
                getString(R.string.permission_management_storage_desc)
            setOnClickListener {
                // The qualified this is needed because a plain this inside apply would be the row
                // view, not a context that can start an activity.
                PermissionManager.jumpToPermissionsEditorActivity(this@PermissionManagementActivity)
            }
        }
        // Same row pattern as storage, and it opens the same editor.
        binding.itemCamera.apply {
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.permission_management_camera_title)
            findViewById<TextView>(R.id.tv_desc).text =
                getString(R.string.permission_management_camera_desc)
            setOnClickListener {
                PermissionManager.jumpToPermissionsEditorActivity(this@PermissionManagementActivity)
            }
        }

        // Same pattern, and the audio row does not open a category-specific page either.
        binding.itemAudio.apply {
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.permission_management_audio_title)
            findViewById<TextView>(R.id.tv_desc).text =
                getString(R.string.permission_management_audio_desc)
            setOnClickListener {
                PermissionManager.jumpToPermissionsEditorActivity(this@PermissionManagementActivity)
            }
        }

        // Same pattern with the application list strings.
        binding.itemApplicationList.apply {
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.permission_management_application_list_title)
            findViewById<TextView>(R.id.tv_desc).text =
                getString(R.string.permission_management_application_list_desc)
            setOnClickListener {
                PermissionManager.jumpToPermissionsEditorActivity(this@PermissionManagementActivity)
            }
        }

        // Same pattern with the calendar strings.
        binding.itemCalendar.apply {
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.permission_management_calendar_title)
            findViewById<TextView>(R.id.tv_desc).text =
                getString(R.string.permission_management_calendar_desc)
            setOnClickListener {
                PermissionManager.jumpToPermissionsEditorActivity(this@PermissionManagementActivity)
            }
        }

        // Same pattern with the location strings and the same shared click target.
        binding.itemLocation.apply {
            findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.permission_management_location_title)
            findViewById<TextView>(R.id.tv_desc).text =
                getString(R.string.permission_management_location_desc)
            setOnClickListener {
                PermissionManager.jumpToPermissionsEditorActivity(this@PermissionManagementActivity)
            }
        }
    }
}
