package pcs.upweb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Holds one file either in memory (body set, isSaved false) or on disk (Path plus Name, isSaved
 * true); getBody, getInputStream and Delete pick their source by isSaved.
 */
class mFile {
    boolean   isSaved, isSkipped, isEmpty;
    String    Name, Path, Ext, ContDisp, MimeType;
    int       Length;
    byte[]    body;

    /**
     * Describes a file already on disk: body stays null and Len is stored as given, so reads go to
     * Path + Name.
     */
    public mFile( String Name, String Path, int Len ) {
	this.Name=Name;
	this.Path=Path;
	this.Length=Len;
	isSaved=true;
	isSkipped=false;
	isEmpty=false;
    }

    /**
     * A zero-length array sets isEmpty; a null body throws NullPointerException at body.length.
     */
    public mFile( String Name, byte[] body ) {
	this.Name=Name;
	this.body=body;
	this.isEmpty=false;
	this.isSkipped=false;
	this.Length=body.length;

	if ( body.length ==0 ) {
	    this.isEmpty=true;
	}

	isSaved=false;
    }

    public boolean Save( String Path ) {
	FileOutputStream  fo = null;
	try {
	    System.out.println("saving");
	    // Path and Name are joined by plain concatenation, so Path must end with a separator, e.g.
	    // "/tmp/" + "a.txt".
	    fo=new FileOutputStream(Path + Name);
	    fo.write(body,0,body.length);
	    fo.close();
	} catch(Exception e) {
	    try { if (fo != null) fo.close(); } catch(Exception e2) { }
	    // On failure isSaved and Path keep their old values.
	    return(false);
	}
	isSaved=true;
	this.Path=Path;
	return(true);
    }

    /**	
     *	saves the file under a new filename
     */
    public boolean saveAs( String directory, String filename ) {
	FileOutputStream  fo = null;
	try {
	    // Also replaces Name, so later reads and Delete use directory + filename.
	    fo=new FileOutputStream(directory + filename);
	    fo.write(body,0,body.length);
	    fo.close();
	} catch(Exception e) {
	    try { if (fo != null) fo.close(); } catch(Exception e2) { }
	    return(false);
	}
	isSaved=true;
	this.Path=directory;
	this.Name=filename;
	return(true);
    }

    public boolean copyTo(String Path) {
	return(false);
    }

    public boolean moveTo(String Path) {
	return(false);
    }

    public byte[] getBody() {
	// A saved file is reread from disk on each call in 1000-byte chunks until read returns -1; any
	// I/O error yields null.
	if (isSaved) {
	    FileInputStream  fi = null;
	    ByteArrayOutputStream bos;
	    try {
		fi = new  FileInputStream ( this.Path + this.Name );
		bos=new ByteArrayOutputStream();
		byte[] bodypart = new byte[1000];

		int len = 0;
		len = fi.read(bodypart);

		while (len >=0) {
		    bos.write(bodypart,0,len);
		    len = fi.read(bodypart);
		}

		fi.close();
		fi = null;
		return( bos.toByteArray() );

	    } catch ( Exception e) {
		try { if (fi != null) fi.close(); } catch(Exception e2) { }
		return( null );
	    }
	} else {
	    // Returns the held array itself, not a copy.
	    return(body);
	}
    }

    /**
     * The caller must close the returned stream; null means the file could not be opened or no
     * body is held.
     */
    public InputStream getInputStream() {
	if (isSaved) {
	    FileInputStream fi = null;
	    try {
		fi = new FileInputStream(this.Path + this.Name);
		return(fi);
	    } catch(Exception e) {
		return(null);
	    }
	} else if (body != null) {
	    ByteArrayInputStream ba = null;
	    try {
		ba = new ByteArrayInputStream(body);
		return(ba);
	    } catch(Exception e) {
		return(null);
	    }
	} else {
	    return(null);
	}
    }

    public boolean Delete() {
	if (!isSaved) {
	    body = null;
	    return(true);
	}
	try {
	    // File(Path, Name) inserts a separator itself; isSaved stays true even after deletion.
	    File f = new File(Path,Name);
	    if (!f.delete()) return(false);
	    return(true);
	} catch(Exception e) {
	    return(false);
	}
    }
}
