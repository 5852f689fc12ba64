// Stand-in for the editor's toolbar button class: a plain JButton with an icon.
package swing.addon;

import javax.swing.Icon;
import javax.swing.JButton;

public class ToolBarButton extends JButton {
  public ToolBarButton(Icon icon) {
    super(icon);
  }
}
