package com.mivarex.bsamagent.core.data

/**
 * Every field is nullable, so a missing ActTime is distinct from zero.
 */
class BulletinHeader(
    val ActTitle: String?,
    val Provider: String?,
    val ActTime: Int?,
    val ActImg: String?
)
