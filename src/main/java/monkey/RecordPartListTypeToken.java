/*
 * Captures List<RecordPartListItem> as a runtime type for Gson parsing and serialization.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListTypeToken extends TypeToken<List<RecordPartListItem>> {
    public RecordPartListTypeToken() {}
}
