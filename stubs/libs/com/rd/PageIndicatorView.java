// Stand-in for PageIndicatorView (com.rd, com.romandanylyk:pageindicatorview, not served by the registry), written
// from the app's callers and binding classes: a View that keeps a dot count and the selected dot and draws one dot
// per page, the selected one in the selected colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int selection;
    private int selectedColor = Color.parseColor("#FF757575");
    private int unselectedColor = Color.parseColor("#33000000");

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes such as piv_count or piv_selectedColor are never read here, unlike in the
     * library, so count and colours must be set in code.
     */
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        selection = Math.max(0, Math.min(selection, this.count - 1));
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count) return;
        selection = position;
        invalidate();
    }

    /** Selects the dot at this position (the same as setSelection). */
    public void setSelected(int position) {
        setSelection(position);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float dotsWidth = count * 2 * radius + (count - 1) * gap;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (innerWidth - dotsWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
