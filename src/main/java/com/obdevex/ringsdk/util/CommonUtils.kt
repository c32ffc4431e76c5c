/*
 * Returns the extension of a URL's last path segment after dropping any query: "a/b/c.tar.gz?x=1"
 * gives "gz"; with no dot it returns an empty string.
 */
package com.obdevex.ringsdk.util

object CommonUtils {
    fun getDownloadFileExt(url: String): String {
        try {
            var u = url
            if (u.contains("?"))
                u = u.substring(0, u.indexOf("?"))
            if (u.contains("/"))
                u = u.substring(u.lastIndexOf("/") + 1)
            if (u.contains(".")) {
                return u.substring(u.lastIndexOf(".") + 1)
            }
        } catch (err: Exception) {
        }
        return ""
    }
}
