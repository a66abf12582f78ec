/*
 * Lets a swipe-to-refresh pull run refreshQuotes through the default onRefresh.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void refreshQuotes();

    @Override default void onRefresh() {
        refreshQuotes();
    }
}
