// Stand-in for the editor's frame class: a plain JFrame.
package swing.addon;

import javax.swing.JFrame;

public class Frame extends JFrame {
  public Frame(String title) {
    super(title);
  }
}
