/*
 * Declares single insert, single update and a bulk insert that returns a Long array, for DAOs of
 * type T.
 */
package com.lanvonex.core.room;

import java.util.List;

public abstract class BaseDao<T> {

    public abstract void insert(T item);

    public abstract void update(T item);

    public abstract Long[] insertAll(List<? extends T> items);
}
