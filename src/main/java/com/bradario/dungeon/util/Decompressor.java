/*
 * Inflates a zlib-compressed byte array into its full uncompressed bytes, looping over a 1 KB
 * buffer until the Inflater reports that the stream has finished.
 */
package com.bradario.dungeon.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class Decompressor {
    public static byte[] inflate(byte[] input) throws IOException, DataFormatException {
        Inflater decompressor = new Inflater();
        decompressor.setInput(input);

        // The input length is only a starting capacity; the stream grows as output is written.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);
        byte[] buffer = new byte[1024];
        try {
            while (!decompressor.finished()) {
                int count = decompressor.inflate(buffer);
                // A zero-byte step that still needs input or a dictionary means the data ended
                // early or needs a preset dictionary, so the loop would otherwise never finish.
                if (count == 0 && !decompressor.finished()
                        && (decompressor.needsInput() || decompressor.needsDictionary())) {
                    throw new DataFormatException("Incomplete zlib stream");
                }
                outputStream.write(buffer, 0, count);
            }
        } finally {
            // end releases the Inflater's native memory even when inflate throws.
            decompressor.end();
        }
        outputStream.close();
        return outputStream.toByteArray();
    }
}
