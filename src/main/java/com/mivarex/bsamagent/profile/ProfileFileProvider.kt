package com.mivarex.bsamagent.profile

import androidx.core.content.FileProvider

/**
 * The profile editor's FileProvider (authority <package>.core.provider, for the camera's photo);
 * its own class so the manifest can hold it beside the app's other FileProviders.
 */
class ProfileFileProvider : FileProvider()
