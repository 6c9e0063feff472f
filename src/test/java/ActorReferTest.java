/*
 * Tests ActorRefer under a headless emulator, loading binary actor files over two generated images
 * and checking the parsed arrays and drawn pixels. Drawing tests paint into an off-screen image,
 * and read turns each pixel back into its index in image 0, so placement, turning and mirroring
 * show up as index sequences.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ActorReferTest {

	static Image[] images;

	@BeforeClass
	public static void setUpDevice() {
		org.microemu.app.Headless.main(new String[0]);
		// Pixel i of the 5x4 image 0 has colour i * 0x0A0B0C, image 1 is one other colour.
		int[] rgb = new int[20];
		for (int i = 0; i < rgb.length; i++) {
			// Even the largest, 19 * 0x0A0B0C = 0xBED1E4, carries between no bytes, so every
			// colour divides back exactly to its index.
			rgb[i] = i * 0x0A0B0C;
		}
		images = new Image[] { Image.createRGBImage(rgb, 5, 4, false),
				Image.createRGBImage(new int[] { 0xFF00FF }, 1, 1, false) };
	}

	static ActorRefer load(String path) {
		ActorRefer actor = new ActorRefer(images);
		actor.loadFile2(path);
		return actor;
	}

	// The pixel numbers of image 0 found in a w x h region, row by row.
	static int[] read(Image canvas, int x, int y, int w, int h) {
		int[] rgb = new int[w * h];
		canvas.getRGB(rgb, 0, w, x, y, w, h);
		for (int i = 0; i < rgb.length; i++) {
			// The mask drops the alpha byte; an unpainted white pixel reads as 25, outside the 0
			// to 19 range of image 0.
			rgb[i] = (rgb[i] & 0xFFFFFF) / 0x0A0B0C;
		}
		return rgb;
	}

	@Test
	public void loadReadsEveryBlock() {
		ActorRefer actor = load("/two.bin");
		assertArrayEquals(new byte[] { 0, 1 }, actor.frameImageIndex);
		assertArrayEquals(new short[][] { { 1, 1, 3, 2 }, { 0, 0, 1, 1 } }, actor.frameRects);
		assertArrayEquals(new short[][][] { { { 0, 0, 1, 2 }, { 0, 4, 5, 0 } } }, actor.parts);
		assertArrayEquals(new short[][] { { -4, -8, 8, 16 } }, actor.attackBoxes[0]);
		assertNull(actor.hurtBoxes[0]);
		assertArrayEquals(new short[] { 7, 8, 20, 30 },
				new short[] { actor.originX, actor.originY, actor.boundWidth, actor.boundHeight });
		assertArrayEquals(new byte[][][] { { { 5, 6 } } }, actor.frameEvents);
	}

	@Test
	public void versionOneDrawsFromImageZero() {
		ActorRefer actor = load("/one.bin");
		// Index 6 is row 1, column 1 of the 5-wide image 0.
		assertNull(actor.frameImageIndex);
		Image canvas = Image.createImage(4, 4);
		actor.drawFrame(0, 2, 2, 0, canvas.getGraphics(), false, false);
		assertArrayEquals(new int[] { 6 }, read(canvas, 2, 2, 1, 1));
	}

	@Test
	public void badFileIsReported() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			load("/missing.bin");
			load("/cut.bin");
		} finally {
			System.setOut(out);
		}
		// The limit of -1 keeps trailing empty pieces, so a message at the very end still counts;
		// each of the two bad files must report once.
		assertEquals(2, printed.toString().split("ActorRefer - loadFile\\(\\) error: ", -1).length - 1);
	}

	@Test
	public void drawFrameTurnsTheRegion() {
		ActorRefer actor = load("/two.bin");
		Image canvas = Image.createImage(20, 20);
		// Frame 0 is region (1,1,3,2) of image 0, pixels 6, 7, 8 over 11, 12, 13; mode 1 reverses
		// each row.
		actor.drawFrame(0, 2, 3, 1, canvas.getGraphics(), false, false);
		assertArrayEquals(new int[] { 8, 7, 6, 13, 12, 11 }, read(canvas, 2, 3, 3, 2));
		// Mode 4 is a quarter turn clockwise: source column 0, read bottom to top, becomes the
		// first row.
		actor.drawFrame(0, 10, 3, 4, canvas.getGraphics(), false, false);
		assertArrayEquals(new int[] { 11, 6, 12, 7, 13, 8 }, read(canvas, 10, 3, 2, 3));
		// mode 1 flipped horizontally and vertically is mode 2, the frame upside down
		actor.drawFrame(0, 2, 10, 1, canvas.getGraphics(), true, true);
		assertArrayEquals(new int[] { 11, 12, 13, 6, 7, 8 }, read(canvas, 2, 10, 3, 2));
	}

	@Test
	public void drawPartsMirrorsAboutTheOrigin() {
		ActorRefer actor = load("/two.bin");
		Image canvas = Image.createImage(20, 20);
		actor.drawParts(0, 10, 10, canvas.getGraphics(), false, false);
		assertArrayEquals(new int[] { 6, 7, 8, 11, 12, 13 }, read(canvas, 11, 12, 3, 2));
		assertArrayEquals(new int[] { 11, 6, 12, 7, 13, 8 }, read(canvas, 15, 10, 2, 3));
		canvas = Image.createImage(20, 20);
		// Flipped, each part ends at 10 minus its offset and is mirrored: 6 + 3 = 10 - 1 and 3 + 2
		// = 10 - 5.
		actor.drawParts(0, 10, 10, canvas.getGraphics(), true, false);
		assertArrayEquals(new int[] { 8, 7, 6, 13, 12, 11 }, read(canvas, 6, 12, 3, 2));
		assertArrayEquals(new int[] { 6, 11, 7, 12, 8, 13 }, read(canvas, 3, 10, 2, 3));
	}
}
