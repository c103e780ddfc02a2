/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: a request whose reply is text (UTF-8). */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    /**
     * Always decodes the body as UTF-8. NoHttp's StringRequest takes the charset from the reply's
     * Content-Type header.
     */
    @Override
    public String parseResponse(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
