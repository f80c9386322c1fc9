package kotlin.a

import java.util.RandomAccess

internal open class o : n() {

    companion object {
        /**
         * Adds all [elements] to [receiver].
         * Returns true if at least one of the elements was added, otherwise false.
         */
        fun <T> a(receiver: MutableCollection<in T>, elements: Iterable<T>): Boolean {
            // Collections take the single addAll call, which returns true if the receiver changed.
            if (elements is Collection<T>) return receiver.addAll(elements)
            var result = false
            for (element in elements)
                // The loop does not stop early, so every element is added, and the result is true
                // if any add changed the receiver.
                if (receiver.add(element)) result = true
            return result
        }

        private fun <T> a(
            receiver: MutableIterable<T>,
            predicate: (T) -> Boolean,
            predicateResultToRemove: Boolean
        ): Boolean {
            val it = receiver.iterator()
            var result = false
            while (it.hasNext()) {
                // The element is removed when the predicate equals predicateResultToRemove, so
                // passing false keeps the matches instead.
                if (predicate(it.next()) == predicateResultToRemove) {
                    it.remove()
                    result = true
                }
            }
            return result
        }

        /**
         * Removes all elements from this [MutableList] that match the given [predicate].
         * @param predicate a function that takes an element of this [MutableList] as its parameter and returns a Boolean.
         * @return `true` if any elements were removed.
         */
        fun <T> a(receiver: MutableList<T>, predicate: (T) -> Boolean): Boolean {
            // A MutableList argument selects the index-based overload below, not the iterator one.
            return a(receiver, predicate, predicateResultToRemove = true)
        }

        private fun <T> a(
            list: MutableList<T>,
            predicate: (T) -> Boolean,
            predicateResultToRemove: Boolean
        ): Boolean {
            // Lists without fast index access fall back to removal through the iterator.
            if (list !is RandomAccess) {
                return a(list as MutableIterable<T>, predicate, predicateResultToRemove)
            }
            // Kept elements are moved forward in order. For example, removing evens from [1,2,3,4]
            // gives [1,3,3,4] with writeIndex 2.
            var writeIndex = 0
            for (readIndex in 0..list.lastIndex) {
                val element = list[readIndex]
                if (predicate(element) != predicateResultToRemove) {
                    if (writeIndex != readIndex)
                        list[writeIndex] = element
                    writeIndex++
                }
            }
            if (writeIndex < list.size) {
                // The tail is removed from the end, so no removeAt shifts later elements. In the
                // example, indexes 3 and 2 go, leaving [1,3].
                for (removeIndex in list.lastIndex downTo writeIndex) {
                    list.removeAt(removeIndex)
                }
                return true
            } else {
                return false
            }
        }


    }
}
