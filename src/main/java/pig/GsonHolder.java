package pig;

import com.google.gson.Gson;

/**
 * One Gson shared by the module.
 */
public abstract class GsonHolder {

    public static final Gson gson = new Gson();
}
