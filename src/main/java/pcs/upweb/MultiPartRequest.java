package pcs.upweb;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

public class MultiPartRequest
{

    public void Clear()
    {
        pt = null;
        htFields.clear();
        htFiles.clear();
    }

    public void setFilterToSkip(String[] files)
    {
        skipFilter = true;
        if (files == null || files.length == 0)
            skipFilter = false;
        else
            forSkip = files;
    }

    public void setFilterToUpload(String[] files)
    {
        uploadFilter = true;
        if (files == null || files.length == 0)
            uploadFilter = false;
        else
            forUpload = files;
    }

    // Returns the position of pattern in buffer at or after startPos, or -1 if it does not fit.
    private int find(byte buffer[], byte pattern[], int startPos)
    {
        int skip = 0;
        int pl = pattern.length;
        int qt = 0;
        while(qt < pl)
        {
            qt = 0;
            if(startPos + skip + pl > buffer.length)
                return -1;
            for(int i = 0; i < pl; i++)
                if(buffer[startPos + i + skip] == pattern[i])
                    qt++;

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
        strError = "Upload Started<p>";
    }

    public String getError()
    {
        return strError;
    }

    public byte[] getBytes(String field)
    {
        if(!htFiles.containsKey(field))
        {
            return null;
        } else
        {
            mFile curPart = (mFile)htFiles.get(field);
            byte b[] = curPart.getBody();
            return b;
        }
    }

    public String getField(String key)
    {
        if (!htFields.containsKey(key))
            return "";
        mrField fl = (mrField)htFields.get(key);
        if(fl == null)
            return "";
        else
            return fl.sValue;
    }

    private String getFieldName(int fNum)
    {
        String fieldname = null;
        return fieldname;
    }

    public int getFileLength(String name)
    {
        int fl = 0;
        if(!htFiles.containsKey(name))
            return -1;
        mFile curPart = (mFile)htFiles.get(name);
        if(curPart != null)
            fl = curPart.Length;
        return fl;
    }

    public String getFileName(String key)
    {
        if(!htFiles.containsKey(key))
            return "";
        String fname = "";
        mFile fl = (mFile)htFiles.get(key);
        if(fl != null)
            fname = fl.Name;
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
        String ext = "";
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            ext = curPart.ContDisp;
        return ext;
    }

    public String getFileMimeType(String field)
    {
        if(!htFiles.containsKey(field))
            return "";
        String ext = "";
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            ext = curPart.MimeType;
        return ext;
    }

    public boolean isFileEmpty(String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        boolean ext = false;
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            ext = curPart.isEmpty;
        return ext;
    }

    public boolean isFileSkipped(String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        boolean ext = false;
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            ext = curPart.isSkipped;
        return ext;
    }

    public boolean isFileSaved(String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        boolean ext = false;
        mFile curPart = (mFile)htFiles.get(field);
        if(curPart != null)
            ext = curPart.isSaved;
        return ext;
    }

    public InputStream getInputStream(String name)
    {
        if(!htFiles.containsKey(name))
            return null;
        String fname = "";
        mFile fl = (mFile)htFiles.get(name);
        if(fl != null)
            return fl.getInputStream();
        else
            return null;
    }

    public Enumeration getFileFields()
    {
        return htFiles.keys();
    }

    public String getCurrentHeader()
    {
        return pt.scurHeader;
    }

    public Enumeration getFieldNames()
    {
        return htFields.keys();
    }

    private String getFileName(int fNum)
    {
        String fname = null;
        return fname;
    }

    public int getMaxLength()
    {
        return iMaxFileLength;
    }

    public void prepareProcess(HttpServletRequest request)
    {
        try
        {
            Encoding = request.getCharacterEncoding();
            ServletInputStream input = request.getInputStream();
            pt = new PartTokenizer(this, input, true);
        }
        catch(Exception e)
        {
            strError += "Error writing file" + e;
        }
    }

    public boolean nextHeader()
    {
        return pt.getNextHeader();
    }

    public boolean isSkipped()
    {
        return pt.isCurSkipped;
    }

    public boolean isFile()
    {
        return pt.isFile;
    }

    public String getCurrentFieldName()
    {
        return pt.curName;
    }

    public void setCurrentFileName(String path)
    {
        if(!isCurrentEmpty())
            pt.curFileName = path;
    }

    public String getCurrentFileName()
    {
        return pt.curFileName;
    }

    public String getCurrentExtension()
    {
        return pt.curExtension;
    }

    public String getCurrentMimeType()
    {
        return pt.curMimeType;
    }

    public String getCurrentContDisp()
    {
        return pt.curContDisp;
    }

    public boolean isCurrentEmpty()
    {
        return pt.isCurEmpty;
    }

    public boolean isCurrentInterrupted()
    {
        return pt.isCurrentInterrupted;
    }

    public String nextPart()
    {
        if(pt == null)
            return null;
        String part = pt.nextPart(false);
        return part;
    }

    public boolean EOF()
    {
        if(pt.isTheEnd)
        {
            if(pt.offs >= pt.boffs)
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
        if(pt == null)
        {
            return 0;
        } else
        {
            pt.fos = os;
            pt.nextPart(true);
            try
            {
                pt.fos.flush();
                pt.fos.close();
                pt.fos = null;
            }
            catch(Exception e)
            {
                strError += e + "";
            }
            return pt.curFileLength;
        }
    }

    public int saveNextPart()
    {
        if(pt == null)
        {
            return 0;
        } else
        {
            pt.nextPart(true);
            return pt.curFileLength;
        }
    }

    public int skipNextPart()
    {
        if(pt == null)
        {
            return 0;
        } else
        {
            pt.isSkipping = true;
            pt.nextPart(true);
            return pt.curFileLength;
        }
    }

    // Reads every part; file parts are saved or skipped according to the extension filters.
    public void processRequest()
    {
        while (pt.getNextHeader())
            if(pt.isFile)
            {
                if(uploadFilter)
                {
                    boolean allowed = false;
                    int i = 0;
                    do
                    {
                        if(i >= forUpload.length)
                            break;
                        if(getCurrentExtension().compareTo(forUpload[i]) == 0)
                            allowed = true;
                        i++;
                    } while(true);
                    if(!allowed)
                        pt.isSkipping = true;
                    pt.nextPart(true);
                }
                else
                if(skipFilter)
                {
                    boolean allowed = false;
                    int i = 0;
                    do
                    {
                        if(i >= forSkip.length)
                            break;
                        if(getCurrentExtension().compareTo(forSkip[i]) == 0)
                            allowed = true;
                        i++;
                    } while(true);
                    if(allowed)
                        pt.isSkipping = true;
                    pt.nextPart(true);
                } else
                {
                    pt.nextPart(true);
                }
            } else
            {
                pt.nextPart(false);
            }
    }

    public boolean saveFile(String filename, String field)
    {
        if(!htFiles.containsKey(field))
            return false;
        mFile fl = (mFile)htFiles.get(field);
        try
        {
            fl.Save(filename);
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
        boolean status = false;
        return status;
    }

    public void setTempDirectory(String tempdir)
    {
        tempDir = tempdir;
    }

    public boolean setFileName(String fileField, String fileName)
    {
        boolean status = true;
        if(!htFiles.containsKey(fileField))
            return false;
        mFile fl = (mFile)htFiles.get(fileField);
        fl.Name = fileName;
        return status;
    }

    private boolean setFileName(int fNum, String fileName)
    {
        boolean status = false;
        return status;
    }

    public boolean setFilePath(String fileField, String filePath)
    {
        boolean status = true;
        if(!htFiles.containsKey(fileField))
            return false;
        mFile fl = (mFile)htFiles.get(fileField);
        fl.Path = filePath;
        return status;
    }

    private boolean setFilePath(int fNum, String filePath)
    {
        boolean status = false;
        return status;
    }

    public void setMaxLength(int maxlength)
    {
        iMaxFileLN = maxlength;
    }

    public void setBufferSize(int iBufLength)
    {
        iMaxFileLength = iBufLength;
    }

    public int iMaxFileLength = 10000;
    public int iMaxFileLN = 1000000;
    public String strError;
    String tempDir;
    public String Encoding;
    Hashtable htFiles;
    Hashtable htFields;
    String forSkip[];
    String forUpload[];
    PartTokenizer pt;
    boolean skipFilter;
    boolean uploadFilter;
}
