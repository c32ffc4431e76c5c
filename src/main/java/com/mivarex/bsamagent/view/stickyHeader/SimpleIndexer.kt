/*
 * Draws one row per letter at the right edge of a RecyclerView and turns touches there into a
 * letter index. attachToRecyclerView adds the indexer as both a decoration and a touch listener.
 * Drawing and hit testing split the same barHeight into equal rows, so a touch maps back to the
 * row its letter is drawn in.
 */
package com.mivarex.bsamagent.view.stickyHeader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A side index (one letter a row) drawn at the right edge of a RecyclerView; touching a letter
 * reports its index. The Builder holds the letters and the look.
 */
open class SimpleIndexer(protected val builder: Builder) : RecyclerView.ItemDecoration() {

    class Builder(val context: Context, val letters: String) {
        var textSize = 12
        var padding = 0
        var indicatorColor = Color.BLACK
        var height = 0

        fun indexerTextSize(sp: Int) = apply { textSize = sp }
        fun padding(px: Int) = apply { padding = px }
        fun indicatorColor(color: Int) = apply { indicatorColor = color }
        fun setHeight(px: Int) = apply { height = px }
    }

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = builder.textSize * builder.context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
        color = builder.indicatorColor
    }
    /**
     * Touch column width, 20 dp in pixels; touches left of the list width minus this stay with the
     * list.
     */
    protected val barWidth = (20 * builder.context.resources.displayMetrics.density)

    fun attachToRecyclerView(recyclerView: RecyclerView, onLetter: (RecyclerView, Int) -> Unit) {
        recyclerView.addItemDecoration(this)
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning true claims the gesture, so later events of it also reach onTouchEvent
                // and the list does not scroll under the finger.
                if (e.x < rv.width - barWidth) return false
                onTouchEvent(rv, e)
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                val height = barHeight(rv)
                // With no height set, a 600 px list and padding 10 give a 580 px bar. 26 letters
                // make rows of about 22.3 px, so y = 100 gives (100 - 10) / 22.3 ≈ 4.0, index 4.
                // Indices outside the letters are dropped.
                val index = ((e.y - builder.padding) / (height / builder.letters.length)).toInt()
                if (index in builder.letters.indices) onLetter(rv, index)
            }
        })
    }

    protected fun barHeight(parent: RecyclerView): Float =
        (if (builder.height > 0) builder.height else parent.height).toFloat() - 2 * builder.padding

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val step = barHeight(parent) / builder.letters.length
        val x = parent.width - barWidth / 2
        builder.letters.forEachIndexed { i, ch ->
            c.drawText(ch.toString(), x, builder.padding + step * (i + 0.75f), paint)
        }
    }
}
