// Replacement for android-gif-drawable's GifDrawable: decodes a GIF file with the platform decoder and shows it (its first frame; no animation).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(File file) throws IOException {
        super(Resources.getSystem(), decode(file));
    }

    private static Bitmap decode(File file) throws GifIOException {
        if (file == null || !file.isFile()) {
            throw new GifIOException("GIF file not found: " + file);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new GifIOException("Not a decodable GIF: " + file);
        }
        return bitmap;
    }
}
