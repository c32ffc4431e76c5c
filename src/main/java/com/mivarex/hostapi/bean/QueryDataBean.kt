/*
 * Holds nullable query settings for a package: attribute, environment type, host and IP.
 */
package com.mivarex.hostapi.bean

data class QueryDataBean(
    var pkgName: String? = null,
    var attribute: String? = null,
    var envType: String? = null,
    var configHost: String? = null,//custom server domain name
    var configIp: String? = null
)
