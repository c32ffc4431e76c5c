// Stand-in for PictureSelector (not served): the compress engine's answer for one source.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
