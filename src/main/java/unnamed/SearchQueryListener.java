/*
 * Adapter from the platform SearchView query listener to SearchViewHelper.QueryListener. Submit
 * and change events forward to onSubmit and onChange, whose return values decide whether the event
 * counts as handled.
 */
package unnamed;

import android.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchViewHelper.QueryListener listener;

    public SearchQueryListener(SearchViewHelper.QueryListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return this.listener.onSubmit(query);
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return this.listener.onChange(newText);
    }
}
