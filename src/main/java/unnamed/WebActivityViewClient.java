package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import id.kubuku.kbk2935086.main.LocalReader;
import id.kubuku.kbk2935086.main.SectionDetail;
import id.kubuku.kbk2935086.main.WebActivity;

public class WebActivityViewClient extends WebViewClient {
    public final WebActivity activity;
    public WebActivityViewClient(WebActivity w) {
        activity = w;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        Log.d("[BOOKSHELF]", "shouldOverrideUrlLoading: " + uri.toString());

        // Cek jika host URL adalah read
        if ("read".equals(uri.getHost())) {
            try {
                String id;
                id = uri.getLastPathSegment();
                Log.d("[BOOKSHELF]", "Intercept /read/ ID: " + id);

                return true;
            } catch (Exception e) {
                Log.e("[BOOKSHELF]", "Gagal intercept /read URL: " + e.getMessage());
            }
        }

        // Missing query values come through as null and are passed on as they are; the load is
        // stopped and this activity finished, so going back skips it.
        if ("section_detail".equals(uri.getHost())) {
            String id;
            id = uri.getQueryParameter("id_section");

            String title;
            title = uri.getQueryParameter("title");

            Intent detailSectionIntent = new Intent(activity.context, SectionDetail.class);
            detailSectionIntent.putExtra("id", id);
            detailSectionIntent.putExtra("title", title);
            activity.startActivity(detailSectionIntent);

            view.stopLoading();
            activity.finish();

            return true;
        }

        //jika link berasal dari aplikasi pihak ketiga
        String url = uri.toString();
        // True is returned even when no app handles the scheme, so the WebView never tries to load
        // these schemes itself.
        if (url.startsWith("gojek://") || url.startsWith("shopeeid://")) {
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            appIntent.setData(uri);
            try {
                activity.startActivity(appIntent);
            } catch (ActivityNotFoundException e) {
                Log.e("[BOOKSHELF]", "Tidak ada aplikasi untuk " + url);
            }
            return true;
        }

        if (url.startsWith("intent://gopay")) {
            String gojekUrl = url.replace("intent://gopay/", "gojek://gopay/");
            Intent gopayIntent = new Intent(Intent.ACTION_VIEW);
            gopayIntent.setData(Uri.parse(gojekUrl));
            try {
                activity.startActivity(gopayIntent);
                activity.finish();
            } catch (ActivityNotFoundException e) {
                Log.e("[BOOKSHELF]", "Tidak ada aplikasi untuk " + url);
            }
            return true;
        }

        Log.d("[BOOKSHELF]", "RETURN FALSE");

        return false;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called for any failed resource request, not only the main page, so a
        // failing subresource also closes the screen.
        super.onReceivedError(view, request, error);
        activity.finish();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled on any certificate error; there is no path that proceeds.
        handler.cancel();
        Log.e("SSL_ERROR", "SSL Error: " + error.toString());
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        Log.d("[BOOKSHELF]", "onPageFinished: " + url);

        if (url.contains("/read/")) {
            try {
                String id = Uri.parse(url).getLastPathSegment();
                Log.d("[BOOKSHELF]", "Detected /read/ URL. ID = " + id);

                Intent readerIntent = new Intent(activity.context, LocalReader.class);
                readerIntent.putExtra("book_id", id);
                activity.startActivity(readerIntent);

            } catch (Exception e) {
                Log.e("[BOOKSHELF]", "Gagal memproses URL /read/: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.e("[BOOKSHELF]", "HTTP ERROR");
        Log.e("[BOOKSHELF]", errorResponse.getReasonPhrase());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("[BOOKSHELF]", "shouldOverrideUrlLoading (String): " + url);

        // Cek jika URL mengandung /read/
        if (url.matches(".*/read/\\d+")) {
            try {
                Uri uri = Uri.parse(url);
                String id = uri.getLastPathSegment();
                Log.d("[BOOKSHELF]", "Intercept /read/ ID: " + id);

                return true;
            } catch (Exception e) {
                Log.e("[BOOKSHELF]", "Gagal intercept /read URL: " + e.getMessage());
            }
        }

        return false;
    }
}
