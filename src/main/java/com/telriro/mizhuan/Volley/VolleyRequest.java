/*
 * Static helpers that build Volley POST requests and hand them to the app-wide queue through
 * add(), which sets the tag, caching and retry policy. RequestPost sends form fields.
 * uploadMultipart assembles a multipart/form-data body in memory from text fields and files. Both
 * decode the response body as UTF-8, ignoring any charset header, and pass it to the
 * VolleyInterface success method. Errors go to its error method.
 */
package com.telriro.mizhuan.Volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.telriro.mizhuan.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class VolleyRequest {

    public static void RequestPost(Context context, String url, String tag, final Map<String, String> params, final VolleyInterface vif) {
        StringRequest request = new StringRequest(Request.Method.POST, url, vif::onMySuccess, vif::onMyError) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes the map returned here into the request body.
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return utf8(response);
            }
        };
        add(request, tag);
    }

    public static void uploadMultipart(Context context, String url, final List<String> partNames, final List<File> files,
                                       final Map<String, String> params, final VolleyInterface vif) {
        // The boundary comes from the current time and must not occur inside any field value or
        // file content.
        final String boundary = "----mizhuan" + System.currentTimeMillis();
        // The base Request takes only an error listener, so success is delivered through the
        // deliverResponse override below.
        Request<String> request = new Request<String>(Request.Method.POST, url, vif::onMyError) {
            @Override
            public String getBodyContentType() {
                return "multipart/form-data; boundary=" + boundary;
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    if (params != null) {
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            // Each text part is a delimiter line, a Content-Disposition header, a
                            // blank line, the value and CRLF. Keys and values are inserted as they
                            // are.
                            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                                    + e.getValue() + "\r\n");
                        }
                    }
                    // Part names are matched to files by index, so partNames needs at least
                    // files.size() entries.
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        // The type is guessed from the file name's extension, and unknown
                        // extensions fall back to application/octet-stream.
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + partNames.get(i)
                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                                + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                        FileInputStream in = new FileInputStream(file);
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        write(out, "\r\n");
                    }
                    // The closing delimiter carries a trailing "--", which ends the multipart
                    // body.
                    write(out, "--" + boundary + "--\r\n");
                } catch (IOException e) {
                    // On an IOException, for example a missing file, the error is printed and
                    // whatever bytes were written so far are sent as the body.
                    e.printStackTrace();
                }
                return out.toByteArray();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return utf8(response);
            }

            @Override
            protected void deliverResponse(String response) {
                vif.onMySuccess(response);
            }
        };
        add(request, tag(url));
    }

    private static String tag(String url) {
        // The tag is the last path segment. For example, ".../api/upload" gives "upload". A URL
        // ending in "/" gives "", and one with no "/" gives the whole string, since lastIndexOf
        // returns -1.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Response<String> utf8(NetworkResponse response) {
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    //POST 不缓存、不重发；同一 tag 的请求互不取消
    private static void add(Request<String> request, String tag) {
        request.setTag(tag);
        request.setShouldCache(false);
        // 15000 ms timeout for the single attempt, with a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        App.getQueues().add(request);
    }
}
