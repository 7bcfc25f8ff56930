/*
 * Callbacks for image loading: progress-bar start, finish and failure events, a ready file name,
 * and a retry request.
 */
package com.pelsatra.animalgame.download;

import android.widget.ImageView;
import android.widget.ProgressBar;

public interface IImageLoading {
    void onStartImageDownload(ProgressBar pg);
    void onImageDownloadFinished(ProgressBar pg);
    void onImageDownloadFailure(ProgressBar pg);
    void onReadyImage(String fileName, ImageView imageView);
    void onReDownload();
}
