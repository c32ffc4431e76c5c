// Stand-in for Luban image compression (JCenter only, not served): decodes the image, scales it down
// by powers of two to at most 1280 px on the long side and writes a JPEG (quality 60) into the
// target folder; files that are no image are returned as given.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
  public static Builder with(Context context) {
    return new Builder(context);
  }

  public static class Builder {
    private final Context context;
    private String targetDir;
    private final List<File> files = new ArrayList<>();
    private final List<String> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private OnNewCompressListener listener;

    Builder(Context context) {
      this.context = context;
    }

    public Builder setTargetDir(String dir) {
      targetDir = dir;
      return this;
    }

    public Builder load(File file) {
      files.add(file);
      return this;
    }

    /** Content or file Uris; a content Uri is copied into the cache folder first. */
    public Builder load(List<android.net.Uri> uris) {
      for (android.net.Uri uri : uris) {
        sources.add(uri.toString());
        files.add(toFile(uri));
      }
      return this;
    }

    /** Files up to this many KB are passed on unchanged. */
    public Builder ignoreBy(int kb) {
      ignoreKb = kb;
      return this;
    }

    public Builder setCompressListener(OnNewCompressListener listener) {
      this.listener = listener;
      return this;
    }

    /** Compresses each file on a worker thread and reports each on the main thread. */
    public void launch() {
      final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
      new Thread(() -> {
        for (int i = 0; i < files.size(); i++) {
          final File f = files.get(i);
          final String source = i < sources.size() ? sources.get(i) : f.getPath();
          main.post(() -> { if (listener != null) listener.onStart(); });
          try {
            final File out = f.length() <= ignoreKb * 1024L ? f : compress(f);
            main.post(() -> { if (listener != null) listener.onSuccess(source, out); });
          } catch (IOException e) {
            main.post(() -> { if (listener != null) listener.onError(source, e); });
          }
        }
      }).start();
    }

    private File toFile(android.net.Uri uri) {
      if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
        return new File(uri.getPath());
      }
      File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis());
      try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
           FileOutputStream o = new FileOutputStream(out)) {
        byte[] buf = new byte[8192];
        int n;
        while (in != null && (n = in.read(buf)) > 0) o.write(buf, 0, n);
      } catch (IOException e) {
        return out;
      }
      return out;
    }

    public List<File> get() throws IOException {
      List<File> out = new ArrayList<>();
      for (File f : files) out.add(compress(f));
      return out;
    }

    private File compress(File f) throws IOException {
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(f.getPath(), o);
      if (o.outWidth <= 0 || o.outHeight <= 0) return f;
      int sample = 1;
      while (Math.max(o.outWidth, o.outHeight) / sample > 1280) sample *= 2;
      BitmapFactory.Options d = new BitmapFactory.Options();
      d.inSampleSize = sample;
      Bitmap bmp = BitmapFactory.decodeFile(f.getPath(), d);
      if (bmp == null) return f;
      File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
      dir.mkdirs();
      File out = new File(dir, System.currentTimeMillis() + "_" + f.getName() + ".jpg");
      try (FileOutputStream s = new FileOutputStream(out)) {
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, s);
      }
      return out;
    }
  }
}
