package com.mivarex.bsamagent.core.data

/**
 * Every field is var, so data-class equals and hashCode follow current values.
 */
data class ConsumingRecorderList(
    var AppName:String,
    var AppIcon:String,
    var OrderDate:String,
    var MoneyFen:Double,
    var FeeName:String,
    var Status:Int,

    var orderNum:String
)
