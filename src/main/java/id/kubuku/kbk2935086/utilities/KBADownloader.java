package id.kubuku.kbk2935086.utilities;

import id.kubuku.kbk2935086.main.LocalReader;

import java.io.*;
import java.nio.file.Files;

import okhttp3.Request;

import unnamed.*;

public class KBADownloader {
    public final LocalReader reader;
    public final File file;

    public KBADownloader(LocalReader reader, File file) {
        this.reader = reader;
        this.file = file;
    }

    public void download(String url) {
        ReaderHelper.client.newCall(new Request.Builder().url(url).build()).enqueue(new DownloadCallback(this));
    }

    public static void onDownloaded(KBADownloader downloader, byte[] bytes) throws IOException {
        Files.write(downloader.file.toPath(), bytes);
        downloader.reader.runOnUiThread(() -> downloader.reader.openBook(downloader.file));
    }

    public static void onFailed(KBADownloader downloader) {
        downloader.reader.runOnUiThread(new LocalReaderRunnable(downloader.reader, 11));
    }
}
