package com.obdevex.aizo.sdk.exce

/** A command the watch refused or could not carry out; [state] tells why (1 when not said). */
class AizoCommendException(message: String, val state: Int = 1) : Exception(message)
