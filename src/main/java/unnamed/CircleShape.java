/*
 * Draws a circle centred in the shape's bounds, and draws nothing until bounds have been set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleShape extends ShapeBase {

    // Draws the largest circle that fits in the bounds.
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (getShapeBounds() != null) {
            // For example, bounds of 200 by 121 give a radius of 60, because integer division
            // drops the odd half pixel.
            int radius = Math.min(getShapeBounds().width(), getShapeBounds().height()) / 2;
            canvas.drawCircle(getShapeBounds().centerX(), getShapeBounds().centerY(), radius, paint);

        }

    }
}
