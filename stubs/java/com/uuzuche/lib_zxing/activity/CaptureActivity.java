// Stand-in for lib_zxing (uuzuche): the QR scanner screen. There is no camera here, so it decodes
// the image file whose path is in SharedPreferences file "qr_standin", key "image" (PNG/JPEG), with
// zxing core, then finishes with RESULT_OK and extras CodeUtils.RESULT_TYPE = RESULT_SUCCESS plus
// CodeUtils.RESULT_STRING = the text, or RESULT_TYPE = RESULT_FAILED (no path, no image, no code).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    public static final String PREFS = "qr_standin";
    public static final String KEY_IMAGE = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_IMAGE, null);
        String text = TextUtils.isEmpty(path) ? null : decode(BitmapFactory.decodeFile(path));
        Bundle extras = new Bundle();
        if (text != null) {
            extras.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            extras.putString(CodeUtils.RESULT_STRING, text);
        } else {
            extras.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            extras.putString(CodeUtils.RESULT_STRING, "");
        }
        setResult(RESULT_OK, new Intent().putExtras(extras));
        finish();
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            return new QRCodeReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            // The finder-pattern search misses some clean codes; a picture of the code alone is read whole.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new QRCodeReader().decode(image, hints).getText();
            } catch (ReaderException again) {
                return null;
            }
        }
    }
}
