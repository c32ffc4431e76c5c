/*
 * Intent extra keys that MarsLauncher writes when it starts the web page activity.
 */
package com.mivarex.marsweb

object MarsConstants {

    const val KEY_TITLE = "title"
    const val KEY_URL = "url"
    const val KEY_IS_FULLSCREEN = "is_fullScreen"
    const val KEY_IS_IMMERSION = "is_immersion"
    const val KEY_BACK_FINISH = "back_finish"
    const val KEY_SHOW_TOOLBAR = "showToolBar"
    const val KEY_PRE_COLOR = "pre_color"
    /**
     * Holds an ArrayList of handler names and is present only when the launcher was given one.
     */
    const val KEY_INJECT_HANDLERS = "inject_handlers"
    const val KEY_HANDLER_PARAMS = "handler_params"
    const val KEY_HTTP_HEADERS = "http_headers"
    const val KEY_SHOW_H5_TOOLBAR = "showH5ToolBar"
}
