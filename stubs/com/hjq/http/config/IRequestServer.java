// Stand-in for EasyHttp's IRequestServer: where requests go, asked at each request.
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();
}
