package com.mivarex.bsamagent.core.glide

import com.zhihu.matisse.engine.ImageEngine

/**
 * The image engine handed to the Matisse picker: pictures load through Glide.
 */
class GlideEngine : ImageEngine
