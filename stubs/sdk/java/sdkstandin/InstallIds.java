/*
 * Support for the SDK stand-ins in stubs/ (push vendors, social login): there is no vendor server
 * here, so each stand-in derives the ids such a server would hand out (push tokens, open ids) from
 * the vendor, the app id it was given and a random id kept per install.
 */
package sdkstandin;

import android.content.Context;
import android.content.SharedPreferences;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public final class InstallIds {
    private InstallIds() {
    }

    public static synchronized String installId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sdk_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    /** A stable id for this vendor, app id and install, as hex of the given length. */
    public static String derive(Context context, String vendor, String appId, int length) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    (vendor + ":" + appId + ":" + context.getPackageName() + ":" + installId(context)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.substring(0, Math.min(length, sb.length()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps a value (a token handed out) for this vendor across restarts. */
    public static void put(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences("sdk_standin", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("sdk_standin", Context.MODE_PRIVATE).getString(key, null);
    }
}
