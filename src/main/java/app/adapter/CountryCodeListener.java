/*
 * Receives the country entry the user picked.
 */
package app.adapter;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

public interface CountryCodeListener {
    void onCountrySelected(CountryCodeAndPhoneCode item);
}
