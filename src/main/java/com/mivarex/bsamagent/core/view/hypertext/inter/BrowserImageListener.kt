/*
 * Callback with a list of image paths and a position in it.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

interface BrowserImageListener {
    fun browserImage(position: Int, imagePaths: ArrayList<String>)
}
