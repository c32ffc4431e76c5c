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
