/*
 * Gives Gson the full List<SimulInterpListItem> type so parsed elements keep their class.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

class SimulInterpListTypeToken extends TypeToken<List<SimulInterpListItem>> {
    public SimulInterpListTypeToken() {}
}
