package app.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone number checks on libphonenumber.
 */
public final class PhoneUtil {

    private PhoneUtil() {
    }

    /**
     * Whether the number (with or without its "+<code>" prefix) is a valid number of the country
     * with that dial code.
     */
    public static boolean isValidPhoneNumber(String number, String countryCode) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            String region = util.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            return parsed.getCountryCode() == Integer.parseInt(countryCode) && util.isValidNumber(parsed);
        } catch (NumberParseException | NumberFormatException e) {
            return false;
        }
    }
}
