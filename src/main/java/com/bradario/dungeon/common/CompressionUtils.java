/*
 * Compresses and decompresses byte arrays in zlib format with java.util.zip, copying output
 * through a 1 KB buffer into a growing stream; decompress reverses compress.
 */
package com.bradario.dungeon.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class CompressionUtils {

    public static String TAG = "CompressionUtils";

    public static byte[] compress(byte[] data) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);

        // finish() must come before the loop; without it deflate never reports finished and the
        // loop would not end.
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            outputStream.write(buffer, 0, count);
        }
        deflater.end();
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        return output;
    }

    public static byte[] decompress(byte[] data) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // If no bytes come out while more input or a preset dictionary is needed, the data
                // is truncated or needs a dictionary this method never sets. It then stops with a
                // DataFormatException instead of looping forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("Incomplete zlib data");
                }
                outputStream.write(buffer, 0, count);
            }
        } finally {
            // Releases the inflater's native memory even when decompression fails.
            inflater.end();
        }
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        return output;
    }
}
