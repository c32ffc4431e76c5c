package com.brinobex.product.config

/** Switches of the JSON helpers: [debug] logs serialization failures. */
object JsonConfig {
    var debug = false
}
