package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing actTime is distinct from zero.
 */
class BulletinHeader(
    @SerializedName("ActTitle") val actTitle: String?,
    @SerializedName("Provider") val provider: String?,
    @SerializedName("ActTime") val actTime: Int?,
    val ActImg: String?
)
