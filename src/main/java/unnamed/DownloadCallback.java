/*
 * Receives the result of an OkHttp download for a KBADownloader and reports it through the
 * downloader's static onFailed or onDownloaded hooks.
 */
package unnamed;

import android.util.Log;

import id.kubuku.kbk2935086.utilities.KBADownloader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// CALLBACK DOWNLOAD
public class DownloadCallback implements Callback {
    public final KBADownloader downloader;
    public DownloadCallback(KBADownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        KBADownloader.onFailed(downloader);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Only status 200 counts as success; any other code, other 2xx codes included, closes
            // the response and reports failure.
            if (response.code() != 200) {
                response.close();
                KBADownloader.onFailed(downloader);
            } else {
                // The whole body is read into memory; a null body or an error while reading lands
                // in the catch and is reported as a failure.
                byte[] bytes = response.body().bytes();
                KBADownloader.onDownloaded(downloader, bytes);
            }
        } catch (Exception e) {
            Log.e("[BOOKSHELF]", "ERROR: " + e.getMessage());
            e.printStackTrace();
            KBADownloader.onFailed(downloader);
        }
    }
}
