/*
 * The instance from getInstance carries the Application context; source(uri).asFile() yields an
 * engine whose compress runs decode then write on a new thread and posts the outcome to the main
 * looper. decode reads the stream twice, once for bounds and once with a doubling sample size, so
 * a 4000x3000 image with maxSize 1280 decodes at sample size 4. Without init, output goes to
 * java.io.tmpdir.
 */
package com.zxy.tiny;

// Replaces the Tiny image compressor (com.zxy.android:tiny, not served), written from the app's
// calls: source(Uri).asFile().withOptions(options).compress(callback) decodes the image,
// scales it down, writes a JPEG file and answers on the main thread.
// content:// Uris need init(Application) first (MyApplication.onCreate); file:// Uris do not.

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Context context;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Gives the ContentResolver for content:// Uris and the cache dir for the output files. */
    public Tiny init(Application application) {
        context = application;
        return this;
    }

    public Source source(Uri uri) {
        return new Source(uri);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0-100. */
        public int quality = 76;
        /** The longer side of the image is halved until it is at most this many pixels. */
        public int maxSize = 1280;
    }

    public class Source {
        private final Uri uri;

        Source(Uri uri) {
            this.uri = uri;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(uri);
        }
    }

    public class FileCompressEngine {
        private final Uri uri;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(Uri uri) {
            this.uri = uri;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        /** Runs on a background thread; the callback runs on the main thread. */
        public void compress(final FileWithBitmapCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap decoded = null;
                    String written = null;
                    try {
                        Bitmap b = decode();
                        written = write(b);
                        decoded = b;
                    } catch (Exception e) {
                        written = null;
                    }
                    final Bitmap bitmap = decoded;
                    final String outfile = written;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(outfile != null, bitmap, outfile);
                        }
                    });
                }
            }).start();
        }

        private InputStream open() throws IOException {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                return new FileInputStream(new File(uri.getPath()));
            }
            if (context == null) {
                throw new IOException("Tiny.init(Application) was not called");
            }
            return context.getContentResolver().openInputStream(uri);
        }

        private Bitmap decode() throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > options.maxSize) {
                opts.inSampleSize *= 2;
            }
            try (InputStream in = open()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + uri);
                }
                return bitmap;
            }
        }

        private String write(Bitmap bitmap) throws IOException {
            File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            File file = File.createTempFile("tiny-", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out)) {
                    throw new IOException("cannot write " + file);
                }
            }
            return file.getAbsolutePath();
        }
    }
}
