package pcs.upweb;

/**
*
*  class mrField - class that provides an interface for 
*			   	   field names and their content in multi type forms
*/

class MultiPartRequest$mrField {
	public String Name;
	public String sValue;
	public int iValue;
	public double dValue;
	public boolean bValue;
	public String Type;
	private final MultiPartRequest owner;
	
	protected  byte [] getHeader(byte [] dataBuf)
		{
				int i=0;
				byte[] eofx = new byte [] { 13, 10, 13, 10 };
				i = owner.indexOf(dataBuf,eofx,0);
				if (i<=0) return null;
				byte[] obuf = new byte[i];
				System.arraycopy(dataBuf ,0,obuf,0,obuf.length);
				String scurHeader = new String(obuf);
				return obuf;
		}
		
	   private byte[] getFieldName(byte [] header) {
			String sName = "name=\"";
			int i = 0;
			i = owner.indexOf(header, sName.getBytes(), 0);
			if (i<0) return null;
			// the last byte of the header is the closing quote
			byte[] oBuf = new byte[header.length - i - 1 - sName.length()];
			System.arraycopy(header, i + sName.length(), oBuf, 0, header.length - i - 1 - sName.length());
			String scurHeader = new String(oBuf);
			return oBuf;
		}		
	
		public MultiPartRequest$mrField(MultiPartRequest owner, byte[] dataBuf) {		
		this.owner = owner;
byte[]  bmask   = new byte[] {13,10,13,10};
		byte[] header = getHeader(dataBuf);
        Name = new String(getFieldName(header));
        int i = owner.indexOf(dataBuf,bmask,0);
        byte[] oBuf = new byte[dataBuf.length-i-bmask.length];
        System.arraycopy(dataBuf,i+2,oBuf,0,oBuf.length);
        sValue = new String(oBuf);
		}
		
		public MultiPartRequest$mrField(MultiPartRequest owner, byte []header, byte [] dataBuf)
		{	
		this.owner = owner;
	    Name = new String(getFieldName(header));
        byte[] oBuf = new byte[dataBuf.length];
		System.arraycopy(dataBuf,0,oBuf,0,oBuf.length);
		try {
        	sValue = new String(oBuf,owner.Encoding);
		} catch (Exception e) { sValue = new String(oBuf); }
		}
}
