/*
 * Handles the retry button: hides the screen's error layout, shows its loading view, then reloads
 * home with the same response handler the listener was built with.
 */
package unnamed;

import android.view.View;

import id.kubuku.kbk2935086.main.SubMain;

public class RetryClickListener implements View.OnClickListener {
    public final SubMainResponseHandler handler;

    public RetryClickListener(SubMainResponseHandler handler) {
        this.handler = handler;
    }

    @Override public void onClick(View v) {
        SubMain subMain = handler.screen;
        subMain.errorLayout.setVisibility(View.GONE);
        subMain.loadingView.setVisibility(View.VISIBLE);
        subMain.loadHome(handler);
    }
}
