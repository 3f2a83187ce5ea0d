// Stands in for libphonenumber's PhoneNumberUtil (getNumberType gives the type's ordinal + 1, so 2 = MOBILE); hands on to libphonenumber.
package phonenumbers;

import androidx.emoji2.text.MetadataSource;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Map;
import java.util.logging.Logger;

public final class PhoneNumberParser {
    public static final Logger logger = Logger.getLogger(PhoneNumberUtil.class.getName());
    public static PhoneNumberParser instance;

    public final PhoneNumberUtil util;

    public PhoneNumberParser(MetadataSource source, Map regionMap) {
        this.util = PhoneNumberUtil.createInstance(source.loader);
    }

    public Phonenumber.PhoneNumber parse(String number, String defaultRegion) throws NumberParseException {
        return util.parse(number, defaultRegion);
    }

    public int getNumberType(Phonenumber.PhoneNumber number) {
        return util.getNumberType(number).ordinal() + 1;
    }
}
