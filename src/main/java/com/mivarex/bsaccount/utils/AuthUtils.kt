/*
 * Writes a fixed token key into the given bundle under "bsa_token_key", changing that bundle in
 * place.
 */
package com.mivarex.bsaccount.utils

import android.os.Bundle

/**
 * 对token的一些操作
 */
object AuthUtils {
    /**
     *  添加token key到bundle
     */
    fun insertToken(bundle: Bundle){
        bundle.apply {
            putString("bsa_token_key", "com.mivarex.bsa.openapi.token")
        }
    }
}
