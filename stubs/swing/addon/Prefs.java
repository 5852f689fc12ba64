// Stand-in for the editor's preferences. Its icon set is not here: every icon is a blank placeholder.
package swing.addon;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class Prefs {
  /** The editor's stored preferences are not here; nothing to load. */
  public static void init(String application, Object defaults) {}

  public static Icon getIcon(String name) {
    return new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB));
  }

  public static Font getSmallFont() {
    Font font = UIManager.getFont("MenuItem.font");
    return font.deriveFont(font.getSize2D() - 2);
  }
}
