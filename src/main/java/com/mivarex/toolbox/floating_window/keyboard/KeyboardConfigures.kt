/*
 * Holds a list of keyboard mappings, a macro list, and the index of the current mapping, whose
 * entry setCurrent replaces.
 */
package com.mivarex.toolbox.floating_window.keyboard

class KeyboardConfigures {
    var current = 0
    var appId = ""
    var gameName = ""
    var mappingList: MutableList<KeyboardData> = mutableListOf()
    var macroList: MutableList<KeyboardData.Macro> = mutableListOf()

    fun setCurrent(data: KeyboardData) {
        mappingList[current] = data
    }
}
