/*
 * Flattens the items of all scope groups into one list of item keys, keeping group order and item
 * order within each group. An empty group list gives an empty result, and a null list throws when
 * iterated.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.network.response.AuthResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ResponseAccountsMapper {
  public static final List<String> toAccounts(List<AuthResponse.ScopeGroup> groups) {
    return flattenAccounts(groups);
  }

  private static final List<String> flattenAccounts(List<AuthResponse.ScopeGroup> groups) {
    Iterable iterable = (Iterable) groups;
    // First pass gathers every item from every group; e.g. groups [a, b] and [c] give a, b, c.
    ArrayList items = new ArrayList<>();
    for (AuthResponse.ScopeGroup group : (Iterable<AuthResponse.ScopeGroup>) iterable) {
      kotlin.collections.CollectionsKt.addAll(items, (Iterable) group.getItems());
    }

    // The items list is a collection, so the capacity equals the item count and the default of 10
    // is not used.
    ArrayList<String> accounts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
    Iterator iterator = items.iterator();

    while (iterator.hasNext()) {
      accounts.add(((AuthResponse.ScopeItem) iterator.next()).getKey());
    }

    return accounts;
  }
}
