package com.obdevex.ringsdk.bean

/** Base of the SDK's server requests. */
open class BaseRequest
