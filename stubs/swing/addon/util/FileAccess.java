// Stand-in for the editor's file reader: reads a text file line by line.
package swing.addon.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class FileAccess extends BufferedReader {
  public FileAccess(String fileName) throws FileNotFoundException {
    super(new FileReader(fileName));
  }
}
