/*
 * Contract for a callback that receives a raw Collection.
 */
package app.upload;

import java.util.Collection;

public interface CollectionConsumer {

    /**
     * Потребляет коллекцию
     */
    void accept(Collection collection);
}
