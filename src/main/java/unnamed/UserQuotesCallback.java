/*
 * On a refresh request, resets UserQuotes to page 1 before calling loadQuotes, so loading restarts
 * from the first page.
 */
package unnamed;

import id.kubuku.kbk2935086.main.UserQuotes;

public class UserQuotesCallback implements RefreshListener {
    public final UserQuotes quotes;
    public UserQuotesCallback(UserQuotes quotes) {
        this.quotes = quotes;
    }

    @Override
    public final void refreshQuotes() {
        UserQuotes userQuotes = quotes;
        userQuotes.page = 1;
        userQuotes.loadQuotes();
    }
}
