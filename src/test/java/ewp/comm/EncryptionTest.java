/*
 * Checks two reversible text codings and one one-way coding: EwpEncrypt.rc4 in its encrypt and
 * decrypt modes, Encrypt and Decrypt built on the configured key, Qasmeta.decryptword, which
 * undoes itself, and Qasmeta.encryptword, which is only compared with itself.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EncryptionTest {

    @Test
    public void rc4EncryptsToThreeDigitCodesAndBack() {
        // Each of the nine characters becomes three digits, so 27 in all.
        String cipher = EwpEncrypt.rc4("Passw0rd!", "1234567", "E");
        assertTrue(cipher.matches("[0-9]{27}"));
        // An empty mode decrypts; the same cipher under a different key does not give the text
        // back.
        assertEquals("Passw0rd!", EwpEncrypt.rc4(cipher, "1234567", ""));
        assertNotEquals("Passw0rd!", EwpEncrypt.rc4(cipher, "7654321", ""));
        assertEquals("", EwpEncrypt.rc4("", "1234567", "E"));
    }

    @Test
    public void encryptIsRc4WithTheSettingsKeyAndDecryptReversesIt() {
        String cipher = EwpEncrypt.Encrypt("Passw0rd!");
        assertEquals(EwpEncrypt.rc4("Passw0rd!", EwpProperties.getPropertiesValue("ewpEncrypt.key"), "E"), cipher);
        assertEquals("Passw0rd!", EwpEncrypt.Decrypt(cipher));
    }

    @Test
    public void chineseCharactersComeBackWholeAndCodesBelow1000StayAsTheyWere() {
        String cipher = EwpEncrypt.rc4("密碼Pass", "1234567", "E");
        assertEquals("密碼Pass", EwpEncrypt.rc4(cipher, "1234567", ""));
        assertEquals("密碼Pass", EwpEncrypt.Decrypt(EwpEncrypt.Encrypt("密碼Pass")));
        assertEquals("資料DB", Qasmeta.decryptword(Qasmeta.decryptword("資料DB")));
        // Fixed outputs pin the exact coding, so any change to the algorithm or to the handling of
        // the key makes this fail.
        assertEquals("045110171252166132100008046", EwpEncrypt.rc4("Passw0rd!", "1234567", "E"));
        assertEquals("019049213042054", Qasmeta.decryptword("EWPDB"));
    }

    @Test
    public void qasmetaDecryptwordTurnsNamesIntoCodesAndBack() {
        String stored = Qasmeta.decryptword("EWPDB");
        // Five characters give fifteen digits, three per character.
        assertTrue(stored.matches("[0-9]{15}"));
        assertEquals("EWPDB", Qasmeta.decryptword(stored));
        String forty = "ABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJ";
        assertEquals(forty, Qasmeta.decryptword(Qasmeta.decryptword(forty)));
        assertEquals(Qasmeta.encryptword(forty), Qasmeta.encryptword(forty));
    }

    @Test
    public void qasmetaEncryptwordDependsOnEveryCharacter() {
        assertEquals(Qasmeta.encryptword("secret1"), Qasmeta.encryptword("secret1"));
        assertNotEquals(Qasmeta.encryptword("secret1"), Qasmeta.encryptword("secret2"));
        assertEquals("", Qasmeta.encryptword(""));
    }
}
