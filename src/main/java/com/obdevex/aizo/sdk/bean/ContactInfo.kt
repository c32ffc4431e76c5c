package com.obdevex.aizo.sdk.bean

/** A contact sent to the watch: name and phone number. */
data class ContactInfo(
    val name: String?,
    val number: String,
)
