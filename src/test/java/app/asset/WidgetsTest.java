package app.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import javafx.scene.text.Font;

class WidgetsTest {

	/**
	 * A menu icon is the glyph drawn with the bundled Font Awesome font: some pixels painted, the
	 * corners left transparent.
	 */
	@Test
	void iconImageDrawsTheGlyphWithTheFont() throws Exception {
		Image image = FxStarter.onFx(() -> FontAwesomeIcon.Icon.REMOVE.image(14, 14));
		assertEquals(14, (int) image.getWidth());
		assertEquals(14, (int) image.getHeight());
		PixelReader pixels = image.getPixelReader();
		int painted = 0;
		for (int x = 0; x < 14; x++) {
			for (int y = 0; y < 14; y++) {
				if (pixels.getColor(x, y).getOpacity() > 0.5) {
					painted++;
				}
			}
		}
		assertTrue(painted > 10, "painted pixels: " + painted);
		assertEquals(0.0, pixels.getColor(0, 0).getOpacity());
		assertEquals("FontAwesome", FxStarter.onFx(() -> Font.font("FontAwesome", 14).getFamily()));
	}
}
