/**
 * Integer hit tests for rectangles and line segments. containsPoint treats a rectangle as
 * half-open, while rectsOverlap counts touching edges as overlap. segmentIntersectsRect first
 * rejects segments lying wholly to one side of the rectangle, then accepts any horizontal or
 * vertical segment left over. For other segments it evaluates the line at the rectangle's left and
 * right edges through lineYAt.
 */
public class GeometryUtil {
	/**
	 * Both far edges, the right at rectX + rectWidth and the bottom at rectY + rectHeight, are excluded.
	 */
	public static boolean containsPoint(int pointX, int pointY, int rectX, int rectY, int rectWidth, int rectHeight) {
		return ((pointX >= rectX) && (pointX < rectX + rectWidth) && (pointY >= rectY) && (pointY < rectY + rectHeight));
	}

	/**
	 * Edges are inclusive: a at x 0 width 10 and b at x 10 give 0 <= 20 and 10 >= 10, so they
	 * overlap.
	 */
	public static boolean rectsOverlap(int aX, int aY, int aWidth, int aHeight, int bX, int bY, int bWidth, int bHeight) {
		return ((aX <= bX + bWidth) && (aX + aWidth >= bX) && (aY <= bY + bHeight) && (aY + aHeight >= bY));
	}

	/**
	 * Integer division truncates; for (0,0) to (10,5) at x 4 it gives (20 + 0) / 10 = 2. Equal x
	 * ends divide by zero.
	 */
	public static int lineYAt(int startX, int startY, int endX, int endY, int x) {
		return ((x - startX) * (endY - startY) + startY * (endX - startX))
				/ (endX - startX);
	}

	/**
	 * Equal y ends divide by zero.
	 */
	public static int lineXAt(int startX, int startY, int endX, int endY, int y) {
		return ((y - startY) * (endX - startX) + startX * (endY - startY))
				/ (endY - startY);
	}

	public static boolean segmentIntersectsRect(int lineX1, int lineY1, int lineX2, int lineY2, int rectX, int rectY,
			int rectWidth, int rectHeight) {
		if (((lineX1 < rectX) && (lineX2 < rectX))
				|| ((lineX1 > rectX + rectWidth) && (lineX2 > rectX + rectWidth))
				|| ((lineY1 < rectY) && (lineY2 < rectY))
				|| ((lineY1 > rectY + rectHeight) && (lineY2 > rectY + rectHeight))) {
			return false;
		}
		// A horizontal or vertical segment that passed the side checks must cross the rectangle's
		// span.
		if ((lineX1 == lineX2) || (lineY1 == lineY2)) {
			return true;
		}
		// Orders the ends left to right; x values differ here, so lineYAt never divides by zero.
		int startX = Math.min(lineX1, lineX2);
		int startY = startX == lineX1 ? lineY1 : lineY2;
		int endX = startX == lineX1 ? lineX2 : lineX1;
		int endY = startX == lineX1 ? lineY2 : lineY1;

		int lineYAtRectLeft = lineYAt(startX, startY, endX, endY, rectX);
		int lineYAtRectRight = lineYAt(startX, startY, endX, endY, rectX + rectWidth);

		// the rectangle must lie neither wholly above nor wholly below the line across its width
		return (!(((rectY < lineYAtRectLeft) && (rectY < lineYAtRectRight)
				&& (rectY + rectHeight < lineYAtRectLeft) && (rectY + rectHeight < lineYAtRectRight)) || ((rectY > lineYAtRectLeft)
				&& (rectY > lineYAtRectRight)
				&& (rectY + rectHeight > lineYAtRectLeft) && (rectY
				+ rectHeight > lineYAtRectRight))));
	}

}
