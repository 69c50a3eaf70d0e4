/*
 * Turns text into a string of decimal digit groups and back with an RC4-style stream cipher: a
 * 256-entry table is scrambled by the key, then each message character is XORed with one value
 * drawn from the evolving table. rc4 takes the key and a direction flag from the caller, while
 * Encrypt and Decrypt fetch the key from the "ewpEncrypt.key" property through EwpProperties and
 * fix the direction. Each call builds its own tables, so no state is shared between calls and the
 * same key restarts the same keystream.
 */
package ewp.comm;

public class EwpEncrypt 
{
	/**
	 * Only static methods are offered, so the private constructor keeps the class from being
	 * instantiated.
	 */
	private EwpEncrypt() {}
	
	// ############################## Decrypt+Encrypt(ASCII Code) ##############################################
	// pStrMessage  String to be encrypted or decrypted
	// pStrKey 	String key
	// deoren	empty: decrypt groups of three digits, otherwise: encrypt into groups of three digits
	//		(a code above 999 is written as "+" and five digits, and read back so)
	public static String rc4(String pStrMessage, String pStrKey, String deoren) 
	{
		int lLngIndex;
		int lLngKeyLength;
		int lLngX;
		int lBytY;
		int lBytJump;
		int lBytTemp;
		int lLngT;
		// lBytAsciiAry is the permutation the keystream is drawn from; lBytKeyAry holds the key's
		// character codes repeated to fill the table.
		int lBytAsciiAry[] = new int[256];
		int lBytKeyAry[] = new int[256];
		String rc4 ="";

		// Check that key and message has values
		if (pStrKey.length() == 0 ||pStrMessage.length() == 0)
		{
			// An empty key or message yields an empty string rather than an exception.
			return rc4;
		}

		// Get total length of key
		lLngKeyLength = pStrKey.length();

		// Each slot gets the code of the key character at the same position modulo the key length,
		// so a key "ab" fills the table with 'a', 'b', 'a', 'b' and so on; codes above 255 are
		// kept and only reduced by the modulo 256 on lBytJump.
		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			//###lLngIndex %lLngKeyLength:mod
			int  tempI = lLngIndex % lLngKeyLength;
			//###pStrKey.Mid(lLngIndex %lLngKeyLength,1)
			String  tempS =pStrKey.substring(tempI ,tempI +1);
			//###char(pStrKey.Mid(lLngIndex %lLngKeyLength,1))
			char tempC = tempS.charAt(0);
			//###Asc(pStrKey.Mid(lLngIndex %lLngKeyLength,1))
			lBytKeyAry[lLngIndex] = tempC;
		}

		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			lBytAsciiAry[lLngIndex] = lLngIndex;
		}

		lBytJump = 0;
		// The scramble walks the table once, moving lBytJump by the current entry plus the key
		// code and swapping the two slots, so the resulting permutation depends only on the key.
		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			lBytJump = (lBytJump + lBytAsciiAry[lLngIndex] + lBytKeyAry[lLngIndex]) % 256;

			lBytTemp = lBytAsciiAry[lLngIndex];
			lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
			lBytAsciiAry[lBytJump] = lBytTemp;
		}

		lLngIndex = 0;
		lBytJump = 0;
		lLngX = 0;

		// One keystream value is drawn per message character; lLngX moves one character when
		// encrypting and one whole digit group when decrypting, so both directions draw the same
		// sequence of values for the same key.
		while (lLngX < pStrMessage.length())
		{
			lLngIndex = (lLngIndex + 1) % 256;

			lBytJump = (lBytJump + lBytAsciiAry[lLngIndex]) % 256;

			// The sum is taken before the swap, which gives the same value as after it, because
			// the swap only exchanges the two entries being added.
			lLngT = (lBytAsciiAry[lLngIndex] + lBytAsciiAry[lBytJump]) % 256;
			lBytTemp = lBytAsciiAry[lLngIndex];
			lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
			lBytAsciiAry[lBytJump] = lBytTemp;

			lBytY = lBytAsciiAry[lLngT];
			if(deoren.equals("")){
				int  tempW = pStrMessage.charAt(lLngX) == '+' ? 6 : 3;
				// Integer.valueOf accepts the leading '+', so "+01234" reads as 1234; a group cut
				// short by the end of the string throws StringIndexOutOfBoundsException and
				// non-digit text throws NumberFormatException.
				String  tempS = pStrMessage.substring(lLngX ,lLngX+tempW);
				int  tempI = Integer.valueOf(tempS);
				int  tempI2 = tempI ^ lBytY;
				lLngX = lLngX + tempW;
				// XOR with the same keystream value restores the original character code.
				char tempC = (char)tempI2;
				rc4 = rc4 + tempC;
			}
			else {
				char tempC1 = pStrMessage.substring(lLngX,lLngX+1).charAt(0);

				//##Asc(pStrMessage.Mid(lLngX,1)) xor key byte
				int tempI = tempC1 ^ lBytY;
				//##String.valueOf() --- CStr(), padded to three digits ("+" and five above 999)
				String tempS = "000" + tempI;
				// Prepending "000" and keeping the last digits pads the code: 65 becomes "00065"
				// then "065", while 1234 becomes "0001234" then "+01234"; five digits suffice
				// because a char XORed with a value below 256 stays below 65536.
				tempS = (tempI < 1000 ? tempS.substring(tempS.length()-3) : "+" + tempS.substring(tempS.length()-5));
				rc4 = rc4  + tempS;
				lLngX = lLngX + 1;
			}
		}
		return rc4;

	}

	// ############################## Encryption ##########################################################################
	public static String Encrypt(String pStrMessage) 
	{
		int lLngIndex;
		int lLngKeyLength;
		int lLngX;
		int lBytY;
		int lBytJump;
		int lBytTemp;
		int lLngT;
		int lBytAsciiAry[] = new int[256];
		int lBytKeyAry[] = new int[256];
		// Encrypt and Decrypt read the same property, so text encrypted here reads back through
		// Decrypt only while that property keeps its value; the "E" flag below fixes this method
		// to the encrypting branch.
		String pStrKey = EwpProperties.getPropertiesValue("ewpEncrypt.key");
		String deoren="E";
		String rc4 ="";

		// Check that key and message has values
		if (pStrKey.length() == 0 ||pStrMessage.length() == 0)
		{
			return rc4;
		}

		// Get total length of key
		lLngKeyLength = pStrKey.length();

		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			//###lLngIndex %lLngKeyLength:mod
			int  tempI = lLngIndex % lLngKeyLength;
			//###pStrKey.Mid(lLngIndex %lLngKeyLength,1)
			String  tempS =pStrKey.substring(tempI ,tempI +1);
			//###char(pStrKey.Mid(lLngIndex %lLngKeyLength,1))
			char tempC = tempS.charAt(0);
			//###Asc(pStrKey.Mid(lLngIndex %lLngKeyLength,1))
			lBytKeyAry[lLngIndex] = tempC;
		}

		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			lBytAsciiAry[lLngIndex] = lLngIndex;
		}

		lBytJump = 0;
		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			lBytJump = (lBytJump + lBytAsciiAry[lLngIndex] + lBytKeyAry[lLngIndex]) % 256;

			lBytTemp = lBytAsciiAry[lLngIndex];
			lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
			lBytAsciiAry[lBytJump] = lBytTemp;
		}

		lLngIndex = 0;
		lBytJump = 0;
		lLngX = 0;

		while (lLngX < pStrMessage.length())
		{
			lLngIndex = (lLngIndex + 1) % 256;

			lBytJump = (lBytJump + lBytAsciiAry[lLngIndex]) % 256;

			lLngT = (lBytAsciiAry[lLngIndex] + lBytAsciiAry[lBytJump]) % 256;
			lBytTemp = lBytAsciiAry[lLngIndex];
			lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
			lBytAsciiAry[lBytJump] = lBytTemp;

			lBytY = lBytAsciiAry[lLngT];
			if(deoren.equals("")){
				String  tempS = pStrMessage.substring(lLngX ,lLngX+3);
				int  tempI = Integer.valueOf(tempS);
				int  tempI2 = tempI ^ lBytY;
				lLngX = lLngX + 3;
				char tempC = (char)tempI2;
				rc4 = rc4 + tempC;
			}
			else {
				char tempC1 = pStrMessage.substring(lLngX,lLngX+1).charAt(0);

				//##Asc(pStrMessage.Mid(lLngX,1)) xor key byte
				int tempI = tempC1 ^ lBytY;
				//##String.valueOf() --- CStr(), padded to three digits ("+" and five above 999)
				String tempS = "000" + tempI;
				tempS = (tempI < 1000 ? tempS.substring(tempS.length()-3) : "+" + tempS.substring(tempS.length()-5));
				rc4 = rc4  + tempS;
				lLngX = lLngX + 1;
			}
		}
		return rc4;

	
	}
	
	// ############################## Decryption ########################################################################
	public static String Decrypt(String pStrMessage) 
	{
		int lLngIndex;
		int lLngKeyLength;
		int lLngX;
		int lBytY;
		int lBytJump;
		int lBytTemp;
		int lLngT;
		int lBytAsciiAry[] = new int[256];
		int lBytKeyAry[] = new int[256];
		// The empty flag set below selects the digit-group reading branch of the loop.
		String pStrKey = EwpProperties.getPropertiesValue("ewpEncrypt.key");
		String deoren ="";
		String rc4 = "";

		// Check that key and message has values
		if (pStrKey.length() == 0 ||pStrMessage.length() == 0)
		{
			return rc4;
		}

		// Get total length of key
		lLngKeyLength = pStrKey.length();

		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			//###lLngIndex %lLngKeyLength:mod
			int  tempI = lLngIndex % lLngKeyLength;
			//###pStrKey.Mid(lLngIndex %lLngKeyLength,1)
			String  tempS =pStrKey.substring(tempI ,tempI +1);
			//###char(pStrKey.Mid(lLngIndex %lLngKeyLength,1))
			char tempC = tempS.charAt(0);
			//###Asc(pStrKey.Mid(lLngIndex %lLngKeyLength,1))
			lBytKeyAry[lLngIndex] = tempC;
		}

		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			lBytAsciiAry[lLngIndex] = lLngIndex;
		}

		lBytJump = 0;
		for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
		{
			lBytJump = (lBytJump + lBytAsciiAry[lLngIndex] + lBytKeyAry[lLngIndex]) % 256;

			lBytTemp = lBytAsciiAry[lLngIndex];
			lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
			lBytAsciiAry[lBytJump] = lBytTemp;
		}

		lLngIndex = 0;
		lBytJump = 0;
		lLngX = 0;

		while (lLngX < pStrMessage.length())
		{
			lLngIndex = (lLngIndex + 1) % 256;

			lBytJump = (lBytJump + lBytAsciiAry[lLngIndex]) % 256;

			lLngT = (lBytAsciiAry[lLngIndex] + lBytAsciiAry[lBytJump]) % 256;
			lBytTemp = lBytAsciiAry[lLngIndex];
			lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
			lBytAsciiAry[lBytJump] = lBytTemp;

			lBytY = lBytAsciiAry[lLngT];
			if(deoren.equals("")){
				// Groups are consumed in order from the start, so the input must be a whole
				// Encrypt result; dropping or reordering a group puts every later value onto the
				// wrong keystream byte.
				int  tempW = pStrMessage.charAt(lLngX) == '+' ? 6 : 3;
				String  tempS = pStrMessage.substring(lLngX ,lLngX+tempW);
				int  tempI = Integer.valueOf(tempS);
				int  tempI2 = tempI ^ lBytY;
				lLngX = lLngX + tempW;
				char tempC = (char)tempI2;
				rc4 = rc4 + tempC;
			}
			else {
				char tempC1 = pStrMessage.substring(lLngX,lLngX+1).charAt(0);

				//##Asc(pStrMessage.Mid(lLngX,1)) xor key byte
				int tempI = tempC1 ^ lBytY;
				//##String.valueOf() --- CStr()
				String tempS = tempI+"";
				tempS = (tempS.substring(tempS.length()-3));
				rc4 = rc4  + tempS;
				lLngX = lLngX + 1;
			}
		}
		return rc4;

	}
	
	
	

	
}
