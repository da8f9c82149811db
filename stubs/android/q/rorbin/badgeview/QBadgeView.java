// Replacement for QBadgeView: a red badge with a number drawn over the corner of a target view
// (in the overlay of the target's parent, following the target's bounds). 0 hides it, above 99 shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements View.OnLayoutChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        offsetX = offsetY = density;
    }

    public QBadgeView bindTarget(View view) {
        if (target != view) {
            if (target != null) {
                target.removeOnLayoutChangeListener(this);
                if (target.getParent() instanceof ViewGroup) {
                    ((ViewGroup) target.getParent()).getOverlay().remove(this);
                }
            }
            target = view;
            target.addOnLayoutChangeListener(this);
            ViewGroup parent = (ViewGroup) target.getParent();
            // A parent that skips its own drawing would skip its overlay on a software canvas.
            parent.setWillNotDraw(false);
            parent.getOverlay().add(this);
            follow();
        }
        return this;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        follow();
    }

    private void follow() {
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        paint.setTextSize(isDpValue ? size * getResources().getDisplayMetrics().density : size);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        // A negative number is drawn here as its digits with a minus sign, whereas the library's
        // QBadgeView shows a plain dot with no text for any number below zero.
        String text = number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float pad = paint.getTextSize() * 0.3f;
        int h = (int) (fm.descent - fm.ascent + pad * 2);
        int w = (int) Math.max(h, paint.measureText(text) + pad * 2);
        Rect box = new Rect();
        Gravity.apply(gravity, w, h, new Rect(0, 0, getWidth(), getHeight()), (int) offsetX, (int) offsetY, box, getLayoutDirection());
        paint.setColor(Color.RED);
        canvas.drawRoundRect(new RectF(box), h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, box.exactCenterX(), box.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
