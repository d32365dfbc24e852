package com.galrivo.xc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shrinks a picture before upload. starCompress decodes the picture at a file:// or content:// uri
 * on a background thread, scales it down to fit maxWidth x maxHeight (either way round, so a
 * portrait photo is not squeezed), and writes it as JPEG into the cache dir, lowering the quality
 * until the file is at most maxSize KB (or the quality floor is reached). The listener set with
 * withListener hears onCompressStart and then, on the main thread, onCompressEnd with the result
 * and the number of that compression (counted from 1).
 */
public class LGImgCompressor {
    private static final int MIN_QUALITY = 10;
    private static LGImgCompressor sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger mJobs = new AtomicInteger();
    private CompressListener mListener;

    private LGImgCompressor(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LGImgCompressor(context);
        }
        return sInstance;
    }

    public LGImgCompressor withListener(CompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * @param imageUri  file:// or content:// uri of the picture
     * @param maxWidth  longest allowed side length of the landscape-oriented box, in px
     * @param maxHeight the other side of that box, in px
     * @param maxSize   largest wanted file size, in KB
     */
    public void starCompress(final String imageUri, final int maxWidth, final int maxHeight, final int maxSize) {
        final CompressListener listener = mListener;
        final int job = mJobs.incrementAndGet();
        if (listener != null) {
            listener.onCompressStart();
        }
        new Thread(() -> {
            final CompressResult result = compress(imageUri, maxWidth, maxHeight, maxSize, job);
            if (listener != null) {
                mMainHandler.post(() -> listener.onCompressEnd(result, job));
            }
        }, "LGImgCompressor").start();
    }

    private CompressResult compress(String imageUri, int maxWidth, int maxHeight, int maxSize, int job) {
        CompressResult result = new CompressResult();
        try {
            Uri uri = Uri.parse(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                result.setStatus(CompressResult.RESULT_ERROR);
                return result;
            }
            int boxLong = Math.max(maxWidth, maxHeight);
            int boxShort = Math.min(maxWidth, maxHeight);
            int srcLong = Math.max(options.outWidth, options.outHeight);
            int srcShort = Math.min(options.outWidth, options.outHeight);
            int sample = 1;
            while (srcLong / (sample * 2) >= boxLong && srcShort / (sample * 2) >= boxShort) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(uri, options);
            if (bitmap == null) {
                result.setStatus(CompressResult.RESULT_ERROR);
                return result;
            }
            float scale = Math.min(1f, Math.min((float) boxLong / Math.max(bitmap.getWidth(), bitmap.getHeight()),
                    (float) boxShort / Math.min(bitmap.getWidth(), bitmap.getHeight())));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > maxSize * 1024 && quality > MIN_QUALITY) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            bitmap.recycle();
            File out = new File(mContext.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + job + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bytes.writeTo(os);
            }
            result.setOutPath(out.getAbsolutePath());
            result.setStatus(CompressResult.RESULT_OK);
        } catch (IOException | RuntimeException e) {
            Log.e("LGImgCompressor", "compress failed", e);
            result.setStatus(CompressResult.RESULT_ERROR);
        }
        return result;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        if ("content".equals(uri.getScheme())) {
            try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            }
        }
        String path = uri.getScheme() == null ? uri.toString() : uri.getPath();
        return BitmapFactory.decodeFile(path, options);
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult, int position);
    }

    /**
     * status: RESULT_OK (0) with outPath set, or RESULT_ERROR (1).
     */
    public static class CompressResult {
        public static final int RESULT_OK = 0;
        public static final int RESULT_ERROR = 1;

        private int status = RESULT_OK;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOutPath() {
            return outPath;
        }

        public void setOutPath(String outPath) {
            this.outPath = outPath;
        }
    }
}
