// Stand-in for the editor's popup menu class: a plain JPopupMenu.
package swing.addon;

import javax.swing.JPopupMenu;

public class PopupMenu extends JPopupMenu {
  public PopupMenu(String label) {
    super(label);
  }
}
