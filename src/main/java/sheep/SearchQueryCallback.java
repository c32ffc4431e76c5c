package sheep;

/**
 * Single-method callback that takes a changed search query string.
 */
public interface SearchQueryCallback {
    void onQueryChanged(String query);
}
