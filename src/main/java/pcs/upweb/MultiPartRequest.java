/*
 * Parses a multipart/form-data HTTP request body as it streams in from a servlet request.
 * prepareProcess wraps the input in a PartTokenizer. The tokenizer first reads the boundary line,
 * then alternates between reading a part's header up to the blank line and its body up to the next
 * boundary. Both reads go through one shared byte buffer, where offs marks the scan position and
 * boffs the filled length. Plain fields end up as mrField entries in htFields and file parts as
 * mFile entries in htFiles, both keyed by field name. Callers either run processRequest to consume
 * every part under the extension filters, or step through parts with nextHeader followed by
 * nextPart, saveNextPart, saveNextPartToStream or skipNextPart, while several failures are
 * appended to strError instead of being thrown.
 */
package pcs.upweb;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * One instance handles one request at a time. prepareProcess must run before any method that reads
 * tokenizer directly, such as getCurrentHeader, isSkipped, isFile, EOF and the getCurrent
 * accessors. Clear drops the tokenizer and both tables so the instance can be prepared again.
 */
public class MultiPartRequest
{

    public void Clear()
    {
        tokenizer = null;
        htFields.clear();
        htFiles.clear();
    }

    public void setFilterToSkip(String[] extensions)
    {
        // A null or empty list turns the skip filter off; any earlier list stays in forSkip but is
        // ignored while skipFilter is false.
        skipFilter = true;
        if (extensions == null || extensions.length == 0)
            skipFilter = false;
        else
            forSkip = extensions;
    }

    public void setFilterToUpload(String[] extensions)
    {
        // Same rule as the skip filter; when both filters are on, processRequest applies only this
        // upload list.
        uploadFilter = true;
        if (extensions == null || extensions.length == 0)
            uploadFilter = false;
        else
            forUpload = extensions;
    }

    // Returns the position of pattern in buffer at or after startPos, or -1 if it does not fit.
    private int indexOf(byte buffer[], byte pattern[], int startPos)
    {
        // Brute-force search: each pass compares the whole pattern at startPos + skip and counts
        // equal bytes, and the loop ends only when all pl bytes match. Example: buffer
        // "ab\r\n\r\n", pattern CRLFCRLF, startPos 0: the passes at skip 0 and 1 fail, skip 2
        // matches, skip is then 3, and the decrement after the loop gives 2.
        int skip = 0;
        int pl = pattern.length;
        int matched = 0;
        while(matched < pl)
        {
            matched = 0;
            // A match must fit entirely inside buffer, so the search gives up before reading past
            // its end.
            if(startPos + skip + pl > buffer.length)
                return -1;
            for(int i = 0; i < pl; i++)
                if(buffer[startPos + i + skip] == pattern[i])
                    matched++;

            skip++;
        }
        skip--;
        return startPos + skip;
    }

    public MultiPartRequest()
    {
        htFiles = new Hashtable();
        htFields = new Hashtable();
        skipFilter = false;
        uploadFilter = false;
        // Messages are appended to this starting text, so strError reads as an HTML log of the
        // upload.
        strError = "Upload Started<p>";
    }

    public String getError()
    {
        return strError;
    }

    public byte[] getBytes(String field)
    {
        // This and the file accessors below return a neutral value (null, empty string, -1 or
        // false) when no file part was stored under that field name.
        if(!htFiles.containsKey(field))
        {
            return null;
        } else
        {
            mFile curPart = (mFile)htFiles.get(field);
            return curPart.getBody();
        }
    }

    public String getField(String key)
    {
        // Only plain fields are looked up here; file parts live in htFiles.
        if (!htFields.containsKey(key))
            return "";
        mrField field = (mrField)htFields.get(key);
        if(field == null)
            return "";
        else
            return field.sValue;
    }

    private String getFieldName(int fNum)
    {
        return null;
    }

    public int getFileLength(String name)
    {
        int length = 0;
        // -1 separates an unknown field from a stored file of length 0.
        if(!htFiles.containsKey(name))
            return -1;
        mFile curPart = (mFile)htFiles.get(name);
        if(curPart != null)
            length = curPart.Length;
        return length;
    }

    public String getFileName(String key)
    {
        if(!htFiles.containsKey(key))
            return "";
        String fname = "";
        mFile curPart = (mFile)htFiles.get(key);
        if(curPart != null)
            fname = curPart.Name;
        return fname;
    }

    public String getFileExt(String field)
    {
        if(!htFiles.containsKey(field))
            return "";
        String ext = "";
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            ext = curPart.Ext;
        return ext;
    }

    public String getFileContDisp(String field)
    {
        if(!htFiles.containsKey(field))
            return "";
        String contDisp = "";
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            contDisp = curPart.ContDisp;
        return contDisp;
    }

    public String getFileMimeType(String field)
    {
        if(!htFiles.containsKey(field))
            return "";
        String mimeType = "";
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            mimeType = curPart.MimeType;
        return mimeType;
    }

    public boolean isFileEmpty(String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        boolean empty = false;
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            empty = curPart.isEmpty;
        return empty;
    }

    public boolean isFileSkipped(String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        boolean skipped = false;
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            skipped = curPart.isSkipped;
        return skipped;
    }

    public boolean isFileSaved(String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        boolean saved = false;
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            saved = curPart.isSaved;
        return saved;
    }

    public InputStream getInputStream(String name)
    {
        if(!htFiles.containsKey(name))
            return null;
        mFile curPart = (mFile)htFiles.get(name);
        if(curPart != null)
            return curPart.getInputStream();
        else
            return null;
    }

    public Enumeration getFileFields()
    {
        return htFiles.keys();
    }

    public String getCurrentHeader()
    {
        // Raw text of the most recently read header, or null once no further header could be read.
        return tokenizer.scurHeader;
    }

    public Enumeration getFieldNames()
    {
        return htFields.keys();
    }

    private String getFileName(int fNum)
    {
        return null;
    }

    public int getMaxLength()
    {
        return iMaxFileLN;
    }

    public void prepareProcess(HttpServletRequest request)
    {
        try
        {
            // Kept for decoding plain field values in mrField; the servlet API returns null here
            // when the request declares no encoding.
            Encoding = request.getCharacterEncoding();
            ServletInputStream input = request.getInputStream();
            // The tokenizer constructor reads the boundary line at once and sizes its buffer from
            // iMaxFileLength, so setBufferSize must be called before this.
            tokenizer = new PartTokenizer(this, input, true);
        }
        catch(Exception e)
        {
            // On failure tokenizer keeps its previous value, null on a fresh instance, so
            // nextHeader, nextPart and processRequest then return at once.
            strError += "Error writing file" + e;
        }
    }

    public boolean nextHeader()
    {
        if(tokenizer == null)
            return false;
        // Returns false while a loaded header still waits for its body to be consumed, so each
        // true result must be followed by one of the part-reading methods.
        return tokenizer.getNextHeader();
    }

    public boolean isSkipped()
    {
        return tokenizer.isCurSkipped;
    }

    public boolean isFile()
    {
        return tokenizer.isFile;
    }

    public String getCurrentFieldName()
    {
        return tokenizer.curName;
    }

    public void setCurrentFileName(String path)
    {
        // Replaces the name under the temp directory that saveNextPart will write to; it must be
        // called after nextHeader and before the body is read, and it has no effect on parts with
        // an empty filename.
        if(!isCurrentEmpty())
            tokenizer.curFileName = path;
    }

    public String getCurrentFileName()
    {
        return tokenizer.curFileName;
    }

    public String getCurrentExtension()
    {
        return tokenizer.curExtension;
    }

    public String getCurrentMimeType()
    {
        return tokenizer.curMimeType;
    }

    public String getCurrentContDisp()
    {
        return tokenizer.curContDisp;
    }

    public boolean isCurrentEmpty()
    {
        return tokenizer.isCurEmpty;
    }

    public boolean isCurrentInterrupted()
    {
        return tokenizer.isCurrentInterrupted;
    }

    public String nextPart()
    {
        if(tokenizer == null)
            return null;
        // false keeps the body in memory, so the part is stored in htFields or htFiles together
        // with its bytes.
        return tokenizer.nextPart(false);
    }

    public boolean EOF()
    {
        // The end is reached only once the stream has reported end-of-data and every buffered byte
        // up to boffs has been scanned.
        if(tokenizer.isTheEnd)
        {
            if(tokenizer.offs >= tokenizer.boffs)
                return true;
            else
                return false;
        } else
        {
            return false;
        }
    }

    public int saveNextPartToStream(OutputStream os)
    {
        if(tokenizer == null)
        {
            return 0;
        } else
        {
            // With a caller-supplied stream, nextPart skips opening a temp file and writes the
            // body straight to os; os is closed by this call, and any flush or close exception is
            // appended to strError.
            tokenizer.fos = os;
            tokenizer.nextPart(true);
            try
            {
                os.flush();
                os.close();
                tokenizer.fos = null;
            }
            catch(Exception e)
            {
                strError += e + "";
            }
            // The length counts every body byte read, including bytes not written after the size
            // limit turned skipping on.
            return tokenizer.curFileLength;
        }
    }

    public int saveNextPart()
    {
        if(tokenizer == null)
        {
            return 0;
        } else
        {
            tokenizer.nextPart(true);
            return tokenizer.curFileLength;
        }
    }

    public int skipNextPart()
    {
        if(tokenizer == null)
        {
            return 0;
        } else
        {
            // Only effective after nextHeader: if no header is loaded yet, nextPart loads one and
            // resets isSkipping. The body is still read up to the next boundary so the stream
            // stays aligned on the following header.
            tokenizer.isSkipping = true;
            tokenizer.nextPart(true);
            return tokenizer.curFileLength;
        }
    }

    // Reads every part; file parts are saved or skipped according to the extension filters.
    public void processRequest()
    {
        // uploadFilter takes precedence over skipFilter. Extensions are compared exactly with
        // compareTo, so "PDF" does not match "pdf", and a file without a dot has "" as its
        // extension. Plain fields are read into memory and become mrField entries.
        while (tokenizer != null && tokenizer.getNextHeader())
            if(tokenizer.isFile)
            {
                if(uploadFilter)
                {
                    boolean allowed = false;
                    int i = 0;
                    do
                    {
                        // Scans the whole list; allowed can only turn true, so a single match is
                        // enough.
                        if(i >= forUpload.length)
                            break;
                        if(getCurrentExtension().compareTo(forUpload[i]) == 0)
                            allowed = true;
                        i++;
                    } while(true);
                    // A rejected file is still read to its end so that the next header can be
                    // found; it is recorded with isSkipped set.
                    if(!allowed)
                        tokenizer.isSkipping = true;
                    tokenizer.nextPart(true);
                }
                else
                if(skipFilter)
                {
                    boolean listed = false;
                    int i = 0;
                    do
                    {
                        if(i >= forSkip.length)
                            break;
                        if(getCurrentExtension().compareTo(forSkip[i]) == 0)
                            listed = true;
                        i++;
                    } while(true);
                    if(listed)
                        tokenizer.isSkipping = true;
                    tokenizer.nextPart(true);
                } else
                {
                    tokenizer.nextPart(true);
                }
            } else
            {
                tokenizer.nextPart(false);
            }
    }

    public boolean saveFile(String path, String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        mFile curPart = (mFile)htFiles.get(field);
        try
        {
            // Either a false result or an exception yields false; exception text is also appended
            // to strError.
            if(!curPart.Save(path))
                return false;
        }
        catch(Exception e)
        {
            strError += "Cannot write file" + e;
            return false;
        }
        return true;
    }

    private boolean saveFile(int fNum)
    {
        return false;
    }

    public void setTempDirectory(String tempdir)
    {
        // nextPart uses this as the directory for saved uploads and appends a missing trailing
        // separator to it on first use. If it is unset, the open fails inside nextPart's try
        // block, so the part is skipped and strError records the failure.
        tempDir = tempdir;
    }

    public boolean setFileName(String fileField, String fileName)
    {
        if(!htFiles.containsKey(fileField))
            return false;
        mFile curPart = (mFile)htFiles.get(fileField);
        curPart.Name = fileName;
        return true;
    }

    private boolean setFileName(int fNum, String fileName)
    {
        return false;
    }

    public boolean setFilePath(String fileField, String filePath)
    {
        if(!htFiles.containsKey(fileField))
            return false;
        mFile curPart = (mFile)htFiles.get(fileField);
        curPart.Path = filePath;
        return true;
    }

    private boolean setFilePath(int fNum, String filePath)
    {
        return false;
    }

    public void setMaxLength(int maxlength)
    {
        // Per-part byte limit: once a part's running length exceeds it, the rest of that body is
        // read but not written.
        iMaxFileLN = maxlength;
    }

    public void setBufferSize(int iBufLength)
    {
        // Initial size of the tokenizer's working buffer, read only when prepareProcess creates
        // the tokenizer; header reading may grow the buffer beyond it.
        iMaxFileLength = iBufLength;
    }

    public int iMaxFileLength = 10000;
    public int iMaxFileLN = 1000000;
    public String strError;
    String tempDir;
    public String Encoding;
    /**
     * Maps field name to mFile for file parts; a later part with the same name replaces the
     * earlier one.
     */
    Hashtable htFiles;
    /**
     * Maps field name to mrField for plain fields, with the same replacement rule.
     */
    Hashtable htFields;
    String forSkip[];
    String forUpload[];
    PartTokenizer tokenizer;
    boolean skipFilter;
    boolean uploadFilter;

/**
*
*  class mrField - class that provides an interface for 
*			   	   field names and their content in multi type forms
*/

static class mrField {
	public String Name;
	public String sValue;
	public int iValue;
	public double dValue;
	public boolean bValue;
	public String Type;
	/**
	 * Used for its indexOf search and, in the header/value constructor, for the request encoding.
	 */
	private final MultiPartRequest owner;
	
	protected  byte [] getHeader(byte [] dataBuf)
		{
				// The header is every byte before the first blank line (CRLFCRLF); the result is
				// null when there is no blank line or the data starts with one.
				int i=0;
				byte[] eofx = new byte [] { 13, 10, 13, 10 };
				i = owner.indexOf(dataBuf,eofx,0);
				if (i<=0) return null;
				byte[] obuf = new byte[i];
				System.arraycopy(dataBuf ,0,obuf,0,obuf.length);
				return obuf;
		}
		
	   private byte[] getFieldName(byte [] header) {
			String sName = "name=\"";
			int i = 0;
			// Assumes the name value runs to the header's last byte: a header ending in
			// name="city" yields city.
			i = owner.indexOf(header, sName.getBytes(), 0);
			if (i<0) return null;
			// the last byte of the header is the closing quote
			byte[] oBuf = new byte[header.length - i - 1 - sName.length()];
			System.arraycopy(header, i + sName.length(), oBuf, 0, header.length - i - 1 - sName.length());
			return oBuf;
		}		
	
		public mrField(MultiPartRequest owner, byte[] dataBuf) {		
		this.owner = owner;
byte[]  bmask   = new byte[] {13,10,13,10};
		// The raw part is header, blank line, value; the value is every byte after the first
		// CRLFCRLF, decoded with the platform default charset.
		byte[] header = getHeader(dataBuf);
        Name = new String(getFieldName(header));
        int i = owner.indexOf(dataBuf,bmask,0);
        byte[] oBuf = new byte[dataBuf.length-i-bmask.length];
        System.arraycopy(dataBuf,i+bmask.length,oBuf,0,oBuf.length);
        sValue = new String(oBuf);
		}
		
		public mrField(MultiPartRequest owner, byte []header, byte [] dataBuf)
		{	
		this.owner = owner;
	    Name = new String(getFieldName(header));
        byte[] oBuf = new byte[dataBuf.length];
		System.arraycopy(dataBuf,0,oBuf,0,oBuf.length);
		try {
        	// A null or unknown encoding makes this constructor throw, and the catch falls back to
        	// the platform default charset.
        	sValue = new String(oBuf,owner.Encoding);
		} catch (Exception e) { sValue = new String(oBuf); }
		}
}

/**
*
*  class mrFile - class that saves  uploaded files from multi-type forms
*/

static class mrFile {
	public String Name;
	public String FileName;
	public String localFileName;
	public String Path;
	public byte[] body;	
	public int space;
	/**
	 * Save refuses to write while this is true.
	 */
	boolean isSaved;
	boolean isSavedToStream;
	private final MultiPartRequest owner;

	public boolean Save(String path, String name)  {
		// Path and FileName are updated even when the write is refused. The target is the plain
		// concatenation Path + FileName, so path needs its own trailing separator.
		Path = path;
		FileName = name;
		if (isSaved) return false;
		 {
        	FileOutputStream fos = null;
        	try {        		
        		fos = new FileOutputStream(Path+FileName);
				fos.write(body, 0, body.length);
				fos.close();
			}
			catch (Exception io) {
				System.out.println("ErrorWriting"+io);
				// Closes the stream on failure so no file handle stays open; errors from the close
				// itself are ignored.
				try { if (fos != null) fos.close(); } catch (Exception e) { }
				return false;
		}
			} 
		return true;
    }
	
	 protected byte [] getHeader(byte [] dataBuf)
		{
				int i=0;
				byte[] eofx = new byte []{13, 10, 13, 10};
				i = owner.indexOf(dataBuf,eofx,0);
				if (i<=0) return null;
				byte[] obuf = new byte[i];
				System.arraycopy(dataBuf ,0,obuf,0,obuf.length);
				return obuf;
		}
		
	private byte[] getFieldName(byte [] header) {
			String sName = "name=\"";
			String sEnd = "\";";
			int i = 0;
			int j = 0;
			i = owner.indexOf(header, sName.getBytes(), 0);
			// The name value must end with a quote followed by ';', as it does when a filename
			// attribute follows it.
			j = owner.indexOf(header, sEnd.getBytes(),i + sName.length());
			if (i<0) return null;
			byte[] oBuf = new byte[j - i - sName.length()];
			System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
			return oBuf;
		}		
		
		private byte[] getFileName(byte [] header) {
			String sName = "filename=\"";
			String sEnd = "\"";
			int i = 0;
			int j = 0;
			i = owner.indexOf(header, sName.getBytes(), 0);
			j = owner.indexOf(header, sEnd.getBytes(),i + sName.length());
			if (i<0) return null;
			byte[] oBuf = new byte[j - i - sName.length()];
			System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
			return oBuf;
		}
		
		
		public mrFile(MultiPartRequest owner, byte [] header, byte[] dataBuf)
		{
			this.owner = owner;
			space = 0;
			isSaved = false;
    		String separator = "\\";
            String slash = "/";
    		Name = new String(getFieldName(header));
        	localFileName = new String(getFileName(header));
        	// Whichever separator occurs last decides the cut, so both backslash and slash client
        	// paths reduce to the bare name: "dir/sub/photo.jpg" has no backslash (-1) and its
        	// last slash at 7, giving photo.jpg.
        	int bs = localFileName.lastIndexOf(separator);
        	int fs = localFileName.lastIndexOf(slash);
        	if(fs>bs) separator=slash;
        	FileName = localFileName.substring(localFileName.lastIndexOf(separator)+1);
			// The last two bytes of dataBuf are dropped, so dataBuf must hold at least two bytes.
			byte [] oBuf = new byte[dataBuf.length - 2];
			System.arraycopy(dataBuf,0,oBuf,0,oBuf.length);
			body = oBuf;
			System.out.println("File uploaded name="+FileName);
		}
		
		public mrFile(MultiPartRequest owner, byte [] header, String fileName)
		{
			this.owner = owner;
			space = 0;
			// An empty target name marks the file as written to a caller stream; this constructor
			// keeps no body.
			if ("".equals(fileName))  isSavedToStream = true;
		 	 String separator = "\\";
             String slash = "/";
			Name = new String(getFieldName(header));
        	localFileName = new String(getFileName(header));
        	int bs = localFileName.lastIndexOf(separator);
        	int fs = localFileName.lastIndexOf(slash);
        	if(fs>bs) separator=slash;
        	FileName = localFileName.substring(localFileName.lastIndexOf(separator)+1);
			System.out.println("File uploaded and saved name="+FileName+" path = "+fileName);
		}
		
		public mrFile(MultiPartRequest owner, byte []dataBuf)
		{	
			this.owner = owner;
			space = 0;
			isSaved = false;
        	byte[] header = getHeader(dataBuf);
            String separator = "\\";
            String slash = "/";
        	Name = new String(getFieldName(header));
        	localFileName = new String(getFileName(header));
        	int bs = localFileName.lastIndexOf(separator);
        	int fs = localFileName.lastIndexOf(slash);
        	if(fs>bs) separator=slash;
        	FileName = localFileName.substring(localFileName.lastIndexOf(separator)+1);
        	// The body starts after the header and its four-byte blank line and stops two bytes
        	// short of the end: for 100 bytes with a 40-byte header, 54 bytes are copied from
        	// index 44.
        	byte [] oBuf = new byte[dataBuf.length - header.length - 6];
            System.arraycopy(dataBuf,header.length + 4,oBuf,0,oBuf.length);
        	body = oBuf;
			System.out.println("File uploaded name="+FileName);
		}
	}

/**
*
*  class PartTokenizer - class that provides an interface for
*                        application level processing of partial
*						 httpServletRequest data
*						 can be used to process data in chunks
*/

static class PartTokenizer {
		/**
		 * Shared working buffer: bytes from 0 to boffs are filled from the stream and offs is the
		 * scan position. Header and body reads move the unconsumed bytes to the front after each
		 * part.
		 */
		public byte [] buffer;
		/**
		 * Boundary line taken from the first line of the body, without its CRLF; body reads stop
		 * at it.
		 */
		protected byte [] delimeter;
		protected ServletInputStream sis;
		/**
		 * Destination for the current body; nextPart sets it when it is empty and always clears it
		 * afterwards.
		 */
		protected OutputStream fos;
		boolean isOutputStream, isFile, isTheEnd;
		boolean sbs;
		/**
		 * True from a successful header read until nextPart consumes the body, which blocks
		 * reading a second header in between.
		 */
		boolean isHeaderLoad; 
		byte [] curHeader;
		public String scurHeader;
		String curFileName, curLocalFileName, curName, curExtension, curFieldValue, curMimeType, curContDisp;
		int curFileLength;
		boolean isCurSkipped, isCurEmpty, isCurrentInterrupted;
		Vector parts;
		/**
		 * When set, body bytes are consumed but not written; getNextBody clears it at the end of
		 * the part and sets isCurSkipped instead.
		 */
		boolean isSkipping;	
		int offs;
		int boffs;
		private final MultiPartRequest owner;

	byte[] getDelimeter(ServletInputStream in) {
// Reads the first line one byte at a time into a 1024-byte buffer until the last two bytes read
// are CR LF. Example: a stream starting "--XYZ\r\n" gives the 5 bytes "--XYZ"; a read exception
// gives null.
int i = 0, j=0, k=0;
byte[] eofx = new byte[]  {13, 10};
byte[] mBuf = new byte[1024];
try {
  // The first byte is read on its own so that the two-byte window below always has a previous
  // byte.
  mBuf[i++] = (byte)in.read();
} 
catch (Exception ie) {
	return null;
}
do 
{
	try {  
	   mBuf[i] = (byte)in.read();
	   j = 0;
	}
	catch (Exception io) {
		return null;
	}
	// compare the previous and the current byte with CR LF
	for (k = 0; k < eofx.length; k++) {
		if (mBuf[k+i-1] == eofx[k]) j++; 
	}
	i++;
}	
while (!(j == eofx.length));
// Drops the CR LF from the returned line.
i = i-eofx.length;
byte[] obuf = new byte[i];
System.arraycopy(mBuf, 0, obuf, 0, i);
return obuf;
	}
	
	int getNextBody(ServletInputStream mis, byte[] bmask,OutputStream fos) {
// Copies the body up to the next boundary into fos and returns its byte count. It returns 0 when
// there is no destination or nothing left to read, or when a read or refill write fails; a read
// failure also sets isCurrentInterrupted. It returns 3 when the final write fails.
int j=0, k = 0,l = 0;
boolean isLoop = false;
isLoop = true;
isCurrentInterrupted = false;
curFileLength = 0;
int curMaskLength;

curMaskLength = bmask.length;
if ((fos != null)&&((offs < boffs)||(!isTheEnd))){
	if (!isTheEnd) {
		 try {
			// Tops up the buffer after the bytes left over from the previous read.
			k = mis.read(buffer, boffs, (buffer.length - boffs));
		}
		 catch (Exception mre) {
		 	isCurrentInterrupted = true;
			return(0);
		 }
		if (k < 0) isTheEnd = true; else boffs += k;
	}
	// The first window tested covers buffer[1] through buffer[mask length].
	offs = curMaskLength;
	isLoop = true;
	while (isLoop) {
		// Once the part exceeds the owner's limit, the remaining bytes are read but not written.
		if (curFileLength > owner.iMaxFileLN) isSkipping = true;
		if (offs >= boffs) 
	 	{
			// When the buffer is full, all but the last mask length + 2 bytes are written out and
			// that tail is moved to the front, so a boundary and the two bytes before it that are
			// split across two reads are still found. Example: mask 5, buffer 10000 full, offs
			// 10000: 9993 bytes are written, 7 are kept, and offs and boffs both become 7.
			if (boffs >= (buffer.length-1)) {
				try {
					if (!isSkipping) fos.write(buffer,0,offs-curMaskLength-2);
				}
				catch (Exception e) { return (0); }
				curFileLength += offs-curMaskLength-2;
				for (j = 0; j < curMaskLength+2; j++) {
					buffer[j] = buffer[offs-curMaskLength-2+j];
				}
				offs = curMaskLength + 2;
				boffs = curMaskLength + 2;
			}
			try { 
				j = mis.read(buffer, offs, buffer.length - boffs);
			}
			catch (Exception mre) 
			{
		 		isCurrentInterrupted = true;
				return(0);

			}
			if (j < 0) {isTheEnd = true; }
			else boffs += j;
	 	}
		// Compares the mask with the mask-length bytes that end at offs.
		int onOff = (offs + 1 - curMaskLength);
		isLoop = false;
		for (l = 0; l < curMaskLength; l++) {
			if (buffer[onOff+l]!=bmask[l]) {
				isLoop = true;
				break;
			}
		}
		// After a match, offs is one past the boundary's last byte.
		offs++;
	}
	try {
		// The body is the bytes before offs - mask length - 2, so the boundary and the two bytes
		// before it are left out.
		if (!isSkipping) fos.write(buffer,0,offs-curMaskLength-2);
		curFileLength += offs-curMaskLength-2;
		fos.flush();
		fos.close();
	} 
	catch (Exception e) { return (3); }
	// Bytes after the boundary move to the front, so the next header read starts at index 0.
	for (j = 0; j < (boffs-offs); j++) {
		buffer[j] = buffer[offs+j];
	}
	boffs = boffs-offs;
	offs = curMaskLength;
	// A skip applies to this part only; the flag is moved to isCurSkipped.
	if (isSkipping) {isSkipping = false; isCurSkipped = true;}
	return(curFileLength);
}
else return 0;
	}


	byte[] getNextHeader(ServletInputStream mis, byte[] bmask) {
// Reads until a blank line (CRLFCRLF) ends at offs and returns every byte from the buffer start up
// to it. Returns null when the stream is exhausted or a read fails.
int j=0, k=0, l=0;
boolean isEndHeader = false;
int ONOFF = 1000;
byte[] eofx  = new byte[]{13,10,13,10};
byte[] prBuf = new byte[ONOFF];
if ((isTheEnd&&(offs >= boffs))) return null;
do {
	// Tops up the buffer when fewer than 500 unread bytes remain, growing it first so that 1000
	// more bytes fit after boffs.
	if (((boffs-offs)<ONOFF/2)&&(!isTheEnd)){ 
		try {
			buffer = resizeBuffer(buffer, boffs + ONOFF);
			k = mis.read(buffer, boffs, ONOFF);
		}
		catch (Exception mre) {
			return null;
		}
		if (k < 0) {isTheEnd = true; } else boffs += k;
	}
	// offs must be at least 4 so the four-byte window never indexes below zero.
	if (offs < eofx.length) offs = eofx.length;
	isEndHeader = false;
	while (!(isEndHeader)){
		k = 0; l = 0;
		if (offs >= boffs) {
		    try { 
				buffer = resizeBuffer(buffer, boffs + ONOFF);
				l = mis.read(buffer, boffs, ONOFF);
			}
			catch (Exception mre) {
				return null;
			}
			// End of stream before a blank line ends parsing: null is returned and isTheEnd is
			// set.
			if (l < 0) {isTheEnd = true; return null; }	
			else boffs += l;
 		}
		for (j = 0; j < eofx.length; j++) {
			if (buffer[offs-eofx.length+1+j]==eofx[j]) {k++;}
		}
		if (k == eofx.length) {
			isEndHeader = true;  
		}
		offs++;
   }
	} 
while (!(k == eofx.length));
// The header leaves out the blank line but keeps whatever followed the boundary line.
byte[] obuf = new byte[offs-eofx.length];
System.arraycopy(buffer, 0, obuf, 0, obuf.length);
// Unread bytes move to the front and offs resets to 0, so the body scan starts at the first body
// byte.
for (j = 0; j < (boffs-offs); j++) {
	buffer[j] = buffer[offs+j];
}
boffs = boffs - offs;
offs = 0;
return obuf;
}

		public PartTokenizer(MultiPartRequest owner,ServletInputStream sis,boolean sbs) {
				this.owner = owner;
				this.sbs = sbs;
				buffer = new byte[owner.iMaxFileLength];
				// The boundary line is consumed before anything else, so later reads start at the
				// first header.
				delimeter = getDelimeter(sis);
				this.sis = sis;
				isHeaderLoad = false;
				offs = 0; boffs = 0; isOutputStream = false; isTheEnd = false; isCurrentInterrupted = false;
		}
		
		protected byte [] getHeader(byte [] dataBuf)
		{
				int i=0;
				
				byte[] eofx = new byte [] { 13, 10, 13, 10 };
				i = owner.indexOf(dataBuf,eofx,0);
				if (i<=0) return null;
				byte[] obuf = new byte[i];
				System.arraycopy(dataBuf ,0,obuf,0,obuf.length);
				return obuf;
		}
		
		public byte[] loadHeader() {
// Reads a header directly from the stream one byte at a time, bypassing buffer, offs and boffs. It
// returns the bytes before the first CRLFCRLF after resolving them into the cur fields. It returns
// null on end of stream, on a read error, or once isTheEnd is set.
int i=0, j=0, k = 0;
int offs;
if ((isTheEnd)) return null;
byte[] eofx  = new byte[] {13,10,13,10};
byte [] oBuf = new byte[5000], pBuf=null;
i = 0; j = 0;
offs = eofx.length;
try {
// Reads three bytes first so that every later byte completes a four-byte window.
for (j = 0; j < offs - 1; j++){
	int cb = sis.read();
	if (cb < 0) {return null;}
	oBuf[i] = (byte)cb;
	i++;
}
} catch (Exception up) { return(null);}
j = 0;
do {
	int cb = 0;
	j = 0;
	try { 	cb = sis.read();}
	catch (Exception ex) { return null; }
	if (cb < 0) {return null;}
	
	// Grows by 1000 bytes once the initial 5000 are used up.
	if (i >= oBuf.length) {
		oBuf = resizeBuffer(oBuf,oBuf.length+1000);
	}
	oBuf[i] = (byte)cb;
	for (k = 0; k < eofx.length; k++) {
			if (oBuf[k+i-eofx.length+1]==eofx[k]) {j++;}
	}
	
	i++;
}
while (!(j == eofx.length));
i = i-eofx.length;
pBuf = new byte[i];
System.arraycopy(oBuf, 0, pBuf, 0, i);
resolveHeader(pBuf);
return pBuf;
		}
		
		public boolean getNextHeader() {
			if (isHeaderLoad) return false;
			if (isTheEnd & (offs >= boffs)) return false;
			// Clears the per-part fields; resolveHeader then fills them from the new header, or
			// marks the part empty when no header was read.
			curName = null;
			curFileName = null;
			curLocalFileName = null;
			curExtension = null;
			curFieldValue = null;
			isFile = false;
			curHeader = getNextHeader(sis,delimeter);
			scurHeader = (curHeader == null) ? null : new String(curHeader);
			resolveHeader(curHeader);
			// A null header means no further part, and isTheEnd records that parsing has finished.
			if (curHeader == null) { 
			   isTheEnd = true;
			   return false;
			}
			isHeaderLoad = true;
			return true;
		}
		
		public String nextPart (boolean isSaveToFile) {
				// Reads the current part's body, stores it through parsePart and returns the
				// part's field name, or null when no header remains. When saving, a file part goes
				// to tempDir plus curFileName unless a stream is already set, skipping is on or
				// the filename is empty; in every other case the body is captured in memory.
				String strReturn = null;
				isOutputStream = isSaveToFile;
				if (!isHeaderLoad) 
				{
					 getNextHeader();
					 // Loading a header here cancels any skip request made before it.
					 isSkipping = false;
				}
				if (curHeader == null) return null;
				strReturn = curName;
				if (isSaveToFile&&(fos == null)&&(!isSkipping)&&(curFileName.length() > 0)) {
						String sDelimeter = "";
				try {
						sDelimeter = System.getProperty("file.separator");
						// Appends the platform separator to owner.tempDir itself, so later parts
						// reuse the corrected path. Example: "/tmp/up" becomes "/tmp/up/" on a
						// Unix platform, and a.txt is written to /tmp/up/a.txt.
						if (!owner.tempDir.endsWith(sDelimeter)) {
							owner.tempDir += sDelimeter;
						} 
						String strFile = owner.tempDir + curFileName; 
						fos = new FileOutputStream(strFile);
						isOutputStream = true;
				}
				catch (Exception e) {
						// A failed open still consumes the body, into a discarded in-memory
						// stream, with the part marked skipped.
						isOutputStream = false;
						owner.strError += "Cannot write file" + e;
						isSkipping = true;
						fos = new ByteArrayOutputStream();
				}
				}
				else if (fos == null) { fos = new ByteArrayOutputStream (); 
				isOutputStream = true;}
				byte[] content = null; 
				getNextBody(sis,delimeter,fos);
				try { fos.close(); } catch (Exception e) { }
				// Only the in-memory case yields content; the cast requires that fos is not preset
				// by a caller when isSaveToFile is false.
				if (!isSaveToFile) content = ((ByteArrayOutputStream)fos).toByteArray();
				isHeaderLoad = false;
				if ((content != null)||(isOutputStream)) strReturn = parsePart(curHeader, content,isSaveToFile); content = null;
				// fos is always cleared so the next part chooses a fresh destination.
				fos = null;
				return strReturn;
		}
		
		public String parsePart (byte[] header, byte[] content,boolean onlyParse) {
			// File parts become mFile entries in htFiles under curName, carrying the empty,
			// skipped, extension, disposition and MIME values from resolveHeader. With onlyParse
			// the mFile receives the temp directory and byte count instead of the bytes. Other
			// parts become mrField entries built from the header and content.
			String strReturn = "";
			if (header == null) return null;
			if  (isFile) 
			{
				owner.strError+="<p>Upload File Status :";
				mFile mup;
				if (onlyParse) {
					mup = new mFile(curFileName,owner.tempDir,curFileLength);
				} else mup = new mFile(curFileName,content);
				mup.isEmpty = isCurEmpty;
				mup.isSkipped = isCurSkipped;
				mup.Ext = curExtension;
				mup.ContDisp = curContDisp;
				mup.MimeType = curMimeType;
				owner.htFiles.put(curName, mup);
				strReturn=mup.Name;
				isFile = true;
			}
			else {
						mrField field = 
							new mrField(owner,header,content);
						owner.htFields.put(field.Name,field);
						strReturn = field.Name;
						isFile = false;
			}
			return strReturn;
		}
		
	protected byte[] resizeBuffer(byte [] oldBuffer,int newSize)
    {
	  byte[] newBuffer = null;
	  // Never shrinks: if the array already holds newSize bytes it is returned as is; otherwise
	  // its contents are copied to the start of a larger array.
	  if (oldBuffer.length >= newSize) return oldBuffer;
	  newBuffer = new byte[newSize];
	  System.arraycopy(oldBuffer,0,newBuffer,0,oldBuffer.length);
	  return newBuffer;
   }
		
		public void resolveHeader(byte [] header) {
			int i=0, j=0; 
			// Resets every per-part field first, so a header without a name or filename leaves
			// them empty.
			curFileName = "";
			curLocalFileName = ""; curExtension = "";
			curName = ""; curMimeType = ""; curContDisp = "";
			isCurSkipped = false; isCurEmpty = false;
			isFile = false;
			// A missing or empty header marks the part empty.
			if (header == null) {isCurEmpty = true; return;}
			if (header.length < 1) {isCurEmpty = true; return;}
			try {
			// The leading space stops this pattern from matching inside filename=".
			String sName = " name=\"";
			String sEnd = "\"";
			byte [] oBuf;
			i = owner.indexOf(header, sName.getBytes(), 0);
			j = owner.indexOf(header, sEnd.getBytes(), i + sName.length());
			if (i<0) return;
			oBuf = new byte[j - i - sName.length()];
			System.arraycopy(header, i + sName.length(), oBuf, 0, oBuf.length);
			curName = new String(oBuf);
			sName = "filename=\"";
			sEnd = "\"";
			i = owner.indexOf(header, sName.getBytes(), 0);
			// A filename attribute found after index 0 makes the part a file, even when its value
			// is empty.
			if (i > 0) {
				isFile = true;
				j = owner.indexOf(header, sEnd.getBytes(), i + sName.length());
				if (j<0) return;
				oBuf = new byte[j - i - sName.length()];
				System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
				curLocalFileName = new String(oBuf);
				// An empty filename, as sent by a file input with nothing chosen, marks the part
				// empty and leaves the MIME type and disposition blank.
				if (curLocalFileName.length()<1) {isCurEmpty = true; return;}
				// Cuts at the last backslash or slash, whichever comes later:
				// C:\docs\report.v2.pdf gives report.v2.pdf with extension pdf, while .profile,
				// whose only dot is at index 0, gets no extension.
				int bs = curLocalFileName.lastIndexOf("\\");
				if (bs < curLocalFileName.lastIndexOf("/")) bs = curLocalFileName.lastIndexOf("/");
				if (bs < 0) bs = -1;
				curFileName = curLocalFileName.substring(bs+1);
				bs = curFileName.lastIndexOf(".");
				if (bs>0) curExtension =curFileName.substring(bs+1);
				sName = "Content-Type:";
				sEnd = ";";
				// The value runs from just after the colon to the next ';' or the header end, so
				// it keeps any leading space: "Content-Type: image/png" at the end of the header
				// yields " image/png".
				i = owner.indexOf(header, sName.getBytes(), 0);
				if (i > 0) {
				j = owner.indexOf(header, sEnd.getBytes(), i + sName.length());
				if (j<0) j = header.length;
				oBuf = null;
				oBuf = new byte[j - i - sName.length()];
				System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
				curMimeType = new String(oBuf);
				}
				sName = "Content-Disposition:";
				sEnd = ";";
				// Found only above index 0; the value stops at the first ';' after the colon, e.g.
				// " form-data".
				i = owner.indexOf(header, sName.getBytes(), 0);
				if (i > 0) {
				j = owner.indexOf(header, sEnd.getBytes(), i + sName.length());
				if (j<0) j = header.length;
				oBuf = null;
				oBuf = new byte[j - i - sName.length()];
				System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
				curContDisp = new String(oBuf);
				}
			} else {
				isFile = false;
			}
		}
			catch (Exception e) 
			{
				// Any parse failure clears the fields and asks for this part's body to be skipped.
				curFileName = ""; curFieldValue = ""; 
				curLocalFileName = ""; curExtension = "";
				curName = ""; 
				curMimeType = ""; curContDisp = "";
				isSkipping = true;
			}
		}
	}
}
