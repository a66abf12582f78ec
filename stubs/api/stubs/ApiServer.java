// Stand-in for the app's server, https://api.example: a MockWebServer that answers from each
// request and a little data in memory. start() points ReaderHelper.client at it.
package stubs;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import okhttp3.mockwebserver.Dispatcher;
import org.json.*;
import unnamed.ReaderHelper;

public class ApiServer extends Dispatcher {
    public static final int NOTE_LIMIT = 10;
    public final JSONObject data = new JSONObject("{books:{'7':{judul:'Senja di Pelabuhan',offset:2,"
            + "halaman:['Kata pengantar','Daftar isi','Bab satu\\nKapal tiba sore hari','Bab dua']}},"
            + "banner:{data:[{judul:'Promo baca'}]},top_reader:{data:[{nama:'Rina'},{nama:'Dodi'}]},"
            + "recommended:{data:[{id_konten:'7',judul:'Senja di Pelabuhan'}]},"
            + "homepage:{data:[{judul:'Buku terbaru',data:[{id_konten:'7',judul:'Senja di Pelabuhan'}]}]},"
            + "menu:{data_departemen:[{data_kategori:[{nama_kategori:'Novel'},{nama_kategori:'Sejarah'}]}]},"
            + "friends:{QR1:[{id_friend:'11',nama:'Ayu'},{id_friend:'12',nama:'Bima'}]},"
            + "quotes:[[{kutipan:'Buku adalah jendela dunia'},{kutipan:'Membaca membuka pikiran'}],[{kutipan:'Ilmu tak habis dibagi'}]]}");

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
            JSONObject reply = new JSONObject().put("code", 200), book = data.getJSONObject("books").optJSONObject(path.substring(path.lastIndexOf('/') + 1));
            JSONArray friends = data.getJSONObject("friends").optJSONArray(form.queryParameter("qr"));
            if (path.startsWith("/api/book/")) {
                return book == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(book.toString());
            } else if (path.equals("/api/home")) {
                for (String name : new String[] {"banner", "top_reader", "recommended", "homepage"}) {
                    JSONObject section = data.getJSONObject(name);
                    reply.put(name, section.put("total", section.getJSONArray("data").length()));
                }
                reply.put("menu", data.get("menu"));
            } else if (path.equals("/api/notes") && Integer.parseInt(form.queryParameter("total")) >= NOTE_LIMIT) {
                reply.put("code", 403).put("msg", "Batas " + NOTE_LIMIT + " catatan tercapai");
            } else if (path.equals("/api/wl/friendlist")) {
                reply.putOpt("data", friends);
            } else if (path.equals("/api/wl/deleteFriendlist")) {
                reply.put("code", 404).put("msg", "Teman tidak ditemukan");
                for (int i = 0; friends != null && i < friends.length(); i++) {
                    if (friends.getJSONObject(i).get("id_friend").equals(form.queryParameter("id_friend"))) {
                        friends.remove(i);
                        reply.put("code", 200).put("msg", "Teman dihapus");
                    }
                }
            } else if (path.equals("/api/quotes")) {
                reply.putOpt("data", data.getJSONArray("quotes").optJSONArray(Integer.parseInt(form.queryParameter("page")) - 1));
            }
            return new MockResponse().setBody(reply.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
