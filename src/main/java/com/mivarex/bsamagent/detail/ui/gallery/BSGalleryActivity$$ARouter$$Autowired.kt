/*
 * Fills a BSGalleryActivity's fields from the intent that launched it. inject casts the target,
 * reads the serializable "images" list into mImageURLs and reads the "selectedItem" string into
 * currentItem.
 */
package com.mivarex.bsamagent.detail.ui.gallery

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BSGalleryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a BSGalleryActivity. If an extra is absent, the
        // matching field is set to null.
        val substitute = target as com.mivarex.bsamagent.detail.ui.gallery.BSGalleryActivity
        substitute.mImageURLs =
            substitute.getIntent().getSerializableExtra("images") as ArrayList<String>?
        substitute.currentItem = substitute.getIntent().getStringExtra("selectedItem")
    }
}
