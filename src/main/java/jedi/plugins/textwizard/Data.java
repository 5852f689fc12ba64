/*
 * Loads text templates from a data file into a shared list, and inserts a chosen template at the
 * caret of the focused text component. init reads the file: it skips blank lines and lines
 * starting with # between entries, takes the next line as an entry name, and takes the lines after
 * it, each ending in a newline, as that entry's text. Each entry is an action, so it can listen to
 * a menu item, and on action it reindents the template to the caret line's leading whitespace.
 */
package jedi.plugins.textwizard;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import jreqtools.JReqTools;

import swing.addon.GUISystem;
import swing.addon.util.FileAccess;

/** This class stores all templates. */
class Data extends TextAction {

  /**
   * init only appends, so calling it twice duplicates every entry.
   */
  static Vector entries = new Vector();
  String name;
  String text;

  /** Constructs a data object with name <code>name</code> and text <code>text</code>. */
  public Data(String a_name, String a_text) {
    super("dummy-text-action");
    name = a_name;
    text = a_text;
  }

  /** Adds the text to the current cursor postion. */
  public void actionPerformed(ActionEvent event) {
    JTextComponent focus = getFocusedComponent();
    if (focus == null) {
      JReqTools.showError(TextWizard.GRS("Error.01"));
      return;
    }
    Document doc = focus.getDocument();
    if (doc == null) {
      JReqTools.showError(TextWizard.GRS("Error.02"));
      return;
    }
    try {
      int pos = focus.getCaretPosition();
      int i;
      StringBuffer sb = new StringBuffer(50);
      // Walks back from the character before the caret to the previous newline or the document
      // start, collecting the caret line's text before the caret.
      for (i = pos-1; i != -1; i--) {
        String s = doc.getText(i, 1);
        if (s.equals("\n"))
          break;
        sb.insert(0, s);
      }
      String indent = sb.toString(), prefix = "\n";
      // Keeps only the leading whitespace run, so "  foo" yields a prefix of newline plus two
      // spaces.
      for (i = 0; i < indent.length(); i++) {
        if (Character.isWhitespace(indent.charAt(i)))
          prefix = prefix + indent.charAt(i);
        else
          break;
      }
      // With a two-space indent, the template "a\nb\n" is inserted as "a\n  b\n  ".
      doc.insertString(pos,replaceNewline(text, prefix),null);
    }
    catch (BadLocationException exception) {
      JReqTools.showException(exception);
    }
  }

  /** Initializes the data objects. */
  public static void init(String fileName) {
    try (FileAccess access = new FileAccess(fileName)) {
      while (true) {
        String line = access.readLine();
        if (line == null)
          break;
        else if (line.trim().startsWith("#") || line.trim().length() == 0)
          continue;
        // Add a new entry
        String entryName = line;
        String entryText = "";
        while (true) {
          line = access.readLine();
          // The "--" line is dropped, and end of file also closes the last entry.
          if (line == null || line.startsWith("--"))
            break;
          entryText += line+"\n";
        }
        entries.addElement(new Data(entryName, entryText));
      }
    }
    catch (FileNotFoundException exception) {
      GUISystem.err.println("The plugin 'TextWizard' can't find its data file " + fileName);
    }
    catch (IOException exception) {
      GUISystem.err.println("The plugin 'TextWizard' caught an exception: " + exception.getMessage());
    }
  }

  public String replaceNewline(String anOldString, String aNewString) {
    String nwstr = "";
    int len = anOldString.length();
    for (int i=0; i < len; ++i) {
      char c = anOldString.charAt(i);
      if (c == '\n') {
        nwstr += aNewString;
      }
      else
        nwstr += c;
    }
    return nwstr;
  }

  /** The toString-method returns the name of this entry. */
  public String toString() {
    return name;
  }
}
