package com.zalrora.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Locale;

public class CountryTest {

    /** The phone screen's nation code: by locale, by name (the fallback) and by a typed dial code. */
    @Test
    public void countriesGiveTheirDialCodes() {
        assertEquals("+44", Country.getCountryByLocale(Locale.UK).getDialCode());
        assertEquals("+1", Country.getCountryByName("United States").getDialCode());
        assertEquals("+33", Country.getCountryByDialCode("+33").getDialCode());
        assertNull(Country.getCountryByLocale(Locale.ENGLISH));
        assertNull(Country.getCountryByDialCode("+999"));
    }
}
