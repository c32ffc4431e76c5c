/*
 * Holds descriptive fields for one package as mutable properties, with empty-string or zero
 * defaults so it can be built with no arguments.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtaPackage (
    var packname: String = "",
    var platform: String = "",
    var modelName: String = "",
    var version: String = "",
    var desc_cn: String = "",
    var desc_en: String = "",
    var type: Int = 0,
    var updatemode: Int = 0,
    var downurl: String = "",
    var packsize: String = "",
    var publishtime: String = ""
) : Parcelable
