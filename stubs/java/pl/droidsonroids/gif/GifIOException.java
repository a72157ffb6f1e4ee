// Replacement for android-gif-drawable's decode error: the GIF file is missing or cannot be decoded.
package pl.droidsonroids.gif;

import java.io.IOException;

public class GifIOException extends IOException {

    public GifIOException(String message) {
        super(message);
    }
}
