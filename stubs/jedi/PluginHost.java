// Stand-in for the editor, which is not here: it installs one plug-in as the editor does, with a
// toolbar, a document and a plug-in menu, and shows the plug-in's description, author and version.
package jedi;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import jedi.plugins.textwizard.TextWizard;

public class PluginHost {
  public static void main(String[] args) {
    JediPlugin plugin = new TextWizard();
    plugin.setInstallationPath(args.length > 0 ? args[0] : "target/TextWizard.jar");
    JFrame frame = new JFrame(plugin.getDescription() + " - " + plugin.getAuthor() + " - "
        + plugin.getVersion() + "." + plugin.getRevision());
    JToolBar toolBar = new JToolBar();
    toolBar.add(plugin.getComponent());
    JMenu menu = new JMenu("Plugins");
    menu.add("TextWizard").addActionListener(event -> plugin.execute());
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(menu);
    frame.setJMenuBar(menuBar);
    frame.add(toolBar, BorderLayout.NORTH);
    frame.add(new JScrollPane(new JTextArea(20, 60)));
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }
}
