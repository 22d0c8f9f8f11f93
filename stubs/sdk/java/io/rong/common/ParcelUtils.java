// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves: a parcel helper for
// message contents, written from what the app's messages call.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {}

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    /** A flag first (0 for null), then the model's own fields. */
    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        out.writeInt(model == null ? 0 : 1);
        if (model != null) model.writeToParcel(out, 0);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() == 0) return null;
        try {
            return ((Parcelable.Creator<T>) cls.getField("CREATOR").get(null)).createFromParcel(in);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " has no CREATOR", e);
        }
    }
}
