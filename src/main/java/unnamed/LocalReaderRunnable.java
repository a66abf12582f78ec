/*
 * Packs many small LocalReader UI actions into one Runnable, chosen by an action number, so they
 * can be posted or handed over as callbacks. Most cases hide or show a single view. Case 9
 * refreshes the page and drops the search state, and case 10 shows the inactivity dialog with a
 * countdown. Case 11 and every number without its own case close the reader.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import id.kubuku.kbk2935086.main.LocalReader;

public final class LocalReaderRunnable implements Runnable {
    public final int action;
    public final LocalReader reader;
    public LocalReaderRunnable(LocalReader reader, int action) {
        this.action = action;
        this.reader = reader;
    }

    @Override
    public final void run() {
        int action = this.action;
        LocalReader localReader = this.reader;
        switch(action){
            case 0:
                localReader.contentLoading.setVisibility(View.GONE);
                break;
            case 1:
                localReader.prevButton.setVisibility(View.GONE);
                break;
            case 2:
                localReader.pageCounter.setVisibility(View.GONE);
                break;
            case 3:
                localReader.prevButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                localReader.pageIndicator.setVisibility(View.GONE);
                break;
            case 5:
                localReader.headerText.setVisibility(View.GONE);
                break;
            case 6:
                localReader.headerPolygon.setVisibility(View.GONE);
                break;
            case 7:
                localReader.footerText.setVisibility(View.GONE);
                break;
            case 8:
                localReader.footerPolygon.setVisibility(View.GONE);
                break;
            case 9:
                // Refreshes while keeping the zoom, then resets the search fields to null and -1.
                localReader.readerView.refreshKeepZoom();
                localReader.searchResult = null;
                localReader.searchPage = -1;
                break;
            case 10:
                // Skips the dialog entirely while the activity is finishing or destroyed.
                if(localReader.isFinishing() || localReader.isDestroyed()) {} else {
                    // TAMPILKAN KOTAK DIALOG INACTIVITY
                    Log.d("LocalReader", "Showing inactivity dialog");
                    // The dialog gets action 9 as its callback. The countdown gets action 12,
                    // which has no case, falls to the default branch and exits the reader when
                    // time runs out.
                    InactivityDialog dialogBuilder = new InactivityDialog(localReader.context, new LocalReaderRunnable(localReader, 9));
                    localReader.inactivityDialog = dialogBuilder.create();
                    localReader.inactivityDialog.show();
                    long timeout = localReader.inactivityTimeout;
                    LocalReaderRunnable onTimeout = new LocalReaderRunnable(localReader, 12);
                    // hitung mundur sampai pembaca ditutup otomatis
                    CountDownTimer countdown = dialogBuilder.countdown;
                    // Cancels any earlier countdown on the builder before starting a new one that
                    // ticks every 1000 ms for inactivityTimeout ms.
                    if (countdown != null) {
                        countdown.cancel();
                    }
                    dialogBuilder.countdown = new InactivityCountdown(dialogBuilder, timeout, 1000L, onTimeout).start();
                }
                break;
            case 11:
            default:
                // The dialog is dismissed first so it is not left showing when exitReader closes
                // the reader.
                if(localReader.inactivityDialog!=null && localReader.inactivityDialog.isShowing()){
                    localReader.inactivityDialog.dismiss();
                }

                localReader.exitReader();
                break;
        }
    }
}
