/**
 * Stand-in for org.apache.commons.io.FileUtils under its shrunk name d.a.a.a.a_2: hands on to the
 * real commons-io FileUtils.
 */
package d.a.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class a_2 {

    /** copyFileToDirectory: the copy keeps the source's name inside the folder. */
    public static void a(File source, File folder) throws IOException {
        FileUtils.copyFileToDirectory(source, folder);
    }

    /** forceDelete. */
    public static void c(File file) throws IOException {
        FileUtils.forceDelete(file);
    }
}
