/*
 * Checks GeometryUtil's integer geometry on hand-picked coordinates: point containment is
 * half-open, rectangle overlap counts shared edges, interpolation truncates toward zero, and
 * segments are tested for misses and crossings.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GeometryUtilTest {

	@Test
	public void containsPointExcludesBothFarEdges() {
		assertTrue(GeometryUtil.containsPoint(5, 5, 0, 0, 10, 10));
		assertTrue(GeometryUtil.containsPoint(0, 0, 0, 0, 10, 10));
		assertFalse(GeometryUtil.containsPoint(10, 5, 0, 0, 10, 10));
		assertFalse(GeometryUtil.containsPoint(5, 10, 0, 0, 10, 10));
	}

	@Test
	public void rectsOverlapCountsTouching() {
		assertTrue(GeometryUtil.rectsOverlap(0, 0, 10, 10, 5, 5, 10, 10));
		assertTrue(GeometryUtil.rectsOverlap(0, 0, 10, 10, 10, 0, 5, 5));
		assertFalse(GeometryUtil.rectsOverlap(0, 0, 10, 10, 11, 0, 5, 5));
		assertFalse(GeometryUtil.rectsOverlap(0, 0, 10, 10, 0, 11, 5, 5));
	}

	@Test
	public void lineAtTruncatesTowardZero() {
		// From (2,1) to (6,9) at x 4: 1 + 2 * 8 / 4 = 5.
		assertEquals(5, GeometryUtil.lineYAt(2, 1, 6, 9, 4));
		assertEquals(5, GeometryUtil.lineXAt(1, 2, 9, 6, 4));
		// At x 2 the exact y is -2/3, which truncates to 0 where flooring would give -1.
		assertEquals(0, GeometryUtil.lineYAt(0, 0, 3, -1, 2));
		assertEquals(0, GeometryUtil.lineXAt(0, 0, -1, 3, 2));
	}

	@Test
	public void segmentIntersectsRect() {
		assertFalse(GeometryUtil.segmentIntersectsRect(0, 0, 5, 30, 10, 10, 10, 10));
		assertTrue(GeometryUtil.segmentIntersectsRect(15, 0, 15, 30, 10, 10, 10, 10));
		assertTrue(GeometryUtil.segmentIntersectsRect(0, 15, 30, 15, 10, 10, 10, 10));
		// The segment lies on x + y = 12, but every point of the square has x + y of at least 20.
		assertFalse(GeometryUtil.segmentIntersectsRect(0, 12, 12, 0, 10, 10, 10, 10));
		assertTrue(GeometryUtil.segmentIntersectsRect(0, 20, 30, 0, 20, 0, 10, 10));
		assertTrue(GeometryUtil.segmentIntersectsRect(30, 0, 0, 20, 20, 0, 10, 10));
	}
}
