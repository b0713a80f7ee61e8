/*
 * Sizes an image view to the full width it is offered and a height that keeps the drawable's
 * aspect ratio, falling back to normal measuring when there is no drawable or its intrinsic width
 * is 0 or negative.
 */
package org.bridedor.everystudent.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView as wide as it is given and as high as its picture's proportions ask.
 */
public class ProportionImageView extends AppCompatImageView {

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Multiplying before dividing keeps integer precision: width 300 with a 400x200 drawable
        // gives 300*200/400 = 150.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
