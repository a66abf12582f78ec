// Stand-in for the app's server, https://api.example, which can't be had here: a MockWebServer whose
// replies are computed from each request and a little data held in memory. start() points
// ReaderHelper.client at it.
package stubs;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import okhttp3.mockwebserver.Dispatcher;
import org.json.*;
import unnamed.ReaderHelper;

public class ApiServer extends Dispatcher {
    public static final int NOTE_LIMIT = 10, QUOTES_PER_PAGE = 2;
    public final JSONObject data = new JSONObject("{books:{'7':{judul:'Senja di Pelabuhan',offset:2,"
            + "halaman:['Kata pengantar','Daftar isi','Bab satu\\nKapal tiba sore hari','Bab dua']}},"
            + "banner:{data:[{judul:'Promo baca'}]},top_reader:{data:[{nama:'Rina'},{nama:'Dodi'}]},"
            + "recommended:{data:[{id_konten:'7',judul:'Senja di Pelabuhan'}]},"
            + "homepage:{data:[{judul:'Buku terbaru',data:[{id_konten:'7',judul:'Senja di Pelabuhan'}]}]},"
            + "menu:{data_departemen:[{data_kategori:[{nama_kategori:'Novel'},{nama_kategori:'Sejarah'}]}]},"
            + "friends:{QR1:[{id_friend:'11',nama:'Ayu'},{id_friend:'12',nama:'Bima'}]},"
            + "quotes:['Buku adalah jendela dunia','Membaca membuka pikiran','Ilmu tak habis dibagi']}");

    public ApiServer() throws JSONException {
    }

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new ApiServer());
        server.start();
        ReaderHelper.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            url = url.host().equals("api.example") ? server.url(url.encodedPath()) : url;
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        return server;
    }

    @Override public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
        try {
            JSONObject reply = new JSONObject().put("code", 200), book = data.getJSONObject("books").optJSONObject(path.replace("/api/book/", ""));
            JSONArray friends = data.getJSONObject("friends").optJSONArray(String.valueOf(form.queryParameter("qr")));
            if (path.startsWith("/api/book/")) {
                return book == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(book.toString());
            } else if (path.equals("/api/home")) {
                for (String section : new String[] {"banner", "top_reader", "recommended", "homepage"}) {
                    reply.put(section, data.getJSONObject(section).put("total", data.getJSONObject(section).getJSONArray("data").length()));
                }
                reply.put("menu", data.get("menu"));
            } else if (path.equals("/api/notes") && Integer.parseInt(form.queryParameter("total")) >= NOTE_LIMIT) {
                reply.put("code", 403).put("msg", "Batas " + NOTE_LIMIT + " catatan tercapai");
            } else if (path.equals("/api/wl/friendlist")) {
                reply.put("data", friends == null ? new JSONArray() : friends);
            } else if (path.equals("/api/wl/deleteFriendlist")) {
                reply.put("code", 404).put("msg", "Teman tidak ditemukan");
                for (int i = 0; friends != null && i < friends.length(); i++) {
                    if (friends.getJSONObject(i).get("id_friend").equals(form.queryParameter("id_friend"))) {
                        friends.remove(i);
                        reply.put("code", 200).put("msg", "Teman dihapus");
                    }
                }
            } else if (path.equals("/api/quotes")) {
                int page = Integer.parseInt(form.queryParameter("page"));
                JSONArray quotes = data.getJSONArray("quotes"), pageQuotes = new JSONArray();
                for (int i = (page - 1) * QUOTES_PER_PAGE; i < Math.min(quotes.length(), page * QUOTES_PER_PAGE); i++) {
                    pageQuotes.put(new JSONObject().put("kutipan", quotes.get(i)));
                }
                reply.put("data", pageQuotes);
            } else if (!path.equals("/api/logout") && !path.equals("/api/notes")) {
                reply.put("code", 404).put("msg", path);
            }
            return new MockResponse().setBody(reply.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
