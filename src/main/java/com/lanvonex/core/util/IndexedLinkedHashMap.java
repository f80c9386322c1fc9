/*
 * Adds position lookups to a LinkedHashMap, walking values in insertion order because only the
 * default constructor exists.
 */
package com.lanvonex.core.util;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class IndexedLinkedHashMap<K, V>
  extends LinkedHashMap<K, V>
{
  /**
   * Linear scan for the first match, where null matches null; values a, b, a give indexOf(a) = 0,
   * and an absent value gives -1.
   */
  public int indexOf(V value)
  {
    Iterator<V> iterator = values().iterator();
    int next;
    for (int index = 0; iterator.hasNext(); index = next)
    {
      V current = iterator.next();
      if (((value == null) && (current == null)) || ((current != null) && (current.equals(value)))) {
        return index;
      }
      next = index + 1;
    }
    return -1;
  }
  
  /**
   * A negative or too large position gives null, the same result as a stored null value.
   */
  public V valueAt(int position)
  {
    Iterator<V> iterator = values().iterator();
    int index = 0;
    while (iterator.hasNext())
    {
      V current = iterator.next();
      int next = index + 1;
      if (position == index) {
        return current;
      }
      index = next;
    }
    return null;
  }
}
