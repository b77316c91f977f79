// Stand-in for EasyHttp's IRequestApi: a request object names its path relative to the host.
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
