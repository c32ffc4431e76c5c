package com.obdevex.aizo.ota

/** A firmware update that stopped, with its OtaConstant error code. */
class OtaFailException(val errorInt: Int, message: String) : Exception(message)
