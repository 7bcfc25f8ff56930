/*
 * Hands an image that already sits in the cache directory to the callback.
 */
package com.pelsatra.animalgame.download;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelsatra.core.app.App;
import com.pelsatra.core.utils.FileUtils;

import java.io.File;

public class ImageLoading {
    public static void load(String imageUrl, String folder, ImageView imgView, ProgressBar pg, IImageLoading cb) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Only the file name part of the URL is used. When the URL is empty or no cached file
            // exists, no callback fires at all.
            String fileName = FileUtils.getFileName(imageUrl);
            File tempFile = App.getContext().getCacheDir();
            File imgPath = new File(String.format("%s/%s", tempFile.getPath(), fileName));
            if (imgPath.exists()) {
                cb.onReadyImage(fileName, imgView);
            }
        }
    }
}
