/*
 * Exception carrying a message, a pair of mail server settings (host, port and SSL flag for each)
 * and an ErrorHandler with details. Callers read the pair and the details through public final
 * fields.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.data.exceptions.PassportMessageException;

/**
 * Exception that carries a pair of server settings and error details.
 */
public class GimapAuthException extends PassportMessageException {

  /**
   * Immutable host, port and SSL flag for one mail server.
   */
  public static class ServerSettings {
    public final String host;
    public final int port;
    public final boolean ssl;

    public ServerSettings(String host, int port, boolean ssl) {
      this.host = host;
      this.port = port;
      this.ssl = ssl;
    }
  }

  public static class ServerPair {
    public final ServerSettings first;
    public final ServerSettings second;

    public ServerPair(ServerSettings first, ServerSettings second) {
      this.first = first;
      this.second = second;
    }
  }

  public final ServerPair serverPair;
  public final ErrorHandler details;

  public GimapAuthException(final String message, final ServerPair serverPair,
      final ErrorHandler details) {
    super(message);
    this.serverPair = serverPair;
    this.details = details;
  }
}
