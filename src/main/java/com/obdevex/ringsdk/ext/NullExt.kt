/*
 * Null-or-empty checks. isNull and notNull treat null and an empty List as absent, while the
 * notNullAndEmpty overloads are true only for non-null, non-empty collections, maps and text.
 */
package com.obdevex.ringsdk.ext

fun Any?.isNull(): Boolean {
    if (this == null) {
        return true
    }
    // Only a List counts when empty; an empty Set or string returns false here.
    return (this is List<*>) && this.isEmpty()
}

fun <T> Collection<T>?.notNullAndEmpty(): Boolean {
    return if (this == null || this.isEmpty()) {
        false
    } else {
        true
    }
}
fun CharSequence?.notNullAndEmpty(): Boolean {
    return if (this == null || this.isEmpty()) {
        false
    } else {
        true
    }
}

fun  CharSequence?.notNullAndBlank() :Boolean{
    // True only when the text holds a non-whitespace character.
    return if (this == null || this.isBlank()){
        false
    }else{
        true
    }
}



fun <K,V> Map<out K, V>?.notNullAndEmpty(): Boolean {
    return if (this == null || this.isEmpty()) {
        false
    } else {
        true
    }
}



fun Any?.notNull(): Boolean {
    if (this == null) {
        return false
    }
    return !((this is List<*>) && this.isEmpty())
}
