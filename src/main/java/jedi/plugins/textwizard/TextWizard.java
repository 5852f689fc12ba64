package jedi.plugins.textwizard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import jedi.JediPlugin;

import jreqtools.JReqTools;

import swing.addon.Frame;
import swing.addon.PopupMenu;
import swing.addon.Prefs;
import swing.addon.ToolBarButton;

public class TextWizard implements JediPlugin {
  
  /** The resources with text-fragments. */
  final static ResourceBundle resources = ResourceBundle.getBundle("jedi.plugins.textwizard.resources.textwizard");

  /** The installation path. */
  String path = null;

  /** The button in the toolbar. */
  ToolBarButton button = new ToolBarButton(Prefs.getIcon("font-smaller"));

  /** The popup menu with all fragments as menu items. */
  PopupMenu menu = new PopupMenu("TextWizard");

  /** The constructor initializes the button. */
  public TextWizard() {
    button.addMouseListener(new MouseAdapter() {
      // The popup opens at the button's top-left corner on press, not on release.
      public void mousePressed(MouseEvent event) {
        menu.show(button, 0, 0);
      }
    });
  }

  /** Gets a string from the TextWizard's resources. */
  static String GRS(String key) {
    try {
      // A missing key never throws. The marker string shows the key in the UI instead.
      return resources.getString(key);
    } catch (MissingResourceException e) {
      System.err.println(e.getLocalizedMessage() + ": '" + key + "'");
      return "MISSING RESOURCE: " + key;
    }
  }

  /** Gets a string from the TextWizard's resources. */
  static String GRS(String key, String parameter) {
    String resource = GRS(key);
    try {
      // The parameter fills the {0} placeholder. If formatting fails, the unformatted resource is
      // returned.
      resource = MessageFormat.format(resource, new Object[] { parameter });
    } catch (Exception exception) { System.err.println(exception); }
    return resource;
  }

  /** No preferences are stored. */
  public void editPrefs() {}

  /** Shows a message dialog. */
  public void execute() {
    // Text is inserted through the toolbar popup. This entry point only shows a message.
    JReqTools.showMessage(GRS("Error.03"));
  }

  /** Returns the author. */
  public String getAuthor() {
    return "Alex Sample (alex@mail.example)";
  }

  /** Returns the toolbar-button. */
  public JComponent getComponent() {
    return button;
  }

  /** Returns the description.*/
  public String getDescription() {
    return GRS("Description");
  }

  /** Returns <code>null</code>. */
  public String getDocumentation() {
    return null;
  }

  /** Returns <code>null</code>. */
  public Icon getIcon() {
    return null;
  }

  /** Returns <code>null</code>. */
  public Object getPrefs() {
    return null;
  }

  /** Returns <code>6</code>. */
  public int getRevision() {
    return 6;
  }

  /** Returns <code>2</code>. */
  public int getVersion() {
    return 2;
  }

  /** Returns <code>false</code>. @see jedi.JediPlugin */
  public boolean hasPreferencesFrame() {
    return false;
  }

  /** Test main()-method */
  public static void main(String argv[]) {
    TextWizard w = new TextWizard();
    w.setInstallationPath("/home/user/Jedi/plugins/TextWizard.jar");
    Prefs.init("Jedi", null);
    Frame f = new Frame("e");
    f.getContentPane().add(w.getComponent());
    f.pack();
    f.setLocation(400,400);
    f.setVisible(true);
  }

  /** Sets the installation path. */
  public void setInstallationPath(String aPath) {
    path = aPath;
    // Init data objects
    Data.init(path + ".data");
    // Create menu
    for (int i = 0; i < Data.entries.size(); i++) {
      Data data = (Data)Data.entries.elementAt(i);
      JMenuItem item = menu.add(data.name);
      item.setFont(Prefs.getSmallFont());
      // Each Data object is its own action, so choosing an item inserts that entry's text at the
      // caret of the focused component.
      item.addActionListener(data);
    }
  }

  /** No preferences are stored. */
  public void setPrefs(Object preferences) {}
}
