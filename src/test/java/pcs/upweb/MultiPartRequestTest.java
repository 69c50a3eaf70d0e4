/*
 * Feeds MultiPartRequest hand-built multipart bodies through a mock request, after prepareProcess
 * has read them in prepare. Some tests step through parts themselves with nextHeader and nextPart.
 * Others call processRequest, which writes file parts to the temp directory set beforehand. The
 * tests check field and file lookups, saving, renaming and deleting files, file names with Windows
 * or mixed separators, a file that cannot be written, an empty file part, and the extension
 * filters.
 */
package pcs.upweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;

public class MultiPartRequestTest {

    private static final String BOUNDARY = "----WebKitFormBoundary7MA4YWxkTrZu0gW";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only a null fileName leaves the filename and Content-Type out, so "" still yields
     * filename="". For example, part("title", null, "report") gives the boundary line, a
     * Content-Disposition line with name="title", a blank line and then "report" followed by CRLF.
     */
    private static String part(String name, String fileName, String value) {
        return "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
            + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: text/plain")
            + "\r\n\r\n" + value + "\r\n";
    }

    // No setContentType: it needs spring-web's MediaType, which is not on the test classpath;
    // the parser takes the boundary from the body's first line.
    private static MultiPartRequest prepare(String parts, String encoding) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload");
        request.setCharacterEncoding(encoding);
        // The closing boundary is appended, and the body is encoded in the same charset that the
        // request declares, so non-ASCII values decode back unchanged.
        request.setContent((parts + "--" + BOUNDARY + "--\r\n").getBytes(encoding));
        MultiPartRequest mpr = new MultiPartRequest();
        mpr.prepareProcess(request);
        return mpr;
    }

    @Test
    public void readsFieldsAndFilePartByPartAndSavesTheFile() throws Exception {
        String memo = "\u4e2d\u6587\u8aaa\u660e";
        byte[] content = "line 1\r\nline 2".getBytes("Big5");
        MultiPartRequest mpr = prepare(part("title", null, "report") + part("memo", null, memo)
            + part("upload", "C:\\docs\\a.txt", "line 1\r\nline 2"), "Big5");
        // The result of nextHeader ends the loop; after each header, nextPart reads that part's
        // body.
        while (mpr.nextHeader())
            mpr.nextPart();

        // Only the two plain fields are listed; the "upload" file part is not among the field
        // names.
        assertEquals(new HashSet<Object>(Arrays.asList("title", "memo")),
            new HashSet<Object>(Collections.list(mpr.getFieldNames())));
        assertEquals("report", mpr.getField("title"));
        assertEquals(memo, mpr.getField("memo"));
        assertEquals("a.txt", mpr.getFileName("upload"));
        // The expected length is the Big5 byte count of the body, 6 + 2 + 6 = 14 bytes.
        assertEquals(content.length, mpr.getFileLength("upload"));
        assertArrayEquals(content, mpr.getBytes("upload"));

        // The directory is given with a trailing separator. A directory that does not exist makes
        // saveFile return false.
        assertFalse(mpr.saveFile(new File(tmp.getRoot(), "missing").getPath() + File.separator, "upload"));
        assertTrue(mpr.saveFile(tmp.getRoot().getPath() + File.separator, "upload"));
        assertArrayEquals(content, Files.readAllBytes(new File(tmp.getRoot(), "a.txt").toPath()));
        // The bytes can still be read after the file has been saved.
        assertArrayEquals(content, mpr.getBytes("upload"));
    }

    @Test
    public void fileSavedUnderANewNameReadsBackAndDeletes() throws Exception {
        MultiPartRequest mpr = prepare(part("upload", "a.txt", "text"), "UTF-8");
        // A single nextPart call is enough to read the only part; htFiles is then read directly to
        // get its mFile.
        mpr.nextPart();
        mFile file = (mFile) mpr.htFiles.get("upload");

        assertTrue(file.saveAs(tmp.getRoot().getPath() + File.separator, "b.txt"));
        assertArrayEquals("text".getBytes("UTF-8"), mpr.getBytes("upload"));
        // Delete removes the b.txt written by saveAs, which leaves the folder empty.
        assertTrue(file.Delete());
        assertEquals(0, tmp.getRoot().list().length);
    }

    @Test
    public void fileNamedWithBothSeparatorsIsSavedUnderItsLastSegment() throws Exception {
        // The name mixes backslash and slash; only the segment after the last separator of either
        // kind is kept.
        MultiPartRequest mpr = prepare(part("upload", "C:\\docs/sub/a.txt", "text"), "UTF-8");
        mpr.setTempDirectory(tmp.getRoot().getPath());
        mpr.processRequest();

        assertEquals("a.txt", mpr.getFileName("upload"));
        assertArrayEquals(new String[] {"a.txt"}, tmp.getRoot().list());
    }

    @Test
    public void fileThatCannotBeWrittenIsSkippedAndTheNextPartStillRead() throws Exception {
        // The file body contains an empty line, and no temp directory is set. The test expects a
        // "Cannot write file" error while the following title field is still read.
        MultiPartRequest mpr = prepare(part("upload", "a.txt", "line 1\r\n\r\nline 3") + part("title", null, "report"), "UTF-8");
        mpr.processRequest();

        assertEquals("report", mpr.getField("title"));
        assertTrue(mpr.getError().contains("Cannot write file"));
    }

    @Test
    public void emptyFilePartIsMarkedEmptyAndNotSaved() throws Exception {
        // This yields filename="" with an empty body. The part must be reported as empty and no
        // file may be written.
        MultiPartRequest mpr = prepare(part("upload", "", "") + part("title", null, "report"), "UTF-8");
        mpr.setTempDirectory(tmp.getRoot().getPath());
        mpr.processRequest();

        assertTrue(mpr.isFileEmpty("upload"));
        assertEquals("", mpr.getFileName("upload"));
        assertEquals(0, mpr.getFileLength("upload"));
        assertEquals("report", mpr.getField("title"));
        assertEquals(0, tmp.getRoot().list().length);
    }

    /**
     * Shared by both filter tests. The skip list names "exe" and the upload list names "txt", with
     * no dot. Either way, doc must be kept with its bytes, prog must be skipped, and only a.txt
     * may land in the folder.
     */
    private void assertOnlyTextFileSaved(boolean skipFilter) throws Exception {
        // A fresh folder per call means dir.list() shows only the files written here.
        File dir = tmp.newFolder();
        MultiPartRequest mpr = prepare(part("doc", "a.txt", "text") + part("prog", "b.exe", "MZ"), "UTF-8");
        mpr.setTempDirectory(dir.getPath());
        if (skipFilter)
            mpr.setFilterToSkip(new String[] {"exe"});
        else
            mpr.setFilterToUpload(new String[] {"txt"});
        mpr.processRequest();

        assertFalse(mpr.isFileSkipped("doc"));
        assertArrayEquals("text".getBytes("UTF-8"), mpr.getBytes("doc"));
        assertTrue(mpr.isFileSkipped("prog"));
        assertArrayEquals(new String[] {"a.txt"}, dir.list());
    }

    @Test
    public void skipFilterSkipsTheListedExtensions() throws Exception {
        assertOnlyTextFileSaved(true);
    }

    @Test
    public void uploadFilterSkipsTheUnlistedExtensions() throws Exception {
        assertOnlyTextFileSaved(false);
    }
}
