/*
 * Checks that the portal URLs are built from the settings and pins down the behaviour of the
 * quoting and encoding helpers.
 */
package ewp.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** J16: settings, the portal URLs built from them, and the string helpers. */
public class SettingsTest {

    @Test
    public void portalUrlsComeFromTheSettings() {
        // The main page is EWPBaseUrl followed by EWPUri, and the logout URL adds
        // "?rectype=Clear"; an unknown key yields null.
        String main = EwpProperties.getPropertiesValue("EWPBaseUrl") + EwpProperties.getPropertiesValue("EWPUri");
        assertEquals("http://localhost:8080/ewp/index.jsp", main);
        assertEquals(main, EwpConstant.EWP_MAINPAGE);
        assertEquals(main + "?rectype=Clear", EwpConstant.EWP_LOGOUT_URL);
        assertNull(EwpProperties.getPropertiesValue("no.such.key"));
    }

    @Test
    public void wrapStrDoublesTheQuoteAndConvertEncodingKeepsTheText() throws Exception {
        // Each occurrence of the quote character is doubled, an empty string stays empty, and
        // surrounding spaces are trimmed first.
        assertEquals("O''Neil''s", Utilities.wrapStr("O'Neil's", '\''));
        assertEquals("", Utilities.wrapStr("", '\''));
        assertEquals("O''Neil", Utilities.wrapStr(" O'Neil ", '\''));
        assertEquals("香港分行", Utilities.convertEncoding(true, "香港分行", EwpConstant.STRING_ENCODING));
        // With the flag false, even an unknown charset name leaves the text unchanged.
        assertEquals("abc", Utilities.convertEncoding(false, "abc", "no-such-charset"));
    }
}
