/*
 * Italic StyleSpan as its own class, so class lookups find only italic.
 */
package com.mivarex.bsamagent.core.view.hypertext.span

import android.graphics.Typeface
import android.text.style.StyleSpan

class ItalicStyleSpan : StyleSpan(Typeface.ITALIC)
