// Stands in for OkHttp's client (okhttp3.OkHttpClient), the client a loader source fetches through.
package client;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
}
