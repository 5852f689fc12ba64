// Stand-in for the editor's GUI system: its message stream is standard error here.
package swing.addon;

import java.io.PrintStream;

public class GUISystem {
  public static PrintStream err = System.err;
}
