/*
 * States a media resource view can be in: loading, normal, editable.
 */
package com.mivarex.bsamagent.core.view.hypertext.data

enum class MediaResourceViewState {
    LOADING,
    NORMAL,
    EDITABLE
}
