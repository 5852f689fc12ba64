// Stand-in for the editor's plug-in interface, which is not here: the methods the editor calls.
package jedi;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface JediPlugin {
  void editPrefs();
  void execute();
  String getAuthor();
  JComponent getComponent();
  String getDescription();
  String getDocumentation();
  Icon getIcon();
  Object getPrefs();
  int getRevision();
  int getVersion();
  boolean hasPreferencesFrame();
  void setInstallationPath(String aPath);
  void setPrefs(Object preferences);
}
