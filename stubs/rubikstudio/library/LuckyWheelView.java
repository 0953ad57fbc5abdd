/*
 * Stand-in for the lucky-wheel library that no registry here serves: a view that draws its items
 * as coloured sectors with their label and icon, turns to a chosen item and reports it to its
 * listener.
 */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    /** Told which item stopped under the pointer. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private int round = 1;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setLuckyWheelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        icons.clear();
        for (LuckyItem item : items) {
            icons.add(item.icon == 0 ? null : getContext().getDrawable(item.icon));
        }
        invalidate();
    }

    /** Full turns made before the wheel stops. */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel and stops with the item at index under the pointer at the top, then tells the
     * listener. Indexes count from 1; 0 means the first item.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        int position = Math.max(index - 1, 0);
        setRotation(getRotation() % 360);
        animate().rotation(round * 360f + (360f - position * sweep) % 360f)
                .setDuration(round * 500L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.LuckyRoundItemSelected(index);
                        }
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        wheelBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = 360f / items.size();
        int iconHalf = (int) (radius / 10);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // Item i is centred on the top when the wheel is turned back by i sectors.
            float middle = -90f + i * sweep;
            sectorPaint.setColor(item.color);
            canvas.drawArc(wheelBounds, middle - sweep / 2, sweep, true, sectorPaint);
            double angle = Math.toRadians(middle);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawText(item.topText, centerX + cos * radius * 0.75f, centerY + sin * radius * 0.75f, textPaint);
            Drawable icon = icons.get(i);
            if (icon != null) {
                int iconX = (int) (centerX + cos * radius * 0.5f);
                int iconY = (int) (centerY + sin * radius * 0.5f);
                icon.setBounds(iconX - iconHalf, iconY - iconHalf, iconX + iconHalf, iconY + iconHalf);
                icon.draw(canvas);
            }
        }
    }
}
