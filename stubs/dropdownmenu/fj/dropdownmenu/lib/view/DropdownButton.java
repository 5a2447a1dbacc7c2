// Stand-in for the dropdown menu library's DropdownButton (fj.dropdownmenu.lib): the label of a
// column, with a small triangle that points up while its column is open.
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DropdownButton extends TextView {
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_OPEN = 0xFF37A0FC;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final float arrowSize;
    private boolean open;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrowSize = 5 * density;
        int pad = (int) (10 * density);
        setPadding(pad, pad, pad + (int) (3 * arrowSize), pad);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setChecked(false);
    }

    public void setChecked(boolean open) {
        this.open = open;
        setTextColor(open ? COLOR_OPEN : COLOR_NORMAL);
        arrowPaint.setColor(open ? COLOR_OPEN : COLOR_NORMAL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() - getPaddingRight() + 1.5f * arrowSize, cy = getHeight() / 2f;
        float h = arrowSize / 2;
        arrow.reset();
        arrow.moveTo(cx - arrowSize, open ? cy + h : cy - h);
        arrow.lineTo(cx + arrowSize, open ? cy + h : cy - h);
        arrow.lineTo(cx, open ? cy - h : cy + h);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }
}
