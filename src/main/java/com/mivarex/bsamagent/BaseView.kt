/*
 * Contract for a view that keeps a settable reference to its presenter T.
 */
package com.mivarex.bsamagent

interface BaseView<T> {

    var mPresenter: T
}
