package com.mivarex.bsaccount.utils

import androidx.core.content.FileProvider

/**
 * The account screens' FileProvider (authority <package>.account_file_provider, for avatar photos
 * and crops); its own class so the manifest can hold it beside the app's other FileProvider.
 */
class AccountFileProvider : FileProvider()
