/*
 * setWillRoundedBitmap draws a bitmap through a shader into a new ARGB_8888 bitmap shaped as a
 * rounded rectangle, then shows that copy. The source bitmap is not changed.
 */
package com.dorrobex.UIListEdit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap with its corners rounded to the radius corner, in the bitmap's pixels.
     */
    public void setWillRoundedBitmap(Bitmap bitmap, int corner) {
        // Same size as the source, so corner is measured in source pixels, and any scaling happens
        // later in the view.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters outside the bitmap, which the rectangle never reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Corner 0 draws square corners; a radius of half the shorter side turns a square bitmap
        // into a circle.
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), corner, corner, paint);
        setImageBitmap(rounded);
    }
}
