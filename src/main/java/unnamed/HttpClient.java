/*
 * OkHttp's client under the names the code builds it by: HttpClient.HttpClientBuilder gathers
 * timeouts, redirects, retries, interceptors and a cookie jar into an OkHttpClient.Builder, and
 * new HttpClient(builder) or builder.build() makes the client, which is an OkHttpClient (so
 * Retrofit takes it and newCall works as usual). timeout() is OkHttp's whole-call timeout.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {

    public HttpClient(HttpClientBuilder builder) {
        super(builder.builder);
    }

    public static class HttpClientBuilder {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public HttpClientBuilder timeout(long timeout, TimeUnit unit) {
            builder.callTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder retryOnConnectionFailure(boolean retry) {
            builder.retryOnConnectionFailure(retry);
            return this;
        }

        public HttpClientBuilder followRedirects(boolean follow) {
            builder.followRedirects(follow);
            return this;
        }

        public HttpClientBuilder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public HttpClientBuilder cookieJar(CookieJar cookieJar) {
            builder.cookieJar(cookieJar);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
