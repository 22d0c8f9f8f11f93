// Stand-in for the RTC SDK (3.x, io.agora.rtc), whose served build is native and can't run here:
// the real play time of a file RtcEngine mixes or plays as an effect, read from its WAV header or
// MP3 frames (else the platform's retriever). Paths as the SDK takes them: a file, file://,
// content://, android.resource://, or /assets/name for the app's assets.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class MediaDuration {
    private static final int[] MP3_KBPS_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MP3_KBPS_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES_V1 = {44100, 48000, 32000};

    private MediaDuration() {}

    /** Milliseconds; -1 when the file can't be opened or read. */
    static int of(Context context, String path) {
        if (path == null || path.isEmpty()) return -1;
        try (InputStream in = new BufferedInputStream(open(context, path))) {
            in.mark(12);
            byte[] head = new byte[12];
            boolean wav = in.read(head) == 12 && new String(head, 0, 4, "US-ASCII").equals("RIFF")
                    && new String(head, 8, 4, "US-ASCII").equals("WAVE");
            if (!wav) in.reset();
            long ms = wav ? wav(in) : mp3(in);
            if (ms >= 0) return (int) ms;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(path.startsWith("/") ? "file://" + path : path));
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? -1 : Integer.parseInt(d);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static InputStream open(Context context, String path) throws IOException {
        if (path.startsWith("/assets/")) return context.getAssets().open(path.substring("/assets/".length()));
        if (path.startsWith("content:") || path.startsWith("android.resource:")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) throw new IOException("can't open " + path);
            return in;
        }
        return new FileInputStream(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
    }

    /** After "RIFF....WAVE": the data chunk's size over the format's byte rate. */
    private static long wav(InputStream in) throws IOException {
        long byteRate = 0;
        byte[] h = new byte[8];
        while (readFully(in, h)) {
            long size = le(h, 4);
            String id = new String(h, 0, 4, "US-ASCII");
            if (id.equals("data")) return byteRate > 0 ? size * 1000 / byteRate : -1;
            if (id.equals("fmt ") && size >= 12) {
                byte[] fmt = new byte[(int) size];
                if (!readFully(in, fmt)) return -1;
                byteRate = le(fmt, 8);
            } else {
                skip(in, size);
            }
            if ((size & 1) == 1) skip(in, 1);
        }
        return -1;
    }

    /** MPEG audio layer III: the samples of every frame over their rate; -1 when no frame is found. */
    private static long mp3(InputStream in) throws IOException {
        byte[] h = new byte[10];
        in.mark(10);
        if (readFully(in, h) && h[0] == 'I' && h[1] == 'D' && h[2] == '3') {
            skip(in, ((h[6] & 0x7f) << 21 | (h[7] & 0x7f) << 14 | (h[8] & 0x7f) << 7 | (h[9] & 0x7f)) + ((h[5] & 0x10) != 0 ? 10 : 0));
        } else {
            in.reset();
        }
        double seconds = 0;
        int frames = 0, b0 = -1, b1 = -1, b2 = -1, b3;
        while ((b3 = in.read()) >= 0) {
            // b0..b3: a frame header when synced, version not reserved, layer III, valid bit rate and rate
            if (b0 == 0xff && (b1 & 0xe0) == 0xe0 && ((b1 >> 1) & 3) == 1 && ((b1 >> 3) & 3) != 1
                    && (b2 >> 4) > 0 && (b2 >> 4) < 15 && ((b2 >> 2) & 3) < 3) {
                int version = (b1 >> 3) & 3;
                int rate = RATES_V1[(b2 >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                int kbps = (version == 3 ? MP3_KBPS_V1 : MP3_KBPS_V2)[b2 >> 4];
                int samples = version == 3 ? 1152 : 576;
                seconds += (double) samples / rate;
                frames++;
                skip(in, samples / 8 * kbps * 1000 / rate + ((b2 >> 1) & 1) - 4);
                b0 = b1 = b2 = -1;
                continue;
            }
            b0 = b1;
            b1 = b2;
            b2 = b3;
        }
        return frames == 0 ? -1 : Math.round(seconds * 1000);
    }

    private static boolean readFully(InputStream in, byte[] b) throws IOException {
        for (int n = 0, r; n < b.length; n += r) if ((r = in.read(b, n, b.length - n)) < 0) return false;
        return true;
    }

    private static void skip(InputStream in, long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) {
                if (in.read() < 0) return;
                s = 1;
            }
            n -= s;
        }
    }

    private static long le(byte[] b, int at) {
        return (b[at] & 0xffL) | (b[at + 1] & 0xffL) << 8 | (b[at + 2] & 0xffL) << 16 | (b[at + 3] & 0xffL) << 24;
    }
}
