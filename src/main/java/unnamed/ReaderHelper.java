package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.*;

import androidx.core.content.ContextCompat;

import com.artifex.mupdf.fitz.Quad;

import java.io.IOException;
import java.util.*;

import okhttp3.*;

import org.json.*;

public class ReaderHelper {
    // The tests and the start give it an interceptor that sends api.example to this machine.
    public static OkHttpClient client = new OkHttpClient();
    public JSONObject menuData;

    public interface ResponseListener {
        void onResponse(JSONObject json);
    }

    // A failed request or a body that isn't JSON arrives as code 0 with the reason in msg, so each
    // caller's "not 200" branch covers it.
    public void post(String url, RequestBody body, ResponseListener callback, Dialog dialog) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                deliver(new JSONObject(Map.of("code", 0, "msg", String.valueOf(e.getMessage()))));
            }

            @Override public void onResponse(Call call, Response response) {
                try (response) {
                    deliver(new JSONObject(response.body().string()));
                } catch (IOException | JSONException e) {
                    onFailure(call, new IOException(e.getMessage()));
                }
            }

            void deliver(JSONObject json) {
                mainThread.post(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    callback.onResponse(json);
                });
            }
        });
    }

    public static float[] getColorComponents(Context context, int colorResId) {
        int color = ContextCompat.getColor(context, colorResId);
        return new float[] {Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
    }

    public static JSONObject buildNote(int page, String text, String note, Quad[] quads, int type, int colorResId) {
        JSONArray quadList = new JSONArray();
        for (Quad quad : quads) {
            quadList.put(new JSONArray(List.of(quad.x0, quad.y0, quad.x1, quad.y1)));
        }
        return new JSONObject(Map.of("page", page, "text", text, "note", note, "quads", quadList, "type", type, "color", colorResId));
    }

    // Pages before the book's offset are labelled with lower-case roman numerals.
    public static String pageLabel(int page) {
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] numerals = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            for (; page >= values[i]; page -= values[i]) {
                label.append(numerals[i]);
            }
        }
        return label.toString();
    }

    public static void fillList(ArrayList<JSONObject> list, JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            list.add(data.getJSONObject(i));
        }
    }
}
