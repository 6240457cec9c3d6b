/*
 * Provides RevokeMasterTokenRequest.ResponseTransformer with no inputs. The factory is a lazily
 * created singleton, but each get() makes a new transformer.
 */
package com.yandex.passport.data.network;

public final class LoginCheckFactory implements dagger.internal.Factory {
  public static LoginCheckFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static RevokeMasterTokenRequest.ResponseTransformer newInstance(
  ) {
    return new RevokeMasterTokenRequest.ResponseTransformer();
  }

  @Override
  public RevokeMasterTokenRequest.ResponseTransformer get() {
    return newInstance();
  }

  /**
   * The holder idiom delays creating INSTANCE until the first getInstance() call.
   */
  private static abstract class InstanceHolder {
    private static final LoginCheckFactory INSTANCE = new LoginCheckFactory();
  }
}
