/*
 * Final DataSourceException that takes no arguments and always has the same fixed message.
 */
package com.mivarex.bsamagent.butler.data

class RemoteDataNotFoundException:DataSourceException("Data not found in remote pkgData source")
