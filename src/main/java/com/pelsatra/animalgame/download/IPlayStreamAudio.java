/*
 * Callbacks reporting audio download progress and the file ready to play.
 */
package com.pelsatra.animalgame.download;

public interface IPlayStreamAudio {
    void onStartDownload();
    void onDownloadFinished();
    void onReadyPlayMedia(String fileName);
    void onDownloadFailure();
}
