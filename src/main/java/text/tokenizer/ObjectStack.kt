/*
 * A MutableList of nullable objects backed by a private ArrayList, with stack operations that
 * treat the end of the list as the top. The list operations forward to that backing list, so
 * iterators and subList are views that change the stack when they are changed. push, peek and pop
 * go through the list's own add, last and removeAt, so a subclass that overrides those also
 * changes how the stack behaves.
 */
package text.tokenizer

open class ObjectStack : MutableList<Any?> {

    private val items = ArrayList<Any?>()

    override fun get(index: Int): Any? {
        return items[index]
    }

    override fun set(index: Int, element: Any?): Any? {
        return items.set(index, element)
    }

    override val size: Int get() = items.size

    override fun isEmpty(): Boolean = items.isEmpty()


    /**
     * Kotlin's last() throws NoSuchElementException when the stack is empty.
     */
    fun peek(): Any? {
        return this.last()
    }
    /**
     * On an empty stack this throws from last() before anything is removed.
     */
    fun pop(): Any? {
        val last = this.last()
        this.removeAt(size - 1)
        return last
    }

    /**
     * Appends, so the value becomes the next one returned by peek and pop.
     */
    fun push(value: Any?) {
        this.add(value)
    }

    override fun add(index: Int, element: Any?) = items.add(index, element)

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean = items.addAll(index, elements)
    override fun listIterator(): MutableListIterator<Any?> = items.listIterator()
    override fun remove(element: Any?): Boolean = items.remove(element)
    override fun add(element: Any?): Boolean = items.add(element)
    override fun addAll(elements: Collection<Any?>): Boolean = items.addAll(elements)
    override fun listIterator(index: Int): MutableListIterator<Any?> = items.listIterator(index)
    override fun removeAt(index: Int): Any? = items.removeAt(index)
    override fun clear() = items.clear()
    override fun contains(element: Any?): Boolean = items.contains(element)
    override fun containsAll(elements: Collection<Any?>): Boolean = items.containsAll(elements)
    override fun indexOf(element: Any?): Int = items.indexOf(element)
    override fun iterator(): MutableIterator<Any?> = items.iterator()
    override fun lastIndexOf(element: Any?): Int = items.lastIndexOf(element)
    override fun removeAll(elements: Collection<Any?>): Boolean = items.removeAll(elements)
    override fun retainAll(elements: Collection<Any?>): Boolean = items.retainAll(elements)
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = items.subList(fromIndex, toIndex)


}
