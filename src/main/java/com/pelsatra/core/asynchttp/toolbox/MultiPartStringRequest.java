/*
 * Builds a multipart/form-data request body in memory for Volley. Callers add named string and
 * file parts, getBodyContentType announces the boundary, and getBody writes all string parts, then
 * all file parts, then the closing delimiter. Replies are decoded as UTF-8 by the parent class.
 */
package com.pelsatra.core.asynchttp.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.pelsatra.core.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends files and string fields as one multipart/form-data body.
 */
public class MultiPartStringRequest extends UnicodeStringRequest implements IMultiPartRequest {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Fixed once per request from the current time; the content type and every delimiter in
     * getBody use this same value.
     */
    private final String boundary = "----AnimalGame" + System.currentTimeMillis();
    /**
     * HashMaps: a second add with the same param replaces the first, and parts are written in hash
     * order, not insertion order.
     */
    private final Map<String, File> fileUploads = new HashMap<>();
    private final Map<String, String> stringUploads = new HashMap<>();

    public MultiPartStringRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public void addFileUpload(String param, File file) {
        fileUploads.put(param, file);
    }

    @Override
    public void addStringUpload(String param, String content) {
        stringUploads.put(param, content);
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }

    @Override
    public Map<String, String> getStringUploads() {
        return stringUploads;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (getStringUploads() != null) {
                for (Map.Entry<String, String> part : getStringUploads().entrySet()) {
                    // For key "age" and value "5" the part is: --boundary CRLF,
                    // Content-Disposition: form-data; name="age" CRLF, an empty line, then 5 and
                    // CRLF.
                    writePartHeader(body, "name=\"" + part.getKey() + "\"\r\n");
                    body.write(part.getValue().getBytes(UTF_8));
                    body.write("\r\n".getBytes(UTF_8));
                }
            }
            if (getFileUploads() != null) {
                for (Map.Entry<String, File> part : getFileUploads().entrySet()) {
                    // File parts add the file's name and a fixed octet-stream type. The
                    // Content-Type line's CRLF plus the one writePartHeader appends form the empty
                    // line before the raw bytes.
                    writePartHeader(body, "name=\"" + part.getKey() + "\"; filename=\"" + part.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n");
                    // copy closes body too, which a ByteArrayOutputStream ignores: it keeps taking writes.
                    FileUtils.copy(new FileInputStream(part.getValue()), body);
                    body.write("\r\n".getBytes(UTF_8));
                }
            }
            // The final delimiter carries a trailing "--" and ends the body. With no parts at all,
            // the body is this line alone.
            body.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            // A file that cannot be opened or read is reported as AuthFailureError, the only
            // checked exception getBody may throw.
            throw new AuthFailureError("Cannot read an upload: " + e.getMessage());
        }
        return body.toByteArray();
    }

    /**
     * Each part opens with "--" and the boundary. The disposition must end in its own CRLF, so the
     * CRLF appended here leaves the empty line that ends the part's headers.
     */
    private void writePartHeader(ByteArrayOutputStream body, String disposition) throws IOException {
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n").getBytes(UTF_8));
    }
}
