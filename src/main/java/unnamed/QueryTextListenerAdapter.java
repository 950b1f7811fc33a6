/*
 * Adapts a query text listener to Validator: matchesRule forwards to onQueryTextSubmit and
 * matchesPattern to onQueryTextChange, returning the listener's result unchanged.
 */
package unnamed;

import android.support.v4.widget.SearchViewCompat;

public final class QueryTextListenerAdapter implements Validator {
    /**
     * Receives every Validator call, and its boolean answers are returned as they are.
     */
    final SearchViewCompat.OnQueryTextListenerCompat queryListener;
    final SearchViewCompat.a adapter;

    public QueryTextListenerAdapter(SearchViewCompat.a adapter, SearchViewCompat.OnQueryTextListenerCompat queryListener){
            this.adapter = adapter;
            this.queryListener = queryListener;
        }

        @Override
        public boolean matchesRule(String query) {
            return queryListener.onQueryTextSubmit(query);
        }

        @Override
        public boolean matchesPattern(String newText) {
            return queryListener.onQueryTextChange(newText);
        }
    }
