/*
 * Builds an ActorRefer over the single image /actor.png, loads /actor.bin into it, then shows a
 * canvas that clears to white and draws the composed frame at a quarter and three quarters of the
 * width.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Draws composed frame 0 of /actor.bin twice, plain and flipped horizontally.
 */
public class ActorExample extends MIDlet {

	protected void startApp() {
		final ActorRefer actor;
		try {
			actor = new ActorRefer(new Image[] { Image.createImage("/actor.png") });
		} catch (java.io.IOException e) {
			// startApp cannot throw IOException, so a missing image stops the MIDlet with an
			// unchecked exception.
			throw new RuntimeException(e.toString());
		}
		actor.loadFile2("/actor.bin");
		Display.getDisplay(this).setCurrent(new Canvas() {
			protected void paint(Graphics g) {
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, getWidth(), getHeight());
				actor.drawParts(0, getWidth() / 4, 40, g, false, false);
				actor.drawParts(0, getWidth() * 3 / 4, 40, g, true, false);
			}
		});
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
