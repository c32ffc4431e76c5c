/*
 * Lifecycle hooks for a bridge handler: creation with optional data, then destruction.
 */
package com.mivarex.marsweb

import android.os.Bundle

interface IJSCallHandler {

    fun onHandlerCreate(data: Bundle?)
    fun onHandlerDestroy()
}
