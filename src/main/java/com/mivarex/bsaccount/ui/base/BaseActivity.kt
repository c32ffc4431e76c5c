/*
 * Empty abstract base over the platform Activity that adds no behavior.
 */
package com.mivarex.bsaccount.ui.base

import android.app.Activity

abstract class BaseActivity : Activity() {
}
