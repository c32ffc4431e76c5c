// Stand-in for Matisse's ImageEngine (see ../Matisse.java). The system picker the stand-in opens
// loads its own pictures, so nothing is called on an engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
