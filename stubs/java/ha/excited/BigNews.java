// Stand-in for the BigNews native diff-patch library (not served): applies a bsdiff 4.x patch
// ("BSDIFF40", bzip2-compressed control, diff and extra blocks) in Java.
package ha.excited;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public final class BigNews {

    private BigNews() {
    }

    /** Writes newPath from oldPath and the patch at patchPath; false when the patch is bad. */
    public static boolean make(String oldPath, String newPath, String patchPath) {
        try {
            byte[] old = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patch = Files.readAllBytes(new File(patchPath).toPath());
            if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
                return false;
            }
            long ctrlLen = offt(patch, 8);
            long diffLen = offt(patch, 16);
            int newSize = (int) offt(patch, 24);
            if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length) {
                return false;
            }
            DataInputStream ctrl = block(patch, 32, (int) ctrlLen);
            DataInputStream diff = block(patch, 32 + (int) ctrlLen, (int) diffLen);
            int extraStart = 32 + (int) ctrlLen + (int) diffLen;
            DataInputStream extra = block(patch, extraStart, patch.length - extraStart);
            byte[] out = new byte[newSize];
            int newPos = 0;
            int oldPos = 0;
            byte[] c = new byte[8];
            while (newPos < newSize) {
                long[] ctl = new long[3];
                for (int i = 0; i < 3; i++) {
                    ctrl.readFully(c);
                    ctl[i] = offt(c, 0);
                }
                if (ctl[0] < 0 || ctl[1] < 0 || newPos + ctl[0] > newSize) return false;
                diff.readFully(out, newPos, (int) ctl[0]);
                for (int i = 0; i < ctl[0]; i++) {
                    if (oldPos + i >= 0 && oldPos + i < old.length) {
                        out[newPos + i] += old[oldPos + i];
                    }
                }
                newPos += (int) ctl[0];
                oldPos += (int) ctl[0];
                if (newPos + ctl[1] > newSize) return false;
                extra.readFully(out, newPos, (int) ctl[1]);
                newPos += (int) ctl[1];
                oldPos += (int) ctl[2];
            }
            try (FileOutputStream fos = new FileOutputStream(newPath)) {
                fos.write(out);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static DataInputStream block(byte[] patch, int start, int len) throws IOException {
        InputStream in = new BZip2CompressorInputStream(new ByteArrayInputStream(patch, start, len));
        return new DataInputStream(in);
    }

    /** bsdiff's sign-magnitude little-endian 64-bit number. */
    private static long offt(byte[] b, int off) {
        long y = b[off + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = y * 256 + (b[off + i] & 0xFF);
        }
        return (b[off + 7] & 0x80) != 0 ? -y : y;
    }
}
