/*
 * Writes a mixed Chinese and ASCII string to a temp file as Big5, converts that file to UTF-8 and
 * checks that decoding the output gives the same string back.
 */
package ewp.comm.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileEncodingConverterTest {

    @Test
    public void convertsBig5FileToUtf8() throws Exception {
        String text = "香港分行 Hong Kong Branch\n中環";
        File in = File.createTempFile("big5", ".txt");
        File out = File.createTempFile("utf8", ".txt");
        Files.write(in.toPath(), text.getBytes("Big5"));

        // The arguments are ordered as input path, input charset, output path, output charset.
        FileEncodingConverter.main(new String[] { in.getPath(), "Big5", out.getPath(), "UTF-8" });

        assertEquals(text, new String(Files.readAllBytes(out.toPath()), "UTF-8"));
    }
}
