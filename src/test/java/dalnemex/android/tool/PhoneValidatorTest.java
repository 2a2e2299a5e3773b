/*
 * Plain JUnit checks of PhoneValidator, run without Robolectric. phoneNumbers covers cell numbers,
 * fixed numbers and either kind, and accountsAndPasswords covers the account, password and
 * contact-name rules, each through accepted and rejected examples.
 */
package dalnemex.android.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * What sign-in, registration, the appeal form and the phone-book import accept.
 */
public class PhoneValidatorTest {

    @Test
    public void phoneNumbers() {
        assertTrue(PhoneValidator.isCellphone("13812345678"));
        // A second digit of 2 fails where 3 passes, and so do ten digits or a +86 prefix.
        assertFalse(PhoneValidator.isCellphone("12812345678"));
        assertFalse(PhoneValidator.isCellphone("1381234567"));
        assertFalse(PhoneValidator.isCellphone("+8613812345678"));
        assertTrue(PhoneValidator.isFixedPhone("010-12345678"));
        // Fixed numbers pass with or without the dash after the area code, but a bare eight-digit
        // number fails.
        assertTrue(PhoneValidator.isFixedPhone("07551234567"));
        assertFalse(PhoneValidator.isFixedPhone("12345678"));
        assertTrue(PhoneValidator.isPhoneNumber("0755-1234567"));
        assertFalse(PhoneValidator.isPhoneNumber(null));
    }

    @Test
    public void accountsAndPasswords() {
        assertTrue(PhoneValidator.isValid("tata2016"));
        assertTrue(PhoneValidator.isValid("13812345678"));
        // Five characters and seventeen characters both fail, and so does a space.
        assertFalse(PhoneValidator.isValid("abc12"));
        assertFalse(PhoneValidator.isValid("abcdefghijklmnopq"));
        assertFalse(PhoneValidator.isValid("tata 2016"));
        assertTrue(PhoneValidator.isValidInput("p@ss-word"));
        assertFalse(PhoneValidator.isValidInput("pass word"));
        // Symbols pass in a password but a space does not, and five characters are too few.
        assertFalse(PhoneValidator.isValidInput("12345"));
        assertTrue(PhoneValidator.isValidContact("王小明"));
        assertFalse(PhoneValidator.isValidContact("   "));
        // Blank names fail, and so does a name of 31 characters.
        assertFalse(PhoneValidator.isValidContact("x".repeat(31)));
    }
}
