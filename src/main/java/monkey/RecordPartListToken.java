/*
 * Gson type token keeping the element type of a List<RecordPartListItem> for serialization.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListToken extends TypeToken<List<RecordPartListItem>> {
    public RecordPartListToken() {}
}
