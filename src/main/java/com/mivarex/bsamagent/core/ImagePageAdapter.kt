/*
 * Lets a poster pager supply the image URL for a position, or null.
 */
package com.mivarex.bsamagent.core

//海报列表adapter，需要提供获取海报url的方法
interface ImagePageAdapter {
  fun getImageUrl(position: Int): String?
}
