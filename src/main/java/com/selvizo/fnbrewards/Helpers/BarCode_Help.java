package com.selvizo.fnbrewards.Helpers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a code of a text with ZXing: type 1 = linear barcode (CODE_128), 2 = QR code.
 */
public class BarCode_Help {

    public static final int BARCODE = 1;
    public static final int QRCODE = 2;

    /**
     * Encodes the content at the view's size (a default size while the view is not measured yet),
     * sets the bitmap on the view and returns it; null when the content cannot be encoded.
     */
    public static Bitmap Generate(ImageView target, String content, int type) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        boolean qr = type == QRCODE;
        int width = target.getWidth() > 0 ? target.getWidth() : (qr ? 400 : 600);
        int height = target.getHeight() > 0 ? target.getHeight() : (qr ? 400 : 200);
        if (qr) {
            width = height = Math.min(width, height);
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    qr ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            target.setImageBitmap(bitmap);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
