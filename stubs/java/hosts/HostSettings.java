// The setting that points a server the code names at this machine: system property
// "host.<hostname>" (for example host.account-api.example=http://127.0.0.1:8080) replaces the
// scheme, host and port of the given URL; without it the given URL is used as is.
package hosts;

public final class HostSettings {
  private HostSettings() {}

  public static String url(String given) {
    java.net.URI u = java.net.URI.create(given);
    String to = System.getProperty("host." + u.getHost());
    if (to == null || to.isEmpty()) return given;
    String rest = given.substring(given.indexOf(u.getHost()) + u.getHost().length());
    if (u.getPort() != -1) rest = rest.substring((":" + u.getPort()).length());
    return (to.endsWith("/") ? to.substring(0, to.length() - 1) : to) + rest;
  }
}
