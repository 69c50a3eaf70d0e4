/*
 * Transforms strings with a key-driven permutation held in two 256-entry int tables. Both methods
 * build these tables the same way from the fixed key "mykey". encryptword turns each character
 * into a decimal number and appends it to the result. decryptword works in one of two directions,
 * chosen by the first character of its input: it turns digit codes back into characters, or it
 * turns characters into fixed-width codes. Empty input returns an empty string.
 */
package ewp.comm;

public class Qasmeta
{

  /**
   * encryptword
   *
   * @param pStrMessage String
   * @return String
   */
  static String encryptword(String pStrMessage)
  {

    int[] lBytAsciiAry = new int[256];
    int[] lBytKeyAry = new int[256];
    String encryptword = "";
    String pStrKey = "mykey";
    if (pStrMessage.length() == 0)
      return encryptword;
    int lLngKeyLength = pStrKey.length();
    int lLngMessLength = pStrMessage.length();
    int lLngIndex;
    // The key table repeats the key cyclically; for example, index 7 takes the character at key
    // position 7 % 5 = 2.
    for (lLngIndex = 0; lLngIndex < 255; lLngIndex++) {
      int tempI = lLngIndex % lLngKeyLength;
      char tempC = pStrKey.substring(tempI, tempI + 1).charAt(0);
      lBytKeyAry[lLngIndex] = tempC;
    }

    for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
    {
      lBytAsciiAry[lLngIndex] = lLngIndex;
    }

    int lBytJump = 0;
    // Shuffles the identity table by swapping each entry with a position taken from a running sum
    // of table and key values, mod 256.
    for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
    {
      lBytJump = (lBytJump + lBytAsciiAry[lLngIndex] + lBytKeyAry[lLngIndex]) % 256;
      int lBytTemp = lBytAsciiAry[lLngIndex];
      lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
      lBytAsciiAry[lBytJump] = lBytTemp;
    }

    lLngIndex = 0;
    lBytJump = 0;
    // For each character, the loop advances two indices and swaps their entries. It then takes the
    // entry at the sum of their values as the byte that is XORed into the character.
    for (int lLngX = 0; lLngX < pStrMessage.length(); lLngX++) {
      lLngIndex = (lLngIndex + 1) % 256;
      lBytJump = (lBytJump + lBytAsciiAry[lLngIndex]) % 256;
      int lLngT = (lBytAsciiAry[lLngIndex] + lBytAsciiAry[lBytJump]) % 256;
      int lBytTemp = lBytAsciiAry[lLngIndex];
      lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
      lBytAsciiAry[lBytJump] = lBytTemp;
      int lBytY = lBytAsciiAry[lLngT];
      char tempC = pStrMessage.substring(lLngX, lLngX + 1).charAt(0);
      // Codes are appended with no padding or separator, so their width varies. For example, an
      // XOR result of 72 in a 4-character message appends "76".
      int tempI = (tempC ^ lBytY) + lLngMessLength;
      encryptword += tempI;
    }


    return encryptword;
  } //encryptword


  static String decryptword(
    String pStrMessage)
  {

    int[] lBytAsciiAry = new int[256];
    int[] lBytKeyAry = new int[256];
    String decryptword = "";
    String pStrKey = "mykey";
    if (pStrMessage.length() == 0)
      return decryptword;
    int lLngKeyLength = pStrKey.length();
    int lLngIndex;
    for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
    {
      int tempI = lLngIndex % lLngKeyLength;
      char tempC = pStrKey.substring(tempI, tempI + 1).charAt(0);
      lBytKeyAry[lLngIndex] = tempC;
    }

    for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
    {
      lBytAsciiAry[lLngIndex] = lLngIndex;
    }

    int lBytJump = 0;
    for (lLngIndex = 0; lLngIndex < 255; lLngIndex++)
    {
      lBytJump = (lBytJump + lBytAsciiAry[lLngIndex] + lBytKeyAry[lLngIndex]) % 256;
      int lBytTemp = lBytAsciiAry[lLngIndex];
      lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
      lBytAsciiAry[lBytJump] = lBytTemp;
    }

    lLngIndex = 0;
    lBytJump = 0;
    int lLngX = 0;
    while (lLngX < pStrMessage.length())
    {
      lLngIndex = (lLngIndex + 1) % 256;
      lBytJump = (lBytJump + lBytAsciiAry[lLngIndex]) % 256;
      int lLngT = (lBytAsciiAry[lLngIndex] + lBytAsciiAry[lBytJump]) % 256;
      int lBytTemp = lBytAsciiAry[lLngIndex];
      lBytAsciiAry[lLngIndex] = lBytAsciiAry[lBytJump];
      lBytAsciiAry[lBytJump] = lBytTemp;
      int lBytY = lBytAsciiAry[lLngT];
      // The first character decides the mode: below 'A' the message is read as three-digit codes
      // ("+" and five digits for a code above 999), else each character is written so
      int tempI = pStrMessage.substring(0, 1).charAt(0);
      // For example, "065" is read as 65 and moves the position 3 ahead, and "+01234" is read as
      // 1234 and moves it 6 ahead. The permutation advances once per code either way.
      if (tempI < 65) {
        int tempW = pStrMessage.charAt(lLngX) == '+' ? 6 : 3;
        String tempS = pStrMessage.substring(lLngX, lLngX + tempW);
        tempI = Integer.valueOf(tempS).intValue();
        lLngX += tempW;
        char tempC = (char)(tempI ^ lBytY);

        decryptword += tempC;
      }else {

        char tempC = pStrMessage.substring(lLngX, lLngX + 1).charAt(0);

        tempI = tempC ^ lBytY;
        String tempS = "000" + tempI;
        // Pads the value to three digits, or to "+" and five digits. For example, 5 gives "0005"
        // and then "005", and 1234 gives "0001234" and then "+01234".
        tempS = tempI < 1000 ? tempS.substring(tempS.length() - 3) : "+" + tempS.substring(tempS.length() - 5);

        decryptword += tempS;

        lLngX++;
      }
    }

    return decryptword;
  } //decryptword


}
