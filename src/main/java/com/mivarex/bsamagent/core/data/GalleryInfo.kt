/*
 * Pairs gallery image URLs with the index of the shown one.
 */
package com.mivarex.bsamagent.core.data

data class GalleryInfo(val urlList: ArrayList<String>, val currentIndex: Int)
