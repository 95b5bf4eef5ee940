package collection

import checks.CollectionChecks

/**
 * Presents an ArrayStore as a MutableList, so every change made through this list lands in the
 * shared buffer. Index reads go straight to the buffer's about array after CollectionChecks
 * validates the index. Iterators and subList views wrap this list rather than the buffer, so they
 * see its size and contents.
 */
class BufferList<E>(
    val buffer: ArrayStore<E>
) : MutableList<E> {
    override val size: Int
        get() = buffer.size

    override fun isEmpty(): Boolean = buffer.isEmpty()

    override fun contains(element: E): Boolean = buffer.contains(element)

    override fun lastIndexOf(element: E): Int {
        // Scans from size - 1 down to 0; for example, [a, b, a] returns 2 for a.
        for (index in buffer.size - 1 downTo 0) {
            if (element == buffer.about[index]) return index
        }
        return -1
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        // An empty argument returns true.
        for (word in elements) {
            if (!buffer.contains(word)) return false
        }
        return true
    }

    override fun get(index: Int): E {
        // Checking the index against size first means an out-of-range index fails here rather than
        // reading the about array.
        CollectionChecks.checkElementIndex(index, this)
        return buffer.about[index]
    }

    override fun indexOf(element: E): Int {
        return buffer.indexOf(element)
    }

    /**
     * Every iterator starts at position 0 unless listIterator is given an index.
     */
    override fun iterator(): MutableIterator<E> = BufferIterator(this, 0)
    override fun listIterator(): MutableListIterator<E> = BufferIterator(this, 0)
    override fun listIterator(index: Int): MutableListIterator<E> = BufferIterator(this, index)

    override fun add(element: E): Boolean {
        buffer.add(element)
        return true
    }

    override fun remove(element: E): Boolean {
        return buffer.remove(element)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Inserting at buffer.size appends the elements at the end.
        return buffer.addAll(buffer.size, elements)
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean =
        buffer.addAll(index, elements)

    override fun clear() {
        buffer.clear()
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // An empty argument returns false without touching the buffer.
        if (elements.isEmpty()) return false
        val originalSize = buffer.size
        // The inner loop repeats until buffer.remove returns false, so every copy goes; for
        // example, [a, b, a] minus [a] leaves [b] and returns true.
        for (e in elements) while (buffer.remove(e)) { }
        return originalSize != buffer.size
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val i = buffer.size
        // Walk backwards so removals do not shift the indices still to be visited.
        for (index in i - 1 downTo 0) {
            if (buffer.about[index] !in elements)
                buffer.removeAt(index)
        }
        // For example, [a, b, c] retaining [b] removes index 2 and then index 0, and returns true.
        return i != buffer.size
    }

    override fun add(index: Int, element: E) {
        buffer.add(index, element)
    }

    override fun removeAt(index: Int): E {
        CollectionChecks.checkElementIndex(index, this)
        return buffer.removeAt(index)
    }

    override fun set(index: Int, element: E): E {
        CollectionChecks.checkElementIndex(index, this)
        return buffer.set(index, element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        // The view shares this list's storage, so the range is checked before it is built.
        CollectionChecks.checkPositionIndexes(this, fromIndex, toIndex)
        return BufferSubList(this, fromIndex, toIndex)
    }
}
