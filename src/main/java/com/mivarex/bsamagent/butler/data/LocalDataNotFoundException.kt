/*
 * A DataSourceException with a fixed message, for data missing from the local source.
 */
package com.mivarex.bsamagent.butler.data

class LocalDataNotFoundException:DataSourceException("Data not found in local pkgData source")
