package dalnemex.android.tool;

import java.util.regex.Pattern;

/**
 * Checks of what users type as phone numbers, accounts, TaTa numbers and passwords.
 */
public final class PhoneValidator {

    /** Mainland mobile: 11 digits, "1" then 3-9. */
    private static final Pattern CELLPHONE = Pattern.compile("1[3-9]\\d{9}");
    /** Landline: area code 0xx or 0xxx, optional "-", then 7 or 8 digits. */
    private static final Pattern FIXED_PHONE = Pattern.compile("0\\d{2,3}-?\\d{7,8}");
    /** Account names, TaTa numbers and the numbers read from the phone book: 6-16 letters or digits. */
    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9]{6,16}");
    /** Passwords and accounts at sign-in: 6-16 visible characters. */
    private static final Pattern INPUT = Pattern.compile("\\S{6,16}");
    private static final int MAX_CONTACT_LENGTH = 30;

    private PhoneValidator() {
    }

    public static boolean isCellphone(String text) {
        return text != null && CELLPHONE.matcher(text).matches();
    }

    public static boolean isFixedPhone(String text) {
        return text != null && FIXED_PHONE.matcher(text).matches();
    }

    /** A mobile or a landline number. */
    public static boolean isPhoneNumber(String text) {
        return isCellphone(text) || isFixedPhone(text);
    }

    public static boolean isValid(String text) {
        return text != null && VALID.matcher(text).matches();
    }

    public static boolean isValidInput(String text) {
        return text != null && INPUT.matcher(text).matches();
    }

    /** A contact name: not blank and at most 30 characters. */
    public static boolean isValidContact(String text) {
        return text != null && text.trim().length() > 0 && text.length() <= MAX_CONTACT_LENGTH;
    }
}
