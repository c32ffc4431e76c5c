package com.drake.serialize.utils

/**
 * null或空字符串的扩展
 *
 * 通过该函数可以方便的进行条件表达式中字符串为空时的处理
 */
fun String?.orNull() = if (this.isNullOrBlank()) null else this

/**
 * null或空集合的扩展
 *
 * 通过该函数可以方便的进行条件表达式中集合为空时的处理
 */
fun List<Any>?.orNull() = if (this.isNullOrEmpty()) null else this
