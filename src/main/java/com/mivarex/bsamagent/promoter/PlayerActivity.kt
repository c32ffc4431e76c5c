/*
 * Shows the activity_player_test layout and colours its text_test1 view blue; saving state adds
 * nothing beyond the superclass.
 */
package com.mivarex.bsamagent.promoter

import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.mivarex.bsamagent.R

class PlayerActivity: AppCompatActivity() {
    val TAG="PlayerActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_test)
        var text:TextView=findViewById(R.id.text_test1)
        text.setTextColor(Color.BLUE)
    }

    /**
     * The framework calls this persistable overload only for activities declared to persist across
     * reboots.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }
}
