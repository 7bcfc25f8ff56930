/*
 * Contract for a request that collects named file and string uploads and returns them as maps.
 */
package com.pelsatra.core.asynchttp.toolbox;

import java.io.File;
import java.util.Map;

public interface IMultiPartRequest {
    void addFileUpload(String param, File file);

    void addStringUpload(String param, String content);

    Map<String, File> getFileUploads();

    Map<String, String> getStringUploads();
}
