/*
 * Stand-in for Android-Image-Cropper 2.x's crop screen (com.theartofdev.edmodo.cropper
 * .CropImageActivity). Without user interaction it cuts the largest centred window of the asked
 * aspect ratio out of the source image (turned upright by its EXIF orientation), scales it to the
 * requested size, writes it as JPEG to a cache file and returns that file's Uri
 * (CropImage.getActivityResult(data).getUri()). Must be declared in the app's manifest.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops in onCreate and calls finish() before any screen is drawn, so the caller gets its result
 * at once. The library's activity instead shows a crop view and returns only after the user
 * adjusts and confirms the window.
 */
public class CropImageActivity extends Activity {

    /** Decoding keeps the longest side at least this large (or the requested size). */
    private static final int MAX_DECODE_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent out = new Intent();
        out.putExtra(CropImage.EXTRA_SOURCE, source);
        try {
            Bitmap cropped = crop(source, in);
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            OutputStream os = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            out.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, out);
        }
        finish();
    }

    private Bitmap crop(Uri source, Intent in) throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        int reqW = in.getIntExtra(CropImage.EXTRA_REQ_WIDTH, 0);
        int reqH = in.getIntExtra(CropImage.EXTRA_REQ_HEIGHT, 0);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + source);
        }
        int keep = Math.max(MAX_DECODE_SIDE, Math.max(reqW, reqH));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= keep) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, opts);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        bitmap = upright(source, bitmap);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false)) {
            float ratio = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1) / (float) in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
            if (w / (float) h > ratio) {
                cw = Math.max(1, Math.round(h * ratio));
            } else {
                ch = Math.max(1, Math.round(w / ratio));
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);

        CropImageView.RequestSizeOptions options = CropImageView.RequestSizeOptions.valueOf(
                in.getStringExtra(CropImage.EXTRA_REQ_OPTIONS));
        if (reqW > 0 && reqH > 0 && options != CropImageView.RequestSizeOptions.NONE) {
            int tw = reqW;
            int th = reqH;
            if (options != CropImageView.RequestSizeOptions.RESIZE_EXACT) {
                float scale = Math.min(reqW / (float) cw, reqH / (float) ch);
                if (scale >= 1f && options != CropImageView.RequestSizeOptions.RESIZE_FIT) {
                    scale = 1f;
                }
                tw = Math.max(1, Math.round(cw * scale));
                th = Math.max(1, Math.round(ch * scale));
            }
            if (tw != cw || th != ch) {
                result = Bitmap.createScaledBitmap(result, tw, th, true);
            }
        }
        return result;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream is = getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            is.close();
        }
    }

    /** Turns the bitmap by the rotation its EXIF data asks for. */
    private Bitmap upright(Uri uri, Bitmap bitmap) {
        int degrees = 0;
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            if (is != null) {
                try {
                    int orientation = new ExifInterface(is).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                            : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                            : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                } finally {
                    is.close();
                }
            }
        } catch (IOException | RuntimeException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
