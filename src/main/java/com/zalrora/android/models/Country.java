package com.zalrora.android.models;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * A country for the phone number screens: its ISO code, dial code ("+44") and flag
 * image. Countries and dial codes come from the JDK's ISO list and libphonenumber's metadata. The
 * flag is the drawable named flag_ and the lower-case ISO code, or 0 when the app has none.
 */
public class Country {
    private final String code;
    private final String dialCode;

    private Country(String code) {
        this.code = code;
        this.dialCode = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
    }

    /**
     * Null for an ISO code that has no dial code, or none at all.
     */
    private static Country of(String code) {
        if (code == null || PhoneNumberUtil.getInstance().getCountryCodeForRegion(code.toUpperCase(Locale.US)) == 0)
            return null;
        return new Country(code.toUpperCase(Locale.US));
    }

    public static Country getCountryByLocale(Locale locale) {
        return of(locale.getCountry());
    }

    /**
     * Matches the English name, ignoring case: "United States" gives US.
     */
    public static Country getCountryByName(String name) {
        for (String code : Locale.getISOCountries()) {
            if (new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name))
                return of(code);
        }
        return null;
    }

    /**
     * A code shared by several countries gives the main one: "+1" the United States, "+44" the
     * United Kingdom. Null when no country has it.
     */
    public static Country getCountryByDialCode(String dialCode) {
        try {
            return of(PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(dialCode.replace("+", ""))));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        try {
            return Class.forName("com.zalrora.android.R$drawable").getField("flag_" + code.toLowerCase(Locale.US)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
