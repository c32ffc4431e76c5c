// The setting that points a server the code names at this machine, for an OkHttp client: a request
// to a host with a host.<hostname> setting (see HostSettings) goes to the address it names; other
// requests go out unchanged.
package hosts;

import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String to = HostSettings.url(request.url().toString());
    if (to.equals(request.url().toString())) return chain.proceed(request);
    return chain.proceed(request.newBuilder().url(HttpUrl.get(to)).build());
  }
}
