/* Stand-in for the Alipay face-verify SDK (see ZIMFacade): the result code, reason and captured images (JPEG bytes). */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
    public byte[] bitmap;
    public byte[] ocrFrontBitmap;
    public byte[] ocrBackBitmap;
}
