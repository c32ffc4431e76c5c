package com.mivarex.bsamagent.data

/** The title row of a parent module: the name item_parent_module_title shows. */
class ParentModuleTitle(val name: String?)
