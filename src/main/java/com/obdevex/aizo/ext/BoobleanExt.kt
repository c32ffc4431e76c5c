/*
 * Lets a nullable Boolean choose between two blocks: yes and no wrap a result in Success or return
 * OtherWise, with null counting as false, and otherwise unwraps it.
 */
package com.obdevex.aizo.ext

fun<T> Boolean?.returnT(yes:T,otherwise:T):T{
    return if (this == true) yes
    else otherwise
}
inline fun <T> Boolean?.yes(block:()->T): BooleanExt<T> {
    return if (this==true){
        Success(block())
    }else{
        OtherWise
    }
}
fun <T> Boolean?.no(block: () -> T): BooleanExt<T> {
    return if (this == true){
        OtherWise
    }else{
        Success(block())
    }
}

inline fun <T> BooleanExt<T>.otherwise(block:()->T): T?{
    return when(this){
        is Success->this.data
        is OtherWise->block()
    }
}
