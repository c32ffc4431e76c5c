/*
 * Gson TypeToken subclass that captures the generic type ArrayList<CountryCodeAndPhoneCode> for
 * deserializing country code lists.
 */
package sheep;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

/**
 * 国家码列表类型
 */
class CountryListTypeToken extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {
    public CountryListTypeToken() {
    }
}
