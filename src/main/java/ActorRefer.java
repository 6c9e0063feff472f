/*
 * Holds an actor's sprite-sheet images plus the animation data read from a binary resource, and
 * draws frames from them. The constructor caches each image's size; loadFile2 must run next to
 * fill frameRects, frameImageIndex, parts, the attack and hurt boxes, origin, bounds and
 * frameEvents. drawParts builds one animation frame by passing each of its parts to drawFrame.
 * drawFrame picks the image and the drawRegion transform for one source rectangle.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ActorRefer {

	private final byte gridStepX;
	private final byte gridStepY;
	private final byte boundsPadX;
	private final byte boundsPadY;
	private final byte tileWidthScale;
	private final byte tileHeightScale;
	private final byte cellSpan;

	short[][] frameRects;

	byte[] frameImageIndex;
	short[][][] parts;
	short[][][] attackBoxes;
	short[][][] hurtBoxes;
	short originX;
	short originY;
	short boundWidth;
	short boundHeight;
	byte[][][] frameEvents;

	Image[] images;
	short[] imageWidths;
	short[] imageHeights;
	
	/**
	 * Keeps the given array itself, not a copy, and records each image's width and height as
	 * shorts; an empty array gives empty size tables.
	 */
	public ActorRefer(Image[] loadedImages) {
		gridStepX = 4;
		gridStepY = 4;
		boundsPadX = 4;
		boundsPadY = 4;
		tileWidthScale = 4;
		tileHeightScale = 4;
		cellSpan = 2;

		int count = loadedImages.length;
		this.images = loadedImages;
		imageWidths = new short[count];
		imageHeights = new short[count];
		
		for (int i = 0; i < count; i++) {
			imageWidths[i] = (short) this.images[i].getWidth();
			imageHeights[i] = (short) this.images[i].getHeight();
		}
	}

	// flipMode: bit 0 mirrors horizontally, bit 1 vertically, values 4-7 rotate by 90 degrees
	void drawFrame(int frameIndex, int baseX, int baseY, int flipMode, Graphics g, boolean flipHorizontal,
			boolean flipVertical) {
		// Flags toggle the part's own bits rather than set them, so a part already mirrored (mode
		// 1) that is drawn with flipHorizontal becomes mode 0 and is drawn unmirrored.
		if (flipHorizontal) {
			flipMode ^= 1;
		}
		if (flipVertical) {
			flipMode ^= 2;
		}
		byte imgIndex;
		// Files of version 1 or lower carry no per-frame image table, so every frame then comes
		// from image 0.
		imgIndex = frameImageIndex==null?0:frameImageIndex[frameIndex];
		// Each frameRects row is source x, y, width, height; modes 0 and any value outside 1 to 7,
		// negatives included, fall to the default untransformed draw.
		switch (flipMode) {
		case 1:
			// Anchored at its top left, so (baseX, baseY) is the top-left corner
			// of the drawn region in every case.
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_MIRROR, baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		case 2:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_MIRROR_ROT180, baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		case 3:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_ROT180, baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		case 4:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_ROT90, baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		case 5:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_MIRROR_ROT270, baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		case 6:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_MIRROR_ROT90,
					baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		case 7:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_ROT270,
					baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;

		default:
			g.drawRegion(images[imgIndex], frameRects[frameIndex][0], frameRects[frameIndex][1],
					frameRects[frameIndex][2], frameRects[frameIndex][3], Sprite.TRANS_NONE, baseX, baseY, Graphics.TOP | Graphics.LEFT);
			break;
		}
	}

	/**
	 * Each part row holds a frameRects index, a flip mode, an x offset and a y offset. When
	 * flipping, the offset is negated and the drawn width subtracted, so a part at offset 10 with
	 * width 20 lands at x - 30 and spans to x - 10, mirroring x + 10 to x + 30. Modes 4 to 7 turn
	 * the region by 90 degrees, so they swap which of width and height is used.
	 */
	void drawParts(int frameIndex, int x, int y, Graphics g, boolean flipH,
			boolean flipV) {
		for (int i = 0; i < parts[frameIndex].length; i++) {
			drawFrame(parts[frameIndex][i][0],
					x + (flipH ? -parts[frameIndex][i][2]
							- (parts[frameIndex][i][1] < 4 ? frameRects[parts[frameIndex][i][0]][2]
									: frameRects[parts[frameIndex][i][0]][3])
							: parts[frameIndex][i][2]),
					y
							+ (flipV ? -parts[frameIndex][i][3]
									- (parts[frameIndex][i][1] < 4 ? frameRects[parts[frameIndex][i][0]][3]
											: frameRects[parts[frameIndex][i][0]][2])
									: parts[frameIndex][i][3]),
					parts[frameIndex][i][1], g, flipH, flipV);
		}
	}

	/**
	 * Reads, in order: version byte, frame count, optional image bytes, four shorts per frame,
	 * part-frame count, then per part-frame a byte count of parts, attack boxes and hurt boxes
	 * with four shorts each, then origin, bounds and the event table.
	 */
	public void loadFile2(String path) {
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(ResourceLoader.openResource(getClass(), path));
			byte version = dis.readByte();
			frameRects = new short[dis.readShort()][4];
			if (version > 1) {
				frameImageIndex = new byte[frameRects.length];
				for (int index = 0; index < frameRects.length; index++) {
					frameImageIndex[index] = dis.readByte();
				}
			}
			for (int frame = 0; frame < frameRects.length; frame++) {
				for (int coord = 0; coord < 4; coord++) {
					frameRects[frame][coord] = dis.readShort();
				}
			}
			int numParts = dis.readShort();
			parts = new short[numParts][][];
			attackBoxes = new short[numParts][][];
			hurtBoxes = new short[numParts][][];
			for (int frame = 0; frame < numParts; frame++) {
				int numRects = dis.readByte();
				parts[frame] = new short[numRects][4];
				for (int i = 0; i < parts[frame].length; i++) {
					for (int coord = 0; coord < 4; coord++) {
						parts[frame][i][coord] = dis.readShort();
					}
				}
				int numAttack = dis.readByte();
				// A count of zero reads nothing and leaves that frame's attack box entry null, so
				// readers must check for null.
				if (numAttack > 0) {
					attackBoxes[frame] = new short[numAttack][4];
					for (int attack = 0; attack < numAttack; attack++) {
						for (int coord = 0; coord < 4; coord++) {
							attackBoxes[frame][attack][coord] = dis.readShort();
						}
					}
				}
				int numHurt = dis.readByte();
				if (numHurt > 0) {
					hurtBoxes[frame] = new short[numHurt][4];
					for (int hurt = 0; hurt < numHurt; hurt++) {
						for (int coord = 0; coord < 4; coord++) {
							hurtBoxes[frame][hurt][coord] = dis.readShort();
						}
					}
				}
			}
			originX = dis.readShort();
			originY = dis.readShort();
			boundWidth = dis.readShort();
			boundHeight = dis.readShort();
			// Each event-frame is a byte count followed by that many two-byte pairs.
			frameEvents = new byte[dis.readShort()][][];
			for (int frame = 0; frame < frameEvents.length; frame++) {
				frameEvents[frame] = new byte[dis.readByte()][2];
				for (int i = 0; i < frameEvents[frame].length; i++) {
					for (int coord = 0; coord < 2; coord++) {
						frameEvents[frame][i][coord] = dis.readByte();
					}
				}
			}
		} catch (Exception e) {
			System.out.println("ActorRefer - loadFile() error: " + e);
		} finally {
			// Closed on every path; a missing file leaves no stream to close.
			try {
				dis.close();
			} catch (Exception e) {
			}
		}
	}

}
