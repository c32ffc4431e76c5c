/*
 * Final DataSourceException that takes no arguments and always has the same fixed message.
 */
package com.mivarex.bsamagent.butler.data

class RemoteDataNotChangeException:DataSourceException("Data not change in remote pkgData source")
