/*
 * Stand-in for the scratch-card library that no registry here serves, named as the app calls it:
 * a view that draws its scratch drawable over what lies beneath, clears a brush-wide path where the
 * finger moves and reports the cleared share of its area, counted on a grid of the covered cells.
 */
package scratch.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    public interface ScratchListener {
        void onScratch(ScratchView scratchView, float clearedFraction);
    }

    private static final int GRID = 20;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float brushRadius;
    private final boolean[] clearedCells = new boolean[GRID * GRID];
    private int clearedCount;
    private float lastX;
    private float lastY;
    private Drawable scratchDrawable;
    private Bitmap cover;
    private Canvas coverCanvas;
    private ScratchListener listener;

    public ScratchView(Context context) {
        super(context);
        brushRadius = 20 * getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeWidth(brushRadius * 2);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        paintCover();
    }

    public void setOnScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        paintCover();
    }

    private void paintCover() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
            scratchDrawable.draw(coverCanvas);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (coverCanvas != null) {
                    coverCanvas.drawPoint(x, y, clearPaint);
                }
                clearAround(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (coverCanvas != null) {
                    coverCanvas.drawLine(lastX, lastY, x, y, clearPaint);
                }
                // Steps of half a brush along the stroke, so the whole line counts as cleared.
                int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / (brushRadius / 2));
                for (int step = 1; step <= steps; step++) {
                    clearAround(lastX + (x - lastX) * step / steps, lastY + (y - lastY) * step / steps);
                }
                if (listener != null) {
                    listener.onScratch(this, clearedCount / (float) clearedCells.length);
                }
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Marks the grid cells whose centre lies under the brush at x, y. */
    private void clearAround(float x, float y) {
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                float dx = (column + 0.5f) * cellWidth - x;
                float dy = (row + 0.5f) * cellHeight - y;
                int cell = row * GRID + column;
                if (!clearedCells[cell] && dx * dx + dy * dy <= brushRadius * brushRadius) {
                    clearedCells[cell] = true;
                    clearedCount++;
                }
            }
        }
    }
}
