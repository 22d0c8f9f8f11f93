/*
 * Stand-in for the SVGA player's SVGAVideoEntity (com.opensource.svgaplayer), which no registry
 * serves here. Holds what SVGAParser could read from a .svga file: its images by name
 * (movieItem.images) and the first of them decoded as the frame to show.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.util.Map;

public class SVGAVideoEntity {
    private final MovieEntity movieItem;
    private final Bitmap firstFrame;

    public SVGAVideoEntity(Map<String, byte[]> images) {
        movieItem = new MovieEntity(images);
        byte[] first = images.isEmpty() ? null : images.values().iterator().next();
        firstFrame = first == null ? null : BitmapFactory.decodeByteArray(first, 0, first.length);
    }

    public MovieEntity getMovieItem() {
        return movieItem;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    /** The file's contents: encoded images keyed by their name in the file. */
    public static class MovieEntity {
        public final Map<String, byte[]> images;

        MovieEntity(Map<String, byte[]> images) {
            this.images = images;
        }
    }
}
