/*
 * A Gson type token that keeps the List<SecretKeyData.SecretKeyItem> element type for
 * deserialising JSON.
 */
package rabbit;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.response.SecretKeyData;

import java.util.List;

class SecretKeyItemListToken extends TypeToken<List<SecretKeyData.SecretKeyItem>> {
    public SecretKeyItemListToken() {}
}
