/*
 * Exception with a fixed message, used when image compression fails.
 */
package com.mivarex.bsaccount.data.source

class ImageCompressException : Exception("image compress failed")
