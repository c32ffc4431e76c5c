/*
 * Builds a ClassifyListViewModel with the given isCategoryAll for any requested modelClass,
 * casting it to T unchecked.
 */
package com.mivarex.bsamagent.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ClassifyListViewModelFactory(private val isCategoryAll: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ClassifyListViewModel(isCategoryAll) as T
    }
}
