/*
 * Gson type token keeping the element type of a List<SimulInterpListItem> for serialization.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

class SimulInterpListTokenB extends TypeToken<List<SimulInterpListItem>> {
    public SimulInterpListTokenB() {}
}
