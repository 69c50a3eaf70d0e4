/*
 * Checks that EwpLogFile and Utilities.log append their lines to the files named in the
 * EwpProperties settings, by reading each file back whole. Every message carries an id built from
 * nanoTime, so a match cannot come from the lines of an earlier run.
 */
package ewp.comm;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LogFileTest {

    private static String read(String key) throws Exception {
        // The directory and the file name are joined as plain strings, so the filePath setting has
        // to end with a separator.
        File f = new File(EwpProperties.getPropertiesValue(key + ".filePath")
                + EwpProperties.getPropertiesValue(key + ".fileName"));
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void writeLogEccWritesFullLineAndShortEccLine() throws Exception {
        String id = "ecc-" + System.nanoTime();
        StringBuffer longMsg = new StringBuffer(id).append(" [detail]");
        while (longMsg.length() < 150) longMsg.append('x');
        EwpLogFile.writeLogECC("WARNING", "2026/12/10 10:00:00", "ewpcomm.jar->LogFileTest", longMsg.toString());

        // The full log turns the slashes in the date into dashes and keeps the whole 150-character
        // message.
        assertTrue(read("ewpcommLogFile").contains("[WARNING] [2026-12-10 10:00:00] [ewpcomm.jar->LogFileTest] [" + longMsg + "]"));
        String ecc = "[WARN] [2026/12/10 10:00:00] [ewpcomm.jar->LogFileTest] [" + id + " {detail}";
        // The ECC line shortens WARNING to WARN, keeps the slashes, turns the brackets around
        // detail into braces and cuts the message at 100 characters; the 9 characters of "
        // [detail]" are skipped in longMsg, and the rest up to index 100 follows.
        assertTrue(read("eccLogFile").contains(ecc + longMsg.substring(id.length() + 9, 100) + "]"));
    }

    @Test
    public void writeLogDebugCreatesAndAppendsDebugLog() throws Exception {
        String id = "debug-" + System.nanoTime();
        EwpLogFile.writeLogDebug("DEBUG", "2026/12/10 10:00:00", "LogFileTest", id);
        assertTrue(read("debugLogFile").contains("[DEBUG] [2026-12-10 10:00:00] [LogFileTest] [" + id + "]"));
    }

    @Test
    public void utilitiesLogWritesToUmsjarLogWhenEnabled() throws Exception {
        assertTrue(Boolean.valueOf(EwpProperties.getPropertiesValue("umsjarLog.enabled")));
        String id = "umsjar-" + System.nanoTime();
        Utilities.log(2, "INFO", "LogFileTest", id);
        File f = new File(EwpProperties.getPropertiesValue("ewpcommLogFile.filePath")
                + EwpProperties.getPropertiesValue("umsjarLogFile.fileName"));
        assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("] [LogFileTest] [" + id + "]"));
    }
}
