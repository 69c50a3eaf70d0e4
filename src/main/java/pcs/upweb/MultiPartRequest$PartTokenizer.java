package pcs.upweb;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.servlet.ServletInputStream;

/**
*
*  class PartTokenizer - class that provides an interface for
*                        application level processing of partial
*						 httpServletRequest data
*						 can be used to process data in chunks
*/

class MultiPartRequest$PartTokenizer {
		public byte [] buffer;
		protected byte [] delimeter;
		protected ServletInputStream sis;
		protected OutputStream fos;
		boolean isOutputStream, isFile, isTheEnd;
		boolean sbs;
		boolean isHeaderLoad; 
		byte [] curHeader;
		public String scurHeader;
		String curFileName, curLocalFileName, curName, curExtension, curFieldValue, curMimeType, curContDisp;
		int curFileLength;
		boolean isCurSkipped, isCurEmpty, isCurrentInterrupted;
		Vector parts;
		boolean isSkipping;	
		int offs;
		int boffs;
		private final MultiPartRequest owner;

	byte[] getDelimeter(ServletInputStream in) {
int i = 0, j=0, k=0;
byte[] eofx = new byte[]  {13, 10};
byte[] mBuf = new byte[1024];
try {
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
i = i-eofx.length;
byte[] obuf = new byte[i];
System.arraycopy(mBuf, 0, obuf, 0, i);
return obuf;
	}
	
	int getNextBody(ServletInputStream mis, byte[] bmask,OutputStream fos) {
int j=0, k = 0,l = 0;
byte cByte;
boolean isStart = true, isLoop = false;
cByte = -1;
isLoop = true;
isCurrentInterrupted = false;
curFileLength = 0;
int curMaskLength;

curMaskLength = bmask.length;
if ((fos != null)&&((offs < boffs)||(!isTheEnd))){
	if (!isTheEnd) {
		 try {
			k = mis.read(buffer, boffs, (buffer.length - boffs));
		}
		 catch (Exception mre) {
		 	isCurrentInterrupted = true;
			return(0);
		 }
		if (k < 0) isTheEnd = true; else boffs += k;
	}
	offs = curMaskLength;
	isStart = true;
	isLoop = true;
	while (isLoop) {
		if (curFileLength > owner.iMaxFileLN) isSkipping = true;
		if (offs >= boffs) 
	 	{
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
	 	boolean isMatch = false;
		int onOff = (offs + 1 - curMaskLength);
		isLoop = false;
		for (l = 0; l < curMaskLength; l++) {
			if (buffer[onOff+l]!=bmask[l]) {
				isLoop = true;
				break;
			}
		}
		offs++;
	}
	try {
		if (!isSkipping) fos.write(buffer,0,offs-curMaskLength-2);
		curFileLength += offs-curMaskLength-2;
		fos.flush();
		fos.close();
	} 
	catch (Exception e) { return (3); }
	for (j = 0; j < (boffs-offs); j++) {
		buffer[j] = buffer[offs+j];
	}
	boffs = boffs-offs;
	offs = curMaskLength;
	if (isSkipping) {isSkipping = false; isCurSkipped = true;}
	return(curFileLength);
}
else return 0;
	}


	byte[] getNextHeader(ServletInputStream mis, byte[] bmask) {
int j=0, k=0, l=0;
byte cByte;
boolean isEndHeader = false;
int ONOFF = 1000;
cByte = -1;
byte[] eofx  = new byte[]{13,10,13,10};
byte[] prBuf = new byte[ONOFF];
if ((isTheEnd&&(offs >= boffs))) return null;
do {
	if (((boffs-offs)<ONOFF/2)&&(!isTheEnd)){ 
		try {
			k = mis.read(buffer, boffs, ONOFF);
		}
		catch (Exception mre) {
			return null;
		}
		if (k < 0) {isTheEnd = true; } else boffs += k;
	}
	if (offs < eofx.length) offs = eofx.length;
	isEndHeader = false;
	while (!(isEndHeader)){
		k = 0; l = 0;
		if (offs >= boffs) {
		    try { 
				l = mis.read(buffer, boffs, ONOFF);
			}
			catch (Exception mre) {
				return null;
			}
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
byte[] obuf = new byte[offs-eofx.length];
System.arraycopy(buffer, 0, obuf, 0, obuf.length);
for (j = 0; j < (boffs-offs); j++) {
	buffer[j] = buffer[offs+j];
}
boffs = boffs - offs;
offs = 0;
return obuf;
}

		public MultiPartRequest$PartTokenizer(MultiPartRequest owner,ServletInputStream sis,boolean sbs) {
				this.owner = owner;
				this.sbs = sbs;
				buffer = new byte[owner.iMaxFileLength];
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
int i=0, j=0, k = 0;
int offs;
if ((isTheEnd)) return null;
byte[] eofx  = new byte[] {13,10,13,10};
byte [] oBuf = new byte[5000], pBuf=null;
i = 0; j = 0;
offs = eofx.length;
try {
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
			curName = null;
			curFileName = null;
			curLocalFileName = null;
			curExtension = null;
			curFieldValue = null;
			isFile = false;
			curHeader = getNextHeader(sis,delimeter);
			resolveHeader(curHeader);
			if (curHeader == null) { 
			   isTheEnd = true;
			   return false;
			}
			isHeaderLoad = true;
			return true;
		}
		
		public String nextPart (boolean isSaveToFile) {
				String strReturn = null;
				isOutputStream = isSaveToFile;
				if (!isHeaderLoad) 
				{
					 getNextHeader();
					 isSkipping = false;
				}
				if (curHeader == null) return null;
				strReturn = curName;
				if (isSaveToFile&&(fos == null)&&(!isSkipping)&&(curFileName.length() > 0)) {
						String sDelimeter = "";
				try {
						sDelimeter = System.getProperty("file.separator");
						if (!owner.tempDir.endsWith(sDelimeter)) {
							owner.tempDir += sDelimeter;
						} 
						String strFile = owner.tempDir + curFileName; 
						fos = new FileOutputStream(strFile);
						isOutputStream = true;
				}
				catch (Exception e) {
						isOutputStream = false;
				}
				}
				else if (fos == null) { fos = new ByteArrayOutputStream (); 
				isOutputStream = true;}
				byte[] tB = null; 
				getNextBody(sis,delimeter,fos);
				if (!isSaveToFile) tB = ((ByteArrayOutputStream)fos).toByteArray();
				isHeaderLoad = false;
				if ((tB != null)||(isOutputStream)) strReturn = parsePart(curHeader, tB,isSaveToFile); tB = null;
				fos = null;
				return strReturn;
		}
		
		public String parsePart (byte[] header, byte[] content,boolean onlyParse) {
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
						MultiPartRequest$mrField htField = 
							new MultiPartRequest$mrField(owner,header,content);
						owner.htFields.put(htField.Name,htField);
						strReturn = htField.Name;
						isFile = false;
			}
			return strReturn;
		}
		
	protected byte[] resizeBuffer(byte [] oldBuffer,int newSize)
    {
	  byte[] newBuffer = null;
	  if (oldBuffer.length >= newSize) return oldBuffer;
	  newBuffer = new byte[newSize];
	  System.arraycopy(oldBuffer,0,newBuffer,0,oldBuffer.length);
	  return newBuffer;
   }
		
		public void resolveHeader(byte [] header) {
			int i=0, j=0; 
			curFileName = "";
			curLocalFileName = ""; curExtension = "";
			curName = ""; curMimeType = ""; curContDisp = "";
			isCurSkipped = false; isCurEmpty = false;
			isFile = false;
			if (header == null) {isCurEmpty = true; return;}
			if (header.length < 1) {isCurEmpty = true; return;}
			try {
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
			if (i > 0) {
				isFile = true;
				j = owner.indexOf(header, sEnd.getBytes(), i + sName.length());
				if (j<0) return;
				oBuf = new byte[j - i - sName.length()];
				System.arraycopy(header, i + sName.length(), oBuf, 0, j - i - sName.length());
				curLocalFileName = new String(oBuf);
				if (curLocalFileName.length()<1) {isCurEmpty = true; return;}
				int bs = curLocalFileName.lastIndexOf("\\");
				if (bs < 0) bs = curLocalFileName.lastIndexOf("/");
				if (bs < 0) bs = -1;
				curFileName = curLocalFileName.substring(bs+1);
				bs = curFileName.lastIndexOf(".");
				if (bs>0) curExtension =curFileName.substring(bs+1);
				sName = "Content-Type:";
				sEnd = ";";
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
				curFileName = ""; curFieldValue = ""; 
				curLocalFileName = ""; curExtension = "";
				curName = ""; 
				curMimeType = ""; curContDisp = "";
				isSkipping = true;
			}
		}
	}
