/*
 * Holds a post count, categories and a sort type that data-bound views observe through
 * BR.formSortType.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR

data class ForumPostFilter(
    var postCount: Int,
    private var formSortType: Int = 0,
    var category: ArrayList<ForumPostCategoryItem>
) : BaseObservable() {

    @Bindable
    fun getFormSortType(): Int = formSortType

    fun setFormSortType(sortType: Int) {
        formSortType = sortType
        // Without this, bound views keep showing the old sort type.
        notifyPropertyChanged(BR.formSortType)
    }

}
