/*
 * Stateless helpers that convert dp to pixels, open a URL through a view intent, and list where a
 * literal string or a regex occurs in text.
 */
package com.android.ktx.spanner

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern

object SpannerUtils{
    fun dp2px(context: Context, dp: Int):Int{
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (dp * context.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun openURL(context: Context, url: String){
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a non-activity context requires this flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun indexesOf(src: String,target:String): List<Int> {
        val indexes = mutableListOf<Int>()
        // An empty target would match at every position forever
        if (target.isEmpty()) return indexes
        var index = src.indexOf(target, 0)
        while (index>=0){
            indexes.add(index)
            // Resuming one past the last hit keeps overlapping matches, so "aa" in "aaa" yields
            // [0, 1].
            index =  src.indexOf(target,index+1)
        }
        return indexes
    }

    fun ranges(src:String,pattern:String):List<Range>{
        val ranges = mutableListOf<Range>()
        val pattern = Pattern.compile(pattern)
        val matcher = pattern.matcher(src)
        while (matcher.find()){
            // The matcher's end is exclusive.
            ranges.add(Range.create(matcher.start(),matcher.end()))
        }
        return ranges
    }
}
