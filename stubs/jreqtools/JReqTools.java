// Stand-in for the editor's requester library: modal JOptionPane requesters.
package jreqtools;

import javax.swing.JOptionPane;

public class JReqTools {
  public static void showError(String text) {
    JOptionPane.showMessageDialog(null, text, "Error", JOptionPane.ERROR_MESSAGE);
  }

  public static void showMessage(String text) {
    JOptionPane.showMessageDialog(null, text, "Message", JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showException(Exception exception) {
    showError(exception.toString());
  }
}
