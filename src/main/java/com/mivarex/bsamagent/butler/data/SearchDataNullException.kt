/*
 * Open Exception with no message or cause, so only its type signals the condition.
 */
package com.mivarex.bsamagent.butler.data

open class SearchDataNullException : Exception()
