package com.mivarex.bsamagent.view.stickyHeader

/**
 * The side index of the all-forums list.
 */
class SquareIndexer(builder: Builder) : SimpleIndexer(builder)
