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
        return Color.valueOf(ContextCompat.getColor(context, colorResId)).getComponents();
    }

    public static JSONObject buildNote(int page, String text, String note, Quad[] quads, int type, int colorResId) {
        JSONArray quadList = new JSONArray();
        for (Quad quad : quads) {
            quadList.put(new JSONArray(List.of(quad.x0, quad.y0, quad.x1, quad.y1)));
        }
        return new JSONObject(Map.of("page", page, "text", text, "note", note, "quads", quadList, "type", type, "color", colorResId));
    }

    public static String pageLabel(int page) {
        String[] ones = {"", "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix"};
        String[] tens = {"", "x", "xx", "xxx", "xl", "l", "lx", "lxx", "lxxx", "xc"};
        return "c".repeat(page / 100) + tens[page / 10 % 10] + ones[page % 10];
    }

    public static void fillList(ArrayList<JSONObject> list, JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            list.add(data.getJSONObject(i));
        }
    }
}
