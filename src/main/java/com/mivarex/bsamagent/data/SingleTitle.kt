/*
 * Not a data class, so equality is by identity, and its var fields stay mutable.
 */
package com.mivarex.bsamagent.data

class SingleTitle(val name: String, val moreTitle: String, val isMore: Boolean,val resourceId:Int,val floorPageType:Int,val modelType:Int,var collectionId:Int,var modelId:Int=0,var pageConfig:Boolean=false ,var isShowModelTitle:Boolean=true)
