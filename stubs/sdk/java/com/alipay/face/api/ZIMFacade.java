/*
 * Stand-in for the Alipay face-verify SDK (com.alipay.face, not served here). Written from this
 * app's callers: install() must come first; getMetaInfos describes this device for the server that
 * issues the certify id; verify "captures" the ID card front and back and the face (images drawn
 * with the certify id, as there is no camera to read here) and answers code 1000 with them as JPEG
 * bytes, or 1001 when the SDK was not installed or the certify id is empty.
 */
package com.alipay.face.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_FAILED = 1001;
    private static boolean installed;
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static synchronized void install(Context context) {
        installed = context != null;
    }

    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject().put("apdidToken", sdkstandin.InstallIds.installId(context))
                    .put("appName", context.getPackageName()).put("deviceType", "android")
                    .put("deviceModel", Build.MODEL).put("osVersion", Build.VERSION.RELEASE)
                    .put("bioMetaInfo", "standin").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (!installed || certifyId == null || certifyId.isEmpty()) {
            response.code = CODE_FAILED;
            response.reason = installed ? "certifyId is empty" : "ZIMFacade.install was not called";
        } else {
            response.code = CODE_SUCCESS;
            response.reason = "";
            response.ocrFrontBitmap = capture("ID card front " + certifyId, 856, 540);
            response.ocrBackBitmap = capture("ID card back " + certifyId, 856, 540);
            response.bitmap = capture("face " + certifyId, 480, 640);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }

    private static byte[] capture(String text, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(28);
        canvas.drawText(text, 20, height / 2f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
