/*
 * Popup panel with two seek bars, one for the rocker size and one for perspective, each also
 * stepped by minus and plus buttons. Each bar's listener keeps a local copy of its value for the
 * buttons to step from, shows that value plus 10 in its label and forwards the raw progress to its
 * callback. Tapping the background asks KeyboardFloatWindow to remove the panel.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.toolbox.floating_window.R

class SensitivityControlWindow(
    context: Context,
    rockerSize: Int,
    perspective: Int,
    onRockerSizeChange: (Int) -> Unit,
    onPerspectiveChange: (Int) -> Unit
) : ConstraintLayout(context) {

    companion object {
        /**
         * Shared by all instances and overwritten on every construction with the declared size of
         * the bg layout.
         */
        var viewWidth = 0
        var viewHeight = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.window_sensitivity_control, this)
        viewWidth = findViewById<ConstraintLayout>(R.id.bg).layoutParams.width
        viewHeight = findViewById<ConstraintLayout>(R.id.bg).layoutParams.height
        // Labels show progress plus 10, so a rocker size of 5 reads 15; they are set here because
        // the listener only runs when the progress actually changes.
        findViewById<TextView>(R.id.tv_direction_pro_content).text = (rockerSize + 10).toString()
        findViewById<TextView>(R.id.tv_perspective_pro_content).text = (perspective + 10).toString()
        findViewById<ConstraintLayout>(R.id.bg).setOnClickListener {
            KeyboardFloatWindow.removeSensitivityControlWindow()
        }
        // Captured by the listener and by both buttons, so each press steps from the latest value.
        var currentDirection = rockerSize
        findViewById<SeekBar>(R.id.progress_direction).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                currentDirection = progress
                findViewById<TextView>(R.id.tv_direction_pro_content).text = (progress + 10).toString()
                onRockerSizeChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        findViewById<ImageView>(R.id.img_direction_minus).setOnClickListener {
            // SeekBar clamps the value to its range, so pressing minus at the minimum changes
            // nothing.
            findViewById<SeekBar>(R.id.progress_direction).progress = currentDirection - 1
        }
        findViewById<ImageView>(R.id.img_direction_plus).setOnClickListener {
            findViewById<SeekBar>(R.id.progress_direction).progress = currentDirection + 1
        }
        var currentPerspective = perspective
        findViewById<SeekBar>(R.id.progress_perspective).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                currentPerspective = progress
                findViewById<TextView>(R.id.tv_perspective_pro_content).text = (progress + 10).toString()
                onPerspectiveChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        findViewById<ImageView>(R.id.img_perspective_minus).setOnClickListener {
            findViewById<SeekBar>(R.id.progress_perspective).progress = currentPerspective - 1
        }
        findViewById<ImageView>(R.id.img_perspective_plus).setOnClickListener {
            findViewById<SeekBar>(R.id.progress_perspective).progress = currentPerspective + 1
        }
        // Set after the listeners are attached, so any difference from the layout's starting
        // progress runs the callbacks with the initial values.
        findViewById<SeekBar>(R.id.progress_direction).progress = rockerSize
        findViewById<SeekBar>(R.id.progress_perspective).progress = perspective
    }
}
