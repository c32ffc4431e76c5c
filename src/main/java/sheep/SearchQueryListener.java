/*
 * Connects a SearchView to CountryCodeDialogFragment filtering. Submitting filters by the query.
 * Clearing the text resets the filter by passing an empty string, while typing non-empty text
 * without submitting filters nothing and returns false, leaving the SearchView's default handling
 * in place.
 */
package sheep;

import androidx.appcompat.widget.SearchView;

import lion.StringUtils;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final CountryCodeDialogFragment target;

    public SearchQueryListener(CountryCodeDialogFragment target) {
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        target.filterCountries(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (StringUtils.isNullOrEmpty(query)) {
            target.filterCountries("");
            return true;
        }
        return false;
    }
}
