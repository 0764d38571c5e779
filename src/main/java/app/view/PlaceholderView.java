/*
 * A view that takes up space but shows nothing. Construction turns a visible view invisible, draw
 * paints nothing, and onMeasure sizes the view from its suggested minimum width and height within
 * the parent's constraints.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class PlaceholderView extends View {

  @Deprecated
  public PlaceholderView(@NonNull Context context) {
    this(context, null, 0);
  }

  @Deprecated
  public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Deprecated
  public PlaceholderView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only VISIBLE is changed, so a view built as GONE stays GONE.
    if (getVisibility() == VISIBLE) {
      setVisibility(INVISIBLE);
    }
  }

  /**
   * The empty override skips super, so nothing is painted even after the view is made visible.
   */
  @Override
  @Deprecated
  @SuppressLint("MissingSuperCall")
  public void draw(@SuppressWarnings("unused") Canvas canvas) {
    // Do nothing.
  }

  /**
   * Example with a suggested size of 40 px: AT_MOST 25 gives 25, EXACTLY 25 gives 25, and
   * UNSPECIFIED gives 40.
   */
  public static int resolveSize(int suggestedSize, int measureSpec) {
    int result = suggestedSize;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    switch (specMode) {
      case MeasureSpec.UNSPECIFIED:
        // Parent imposes no constraint; keep the suggested size.
        result = suggestedSize;
        break;

      case MeasureSpec.AT_MOST:
        // Child can be as large as it wants up to specSize.
        result = Math.min(suggestedSize, specSize);
        break;

      case MeasureSpec.EXACTLY:
        // Child must be this size.
        result = specSize;
        break;
    }
    return result;
  }

  @Override
  @Deprecated
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    setMeasuredDimension(width, height);
  }
}
