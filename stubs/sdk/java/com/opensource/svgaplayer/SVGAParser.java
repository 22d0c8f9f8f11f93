/*
 * Stand-in for the SVGA player's SVGAParser (com.opensource.svgaplayer), which no registry
 * serves here. Downloads a .svga file on a worker thread and reads the images it holds: from a
 * zip archive (its .png entries), or from a zlib-compressed (or plain) protobuf message, where
 * every length-delimited field holding a PNG is an image named by the string before it. The
 * sprite layout and timing need the vendor's schema and are not read. The result goes to the
 * callback on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Image bytes are found by scanning for PNG data, not by decoding against the SVGA schema. A file
 * from which no PNG is read therefore ends in onError, even where the SVGA player would parse it,
 * for example one drawn only with shapes.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        Looper looper = context != null ? context.getMainLooper() : Looper.getMainLooper();
        final Handler main = new Handler(looper);
        WORKER.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = url.openStream()) {
                Map<String, byte[]> images = readImages(readAll(in));
                if (!images.isEmpty()) {
                    entity = new SVGAVideoEntity(images);
                }
            } catch (IOException e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            main.post(() -> {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    static Map<String, byte[]> readImages(byte[] data) throws IOException {
        Map<String, byte[]> images = new LinkedHashMap<>();
        if (data.length > 2 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String name = e.getName();
                    if (!e.isDirectory() && name.endsWith(".png")) {
                        images.put(name.substring(name.lastIndexOf('/') + 1, name.length() - 4), readAll(zip));
                    }
                }
            }
            return images;
        }
        byte[] message = data;
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
            if (inflater.finished()) {
                message = out.toByteArray();
            }
        } catch (DataFormatException e) {
            message = data;
        } finally {
            inflater.end();
        }
        scan(message, 0, message.length, images, 0);
        return images;
    }

    /** Walks one protobuf message; false (and nothing added) when the bytes are not one. */
    private static boolean scan(byte[] b, int pos, int end, Map<String, byte[]> out, int depth) {
        Map<String, byte[]> found = new LinkedHashMap<>();
        String key = null;
        while (pos < end) {
            long tag = 0;
            int shift = 0;
            while (true) {
                if (pos >= end || shift > 63) return false;
                byte x = b[pos++];
                tag |= (long) (x & 0x7f) << shift;
                shift += 7;
                if (x >= 0) break;
            }
            if (tag >>> 3 == 0) return false;
            int wire = (int) (tag & 7);
            if (wire == 0) {
                while (true) {
                    if (pos >= end) return false;
                    if (b[pos++] >= 0) break;
                }
            } else if (wire == 1 || wire == 5) {
                pos += wire == 1 ? 8 : 4;
            } else if (wire == 2) {
                long len = 0;
                shift = 0;
                while (true) {
                    if (pos >= end || shift > 35) return false;
                    byte x = b[pos++];
                    len |= (long) (x & 0x7f) << shift;
                    shift += 7;
                    if (x >= 0) break;
                }
                if (len > end - pos) return false;
                int n = (int) len;
                if (n > PNG.length && b[pos] == PNG[0] && b[pos + 1] == PNG[1] && b[pos + 2] == PNG[2] && b[pos + 3] == PNG[3]) {
                    byte[] image = new byte[n];
                    System.arraycopy(b, pos, image, 0, n);
                    // An image with no string before it gets a made-up name, image_0, image_1 and
                    // so on, numbered by how many images its message has found so far. Such names
                    // need not match the file's own image keys.
                    found.put(key != null ? key : "image_" + found.size(), image);
                } else {
                    int before = found.size();
                    if (depth >= 8 || !scan(b, pos, pos + n, found, depth + 1) || found.size() == before) {
                        key = new String(b, pos, n, StandardCharsets.UTF_8);
                    }
                }
                pos += n;
            } else {
                return false;
            }
        }
        if (pos != end) return false;
        out.putAll(found);
        return true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
