/*
 * A TabWidget laid out vertically that forces each added tab to full width with weight 1, so the
 * tabs share any leftover height equally. addView requires a non-null child.
 */
package com.mivarex.bsamagent.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TabWidget

class VerticalTabWidget(context: Context, attrs: AttributeSet?) : TabWidget(context, attrs) {
  init {
    orientation = LinearLayout.VERTICAL
  }

  override fun addView(child: View?) {
    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
    params.setMargins(0, 0, 0, 0)
    child!!.layoutParams = params
    super.addView(child)
  }

}
