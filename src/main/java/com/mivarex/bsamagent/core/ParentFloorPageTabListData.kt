/*
 * Holds one shared list of Banner tabs, reached through instance; setTabList appends and
 * getTabList returns the live list itself, not a copy.
 */
package com.mivarex.bsamagent.core

import com.mivarex.bsamagent.core.data.Banner

class ParentFloorPageTabListData private constructor(){
    private val tabListItems = arrayListOf<Banner>()

    fun getTabList():ArrayList<Banner>{
        return tabListItems
    }

    fun setTabList(data:List<Banner>){
        tabListItems.addAll(data)
    }

    fun clearTabList(){
        tabListItems.clear()
    }

    private object ParentFloorTabListHolder {
        val holder = ParentFloorPageTabListData()
    }

    companion object {
        val instance = ParentFloorTabListHolder.holder
    }
}
