/* Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves: the request method (only POST is used). */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    POST
}
