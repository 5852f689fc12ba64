/*
 * Exercises the TextWizard plug-in through real Swing components, so it needs a display. Each test
 * installs the plug-in from a data file written into a JUnit temporary folder, then checks the
 * popup menu built from it, the toolbar button, template insertion into a focused text area, the
 * error requesters and the bundle texts. Swing work happens on the event thread, so the helpers
 * poll for GUI state instead of expecting it at once. The frame, the static Data.entries list and
 * GUISystem.err are shared across tests and reset by close() after each one.
 */
package jedi.plugins.textwizard;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jedi.JediPlugin;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import swing.addon.GUISystem;
import swing.addon.ToolBarButton;

public class TextWizardTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  TextWizard wizard = new TextWizard();
  JFrame frame = new JFrame();

  @After
  public void close() {
    frame.dispose();
    // Data.entries is static, so without this a later test would find earlier entries at index 0.
    Data.entries.clear();
    // Restores the stream that missingDataFileIsReported replaces.
    GUISystem.err = System.err;
  }

  /** Installs the plug-in as the host does, from a jar whose data file holds <code>data</code>. */
  JPopupMenu install(String data) throws Exception {
    File jar = new File(folder.getRoot(), "TextWizard.jar");
    // Only the data file, named by the jar path plus ".data", is written; the jar itself is never
    // created.
    Files.writeString(new File(jar.getPath() + ".data").toPath(), data);
    ((JediPlugin) wizard).setInstallationPath(jar.getPath());
    return wizard.menu;
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls up to 100 times at 50 ms, about five seconds, then asserts once more so a timeout
    // fails the test.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
      Thread.sleep(50);
    assertTrue(condition.getAsBoolean());
  }

  void show(Component component) throws Exception {
    frame.add(component);
    frame.pack();
    frame.setVisible(true);
    waitFor(component::isShowing);
  }

  /** Runs <code>action</code> on the event thread and returns the text of the modal requester it opens. */
  static String requester(Runnable action) throws Exception {
    SwingUtilities.invokeLater(action);
    // A one-element array, because the lambda can only capture effectively final locals.
    JDialog[] dialog = new JDialog[1];
    waitFor(() -> {
      for (Window window : Window.getWindows())
        if (window instanceof JDialog && window.isShowing())
          dialog[0] = (JDialog) window;
      return dialog[0] != null;
    });
    // Read before closing: a closed option dialog empties its content pane on the event thread.
    String message = (String) ((JOptionPane) dialog[0].getContentPane().getComponent(0)).getMessage();
    dialog[0].dispose();
    return message;
  }

  @Test
  public void loadsEntriesInFileOrderInTheSmallFont() throws Exception {
    // Comment lines and blank lines between entries are skipped. "first" is a title whose text
    // runs up to "-- end", keeping the inner blank line. "second" has text "last" running to the
    // end of the file, which gets a newline added.
    JPopupMenu menu = install("# comment\n\nfirst\n  a\n\n  b\n-- end\n\n# between\nsecond\nlast");
    assertEquals(2, menu.getComponentCount());
    JMenuItem item = (JMenuItem) menu.getComponent(0);
    assertEquals("first", item.getText());
    assertEquals("second", ((JMenuItem) menu.getComponent(1)).getText());
    assertEquals("  a\n\n  b\n", ((Data) Data.entries.get(0)).text);
    assertEquals("last\n", ((Data) Data.entries.get(1)).text);
    // In the stub, the small font is the MenuItem font minus two points.
    assertTrue(item.getFont().getSize2D() < UIManager.getFont("MenuItem.font").getSize2D());
  }

  @Test
  public void missingDataFileIsReportedAndTheMenuStaysEmpty() throws Exception {
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // Autoflush makes the report visible in the buffer as soon as println returns.
    GUISystem.err = new PrintStream(err, true);
    String jar = new File(folder.getRoot(), "none.jar").getPath();
    wizard.setInstallationPath(jar);
    assertEquals("The plugin 'TextWizard' can't find its data file " + jar + ".data",
        err.toString().trim());
    assertEquals(0, wizard.menu.getComponentCount());
  }

  @Test
  public void pressingTheButtonShowsThePopupAtItsCorner() throws Exception {
    JPopupMenu menu = install("one\n1\n");
    Component button = wizard.getComponent();
    show(button);
    SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button,
        MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
    waitFor(menu::isShowing);
    assertEquals(button.getLocationOnScreen(), menu.getLocationOnScreen());
  }

  @Test
  public void choosingAnItemInsertsTheTemplateIndentedLikeTheCaretLine() throws Exception {
    JPopupMenu menu = install("loop\nfor {\n  x;\n}\n--\n");
    JTextArea area = new JTextArea("a\n \tb c\nd");
    show(area);
    // Offset 7 is the end of the line " \tb c". Its leading " \t" is added after each newline of
    // the template "for {\n  x;\n}\n", including the last one.
    area.setCaretPosition(7);
    area.requestFocusInWindow();
    waitFor(area::hasFocus);
    // invokeAndWait ensures the insertion has finished before the text is read.
    SwingUtilities.invokeAndWait(((JMenuItem) menu.getComponent(0))::doClick);
    assertEquals("a\n \tb cfor {\n \t  x;\n \t}\n \t\nd", area.getText());
  }

  @Test
  public void choosingAnItemWithoutAFocusedTextComponentShowsError01() throws Exception {
    JMenuItem item = (JMenuItem) install("one\n1\n").getComponent(0);
    assertEquals(TextWizard.resources.getString("Error.01"), requester(item::doClick));
  }

  @Test
  public void executeShowsError03() throws Exception {
    assertEquals(TextWizard.resources.getString("Error.03"), requester(wizard::execute));
  }

  @Test
  public void describesItselfFromTheBundle() {
    assertEquals(TextWizard.resources.getString("Description"), wizard.getDescription());
    assertEquals(2, wizard.getVersion());
    assertEquals(6, wizard.getRevision());
    // An unknown key gives "MISSING RESOURCE: " followed by the key instead of an exception.
    assertEquals("MISSING RESOURCE: nothing", TextWizard.GRS("nothing"));
  }

  @Test
  public void testStartOpensTheButtonInAFrameAt400() throws Exception {
    TextWizard.main(new String[0]);
    for (Window window : Window.getWindows())
      if (window instanceof swing.addon.Frame) {
        // Kept in the field so close() disposes this frame too.
        frame = (JFrame) window;
        ToolBarButton button = (ToolBarButton) frame.getContentPane().getComponent(0);
        boolean[] pressed = new boolean[1];
        button.addMouseListener(new MouseAdapter() {
          public void mousePressed(MouseEvent event) { pressed[0] = true; }
        });
        waitFor(button::isShowing);
        // Java's own idea of the frame's location races without a window manager; the mouse does not.
        Robot robot = new Robot();
        // A point just inside the frame placed at (400, 400), expected to fall on its first
        // component, the button.
        robot.mouseMove(410, 410);
        // Press again until the button hears it: X may map the frame after Java calls it showing.
        waitFor(() -> {
          robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
          robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
          return pressed[0];
        });
        // Returning here skips the fail below, which fires only if main opened no such frame.
        return;
      }
    fail("no frame");
  }
}
