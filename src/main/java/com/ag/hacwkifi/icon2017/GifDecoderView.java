/*
 * Reads the whole stream into memory, decodes it with ImageDecoder, shows the result and starts it
 * if it is animated. The constructor does all of this, so the view is ready once it is built.
 */
package com.ag.hacwkifi.icon2017;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Plays the animated GIF read from the stream; the framework's ImageDecoder decodes it.
 */
public class GifDecoderView extends ImageView {

    public GifDecoderView(Context context, InputStream stream) throws IOException {
        super(context);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until read returns 0 or less. The GIF must be held whole in memory,
        // because the decoder's source here is a byte buffer.
        for (int n; (n = stream.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        // The constructor closes the stream it was given, so a caller cannot read it afterwards.
        stream.close();
        Drawable drawable = ImageDecoder.decodeDrawable(
                ImageDecoder.createSource(ByteBuffer.wrap(bytes.toByteArray())));
        setImageDrawable(drawable);
        // Only an animated image decodes to an Animatable drawable; a still image is shown as it
        // is.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
