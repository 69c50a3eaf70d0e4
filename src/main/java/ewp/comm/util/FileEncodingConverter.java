package ewp.comm.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * This object converts a given file, using a specific charset encoding, into
 * one using another charset encoding.
 *
 */
public class FileEncodingConverter {

    private String inFile = null;
    private String outFile = null;
    private String srcEncoding = null;
    private String tgtEncoding = null;

    /**
     * Counted in chars, not bytes.
     */
    public static final int BUF_SIZE = 1 * 1024;

    /**
     * Creates a converter.
     *
     * @param src Source filename
     * @param tgt Target filename
     * @param enc_src Source encoding
     * @param enc_tgt Target encoding
     */
    public FileEncodingConverter(String src, String tgt, String enc_src, String enc_tgt) {
        this.inFile = src;
        this.outFile = tgt;
        this.srcEncoding = enc_src;
        this.tgtEncoding = enc_tgt;
    }

    /**
     * This method does the actual translation from source file to target file.
     *
     * @throws IOException
     */
    public void translate() throws IOException {
        InputStreamReader isr = new InputStreamReader(new FileInputStream(inFile), srcEncoding);
        OutputStreamWriter osw = null;
        try {
            osw = new OutputStreamWriter(new FileOutputStream(outFile), tgtEncoding);
            char cbuf[] = new char[BUF_SIZE];

            int numRead;
            // The reader decodes multi-byte sequences split across buffer reads, and only numRead
            // chars are written because the last chunk may be partial.
            while ((numRead = isr.read(cbuf, 0, BUF_SIZE)) != -1) {
                osw.write(new String(cbuf, 0, numRead));
            }

            osw.flush();
        } finally {
            // osw stays null if opening the output file or resolving the target charset failed;
            // the reader is still closed.
            if (osw != null) osw.close();
            isr.close();
        }
    }

    /**
     * Command-line entry point: infile, in-charset, outfile, out-charset.
     *
     * @param args
     */
    public static void main(String[] args) {
        if (args.length != 4) {
            // usage() calls System.exit(1), so the array is never indexed with the wrong argument
            // count.
            usage();
        }
        FileEncodingConverter e;
        // The constructor takes both filenames before both charsets, while the command line
        // alternates file and charset, so the indices are reordered.
        e = new FileEncodingConverter(args[0], args[2], args[1], args[3]);
        try {
            e.translate();
        } catch (IOException ioex) {
            ioex.printStackTrace();
        }
    }

    /**
     * Utility method used to print usage messages.
     */
    public static void usage() {
        System.out.println("Usage: FileEncodingConverter File into specific codepage");
        System.out.println("");
        System.out.println("   FileEncodingConverter [infile] [in-charset] [outfile] [out-charset]");
        System.out.println("");
        System.exit(1);
    }
}
