/* Stand-in for com.andrognito.patternlockview.PatternLockView (PatternLockView 1.0.0, no registry serves it): a 3x3 grid
   of dots joined by touch. Listeners hear onStarted at the first dot, onProgress at each dot, onComplete when the
   finger lifts, onCleared from clearPattern(). As in the library, a dot skipped over in a straight line is added. */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    /**
     * The grid is fixed at three by three here, while the library lets the dotCount attribute or
     * setDotCount change the size.
     */
    private static final int DOT_COUNT = 3;
    private static final int SELECTED_COLOR = 0xFF2196F3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inProgress;
    private float fingerX, fingerY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to View. Colours, sizes and dot count set in layout XML have no
     * effect here, unlike the library, which reads them.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(SELECTED_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        inProgress = false;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onCleared();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = Math.round(240 * getResources().getDisplayMetrics().density);
        int side = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                inProgress = false;
                addDotAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                addDotAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onComplete(complete);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot == null || pattern.contains(dot)) return;
        if (!inProgress) {
            inProgress = true;
            for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onStarted();
        } else {
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = dot.row - last.row, dColumn = dot.column - last.column;
            int row = last.row, column = last.column;
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) row += dRow / 2;
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) column += dColumn / 2;
            Dot gap = Dot.of(row, column);
            if (!pattern.contains(gap)) pattern.add(gap);
        }
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onProgress(progress);
    }

    /** The dot whose hit circle (a third of a cell across each way from its centre) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float cellWidth = cellWidth(), cellHeight = cellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) return null;
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth);
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) return null;
        float radius = Math.min(cellWidth, cellHeight) / 3;
        if (Math.hypot(x - centerX(column), y - centerY(row)) > radius) return null;
        return Dot.of(row, column);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
        float radius = Math.min(cellWidth(), cellHeight()) / 10;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean selected = pattern.contains(Dot.of(row, column));
                dotPaint.setColor(selected ? SELECTED_COLOR : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), selected ? radius * 1.5f : radius, dotPaint);
            }
        }
    }

    /** A dot of the grid; its id is row * dot count + column. */
    public static class Dot {
        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Dot of(int row, int column) {
            if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
                throw new IllegalArgumentException("row and column must be in 0.." + (DOT_COUNT - 1));
            }
            return new Dot(row, column);
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Dot && ((Dot) other).row == row && ((Dot) other).column == column;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }
}
