// Replacement of videocache (the library is not served): the app only creates it (AppApplication.getProxy has no caller), so no proxy runs.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}
