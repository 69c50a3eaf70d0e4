package pcs.upweb;

import java.io.FileOutputStream;

/**
*
*  class mrFile - class that saves  uploaded files from multi-type forms
*/

class MultiPartRequest$mrFile {
	public String Name;
	public String FileName;
	public String localFileName;
	public String Path;
	public byte[] body;	
	public int space;
	boolean isSaved;
	boolean isSavedToStream;
	private final MultiPartRequest owner;

	public boolean Save(String path, String name)  {
		Path = path;
		FileName = name;
		if (isSaved) return false;
		 {
        	byte[] b;
        	try {        		
        		FileOutputStream fos = new FileOutputStream(Path+FileName);
        		b  = body;
				fos.write(b, 0, b.length);
				fos.close();
			}
			catch (Exception io) {
				System.out.println("ErrorWriting"+io);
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
				String scurHeader = new String(obuf);
				return obuf;
		}
		
	private byte[] getFieldName(byte [] header) {
			String sName = "name=\"";
			String sEnd = "\";";
			int i = 0;
			int j = 0;
			i = owner.indexOf(header, sName.getBytes(), 0);
			j = owner.indexOf(header, sEnd.getBytes(),i + sName.length());
			if (i<0) return null;
			byte[] oBuf = new byte[j - i - sName.length()];
			System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
			String scurHeader = new String(oBuf);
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
		
		
		public MultiPartRequest$mrFile(MultiPartRequest owner, byte [] header, byte[] dataBuf)
		{
			this.owner = owner;
			space = 0;
			isSaved = false;
    		String s = "\\";
            String s1 = "/";
    		Name = new String(getFieldName(header));
        	localFileName = new String(getFileName(header));
        	int bs = localFileName.lastIndexOf(s);
        	int fs = localFileName.lastIndexOf(s1);
        	if(fs>bs) s=s1;
        	FileName = localFileName.substring(localFileName.lastIndexOf(s)+1);
			byte [] oBuf = new byte[dataBuf.length - 2];
			System.arraycopy(dataBuf,0,oBuf,0,oBuf.length);
			body = oBuf;
			System.out.println("File uploaded name="+FileName);
		}
		
		public MultiPartRequest$mrFile(MultiPartRequest owner, byte [] header, String fileName)
		{
			this.owner = owner;
			space = 0;
			if ("".equals(fileName))  isSavedToStream = true;
		 	 String s = "\\";
             String s1 = "/";
			Name = new String(getFieldName(header));
        	localFileName = new String(getFileName(header));
        	int bs = localFileName.lastIndexOf(s);
        	int fs = localFileName.lastIndexOf(s1);
        	if(fs>bs) s=s1;
        	FileName = localFileName.substring(localFileName.lastIndexOf(s)+1);
			System.out.println("File uploaded and saved name="+FileName+" path = "+fileName);
		}
		
		public MultiPartRequest$mrFile(MultiPartRequest owner, byte []dataBuf)
		{	
			this.owner = owner;
			space = 0;
			isSaved = false;
        	byte[] eofx   = new byte[] {13,10,13,10};
        	byte[] header = getHeader(dataBuf);
            String s = "\\";
            String s1 = "/";
        	Name = new String(getFieldName(header));
        	localFileName = new String(getFileName(header));
        	int bs = localFileName.lastIndexOf(s);
        	int fs = localFileName.lastIndexOf(s1);
        	if(fs>bs) s=s1;
        	FileName = localFileName.substring(localFileName.lastIndexOf(s)+1);
        	byte [] oBuf = new byte[dataBuf.length - header.length - 6];
            System.arraycopy(dataBuf,header.length + 4,oBuf,0,oBuf.length);
        	body = oBuf;
			System.out.println("File uploaded name="+FileName);
		}
	}
