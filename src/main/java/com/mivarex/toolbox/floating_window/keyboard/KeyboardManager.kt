/*
 * A singleton that keeps every keyboard configuration plus the live mapping of the selected one.
 * Selecting an entry converts its stored KeyboardData into currentMapping. Edits are made to that
 * mapping, and syncMappingDataToDevice converts it back, stores it as the current entry and pushes
 * the whole configures object to FloatingWindowPlugin. Until setConfigures is called, both fields
 * hold fresh defaults.
 */
package com.mivarex.toolbox.floating_window.keyboard

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin

object KeyboardManager {
    fun currentMapping(): KeyboardMappingData {
        return currentMapping
    }

    /**
     * configures.current must be a valid index into mappingList, or selectConfigure throws.
     */
    fun setConfigures(value: KeyboardConfigures) {
        configures = value
        selectConfigure(configures.current)
    }

    private var configures: KeyboardConfigures = KeyboardConfigures()
    private var currentMapping: KeyboardMappingData = KeyboardMappingData()

    /**
     * Edits the existing mapping in place, so anyone holding currentMapping() sees the change;
     * planName is not copied and keeps its old value.
     */
    fun updateKeys(keys: KeyboardMappingData) {
        currentMapping().run {
            keyList.clear()
            keyList.addAll(keys.keyList)
            rocker = keys.rocker
            mouse = keys.mouse
            mouseScroller = keys.mouseScroller
        }

        syncMappingDataToDevice()
    }

    fun openReceiverKeyboardData() {
        FloatingWindowPlugin.getInstance().openReceiverKeyboardData()
    }

    fun closeReceiverKeyboardData() {
        FloatingWindowPlugin.getInstance().closeReceiverKeyboardData()
    }

    /**
     * Order matters: the current entry is overwritten first, so the pushed configures already
     * holds these edits.
     */
    fun syncMappingDataToDevice() {
        val data = KeyboardData.from(currentMapping())
        configures.setCurrent(data)
        val instance = FloatingWindowPlugin.getInstance()
        instance.updateMapping(configures)
    }

    fun addMacro(macro: KeyboardData.Macro) {
        configures.macroList.add(macro)
        syncMappingDataToDevice()
    }

    fun updateMacro(macro: KeyboardData.Macro) {
        syncMappingDataToDevice()
    }

    fun getCurrentGameLabel(): String {
        return configures.gameName
    }

    fun getConfigurationList(): KeyboardConfigures {
        return configures
    }

    fun getLatestConfigurationIndex(): Int {
        return configures.current
    }

    /**
     * Refuses when fewer than two entries exist, so one always remains. For example, with current
     * 3, removing index 1 reselects index 2, which still points at the same plan.
     */
    fun removeConfigure(index: Int): Boolean {
        if(configures.mappingList.size < 2)
            return false

        if (configures.current == index) {
            configures.mappingList.removeAt(index)
            selectConfigure(0)
        } else {
            configures.mappingList.removeAt(index)
            if (configures.current > index) {
                selectConfigure(configures.current - 1)
            }
        }
        return true
    }

    /**
     * Rebuilds currentMapping from stored data, so any edits that were never synced are dropped.
     */
    private fun selectConfigure(index: Int) {
        configures.current = index
        currentMapping = configures.mappingList[index].convert()
    }

    /**
     * Returns false when the index is already selected or is at or past the end of the list.
     */
    fun changeConfigure(index: Int): Boolean {
        if (configures.current != index) {
            if (index < configures.mappingList.size) {
                selectConfigure(index)
                return true
            }
        }
        return false
    }

}
