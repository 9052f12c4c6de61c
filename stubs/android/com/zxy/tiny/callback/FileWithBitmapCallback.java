package com.zxy.tiny.callback;

// Replaces FileWithBitmapCallback of the Tiny image compressor (com.zxy.android:tiny, not served).

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {
    /** On the main thread: (true, bitmap, path of the JPEG file) or (false, null, null). */
    void callback(boolean isSuccess, Bitmap bitmap, String outfile);
}
