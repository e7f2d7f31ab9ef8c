/*
 * Replaces ImageView drawing with a circle filled by a BitmapShader. onDraw rebuilds the shader
 * only when the drawable or the content size differs from the cached shaderDrawable, shaderWidth
 * and shaderHeight, so repeated draws reuse the same bitmap and matrix. updateShader gets a bitmap
 * from toBitmap, scales it to cover the content box and centres it. It records the cache keys
 * last, so a failed conversion leaves them unchanged.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image center-cropped into a circle (avatars). Images set through any
 * of the usual setters (resource, bitmap, Glide) are drawn this way.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * The drawable instance and content size that the current shader was built for; onDraw
     * compares all three to decide whether to rebuild.
     */
    private Drawable shaderDrawable;
    private int shaderWidth, shaderHeight;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // super.onDraw is never called, so when there is no drawable or padding leaves no room,
        // nothing is drawn at all.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        if (drawable != shaderDrawable || width != shaderWidth || height != shaderHeight) {
            if (!updateShader(drawable, width, height)) {
                return;
            }
        }
        // The diameter is the smaller content side, so a non-square view shows a centred circle
        // with empty space along the longer axis.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, paint);
    }

    private boolean updateShader(Drawable drawable, int width, int height) {
        Bitmap source = toBitmap(drawable, width, height);
        if (source == null) {
            return false;
        }
        bitmap = source;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Taking the larger ratio makes the image cover the box; e.g. a 200x100 bitmap in a
        // 100x100 box gives scale max(0.5, 1) = 1, and dx = (100 - 200) / 2 = -50 plus left
        // padding, cutting 50 px from each side.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // Padding is added because the shader maps in canvas coordinates, and the circle is drawn
        // offset by the padding.
        float dx = (width - bitmap.getWidth() * scale) / 2f + getPaddingLeft();
        float dy = (height - bitmap.getHeight() * scale) / 2f + getPaddingTop();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The cache keys are set only after the shader is installed, so a null bitmap makes the
        // next draw try again.
        shaderDrawable = drawable;
        shaderWidth = width;
        shaderHeight = height;
        return true;
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable that already holds a bitmap supplies it directly, with no drawing pass.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no positive intrinsic size is rendered at the content size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Bounds must be set before draw, because a drawable paints into its bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return result;
    }
}
