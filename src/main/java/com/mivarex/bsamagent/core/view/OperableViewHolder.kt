/*
 * Declares a contract for view holders that bind one item of data.
 */
package com.mivarex.bsamagent.core.view

interface OperableViewHolder<T> {
    /**
     * 进行数据绑定操作
     */
    fun bind(data: T)
}
