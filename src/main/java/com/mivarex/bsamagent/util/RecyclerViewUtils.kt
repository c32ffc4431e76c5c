package com.mivarex.bsamagent.util

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewUtils {

    companion object{
        /**
         * Lets Java callers use RecyclerViewUtils.clearItemDecorations without going through
         * Companion.
         */
        @JvmStatic
        fun clearItemDecorations(recycler: RecyclerView){
            // remove from the end so the indices stay valid
            for(i in recycler.itemDecorationCount - 1 downTo 0){
                recycler.removeItemDecorationAt(i)
            }
        }
    }

}
