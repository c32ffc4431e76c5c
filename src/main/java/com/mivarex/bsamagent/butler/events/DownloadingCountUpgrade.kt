/*
 * An empty class with no constructor parameters, fields or methods.
 */
package com.mivarex.bsamagent.butler.events

class DownloadingCountUpgrade()
