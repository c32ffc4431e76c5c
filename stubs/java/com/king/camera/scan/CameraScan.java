// Stand-in for com.github.jenly1314:zxing-lite (not served): the extra a scan screen returns its
// result in.
package com.king.camera.scan;

public interface CameraScan {
    String SCAN_RESULT = "SCAN_RESULT";
}
