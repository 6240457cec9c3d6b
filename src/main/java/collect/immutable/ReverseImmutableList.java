/*
 * Read-only reversed view of another ImmutableList: position i maps to size-1-i, so in a
 * five-element list position 0 reads element 4. indexOf and lastIndexOf swap roles, because the
 * first match in reverse is the last in the original. reverse returns the original list rather
 * than wrapping it twice.
 */
package collect.immutable;

final class ReverseImmutableList<E> extends ImmutableList<E> {
    private final transient ImmutableList<E> original;

    ReverseImmutableList(ImmutableList<E> originalInput) {
        this.original = originalInput;
    }

    private final int reverseIndex(int index) {
        return (this.original.size() - 1) - index;
    }

    public final boolean contains(Object obj) {
        return this.original.contains(obj);
    }

    public final E get(int index) {
        Preconditions.checkElementIndex(index, this.original.size(), "index");
        return this.original.get(reverseIndex(index));
    }

    public final int indexOf(Object obj) {
        int lastIndexOf = this.original.lastIndexOf(obj);
        return lastIndexOf >= 0 ? reverseIndex(lastIndexOf) : -1;
    }

    @Override
    public final ImmutableList<E> reverse() {
        return this.original;
    }

    @Override
    public final ImmutableList<E> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.original.size());
        // Maps [from, to) to [size-to, size-from) and reverses that; e.g. with size 5, subList(1,
        // 3) becomes original.subList(2, 4).reverse().
        return this.original.subList(this.original.size() - toIndex, this.original.size() - fromIndex).reverse();
    }

    public final int lastIndexOf(Object obj) {
        int indexOf = this.original.indexOf(obj);
        return indexOf >= 0 ? reverseIndex(indexOf) : -1;
    }

    public final int size() {
        return this.original.size();
    }
}
