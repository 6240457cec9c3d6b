/*
 * Supplies RevokeMasterTokenRequest.ResultTransformer with no inputs. A single factory instance is
 * shared, while each get() creates a new transformer.
 */
package com.yandex.passport.data.network;

public final class TokenResponseFactory implements dagger.internal.Factory {
  public static TokenResponseFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static RevokeMasterTokenRequest.ResultTransformer newInstance(
  ) {
    return new RevokeMasterTokenRequest.ResultTransformer();
  }

  @Override
  public RevokeMasterTokenRequest.ResultTransformer get() {
    return newInstance();
  }

  /**
   * The holder class defers creating INSTANCE until getInstance() first accesses it.
   */
  private static abstract class InstanceHolder {
    private static final TokenResponseFactory INSTANCE = new TokenResponseFactory();
  }
}
