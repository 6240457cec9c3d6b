/*
 * Depth-first walk over a trie of TrieNode. Each level of the walk has an IteratorNode in path,
 * and index marks the level that holds the current element. The constructor places level 0 on the
 * root and calls advance, so hasNext is known before the first next. Each next reads from the
 * current level and then advances. Advancing goes down into child nodes through alignFrom and
 * climbs back up as levels run out. Subclasses reach path and index through the protected members.
 */
package app.collections.persistent;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class TrieIteratorBase implements Iterator, Ti.a_2 {
    private final IteratorNode[] path;
    private boolean hasNextValue;
    private int index;

    public TrieIteratorBase(TrieNode node, IteratorNode[] path) {
        this.path = path;
        this.hasNextValue = true;
        // Level 0 exposes two slots per pair, so bitmapSize 3 gives 6 slots.
        path[0].reset(node.buffer(), node.bitmapSize() * 2);
        this.index = 0;
        advance();
    }

    private final void checkHasNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
    }

    /**
     * Returns at once if the current level still has an element. Otherwise it scans from the
     * current level up toward the root, trying to go down to the next element at each level. A
     * level that is used up is cleared to the empty node's buffer after its parent moves on.
     * Passing level 0 means the walk is over.
     */
    private final void advance() {
        if (this.path[this.index].hasNextElement()) {
            return;
        }
        for (int i = this.index; -1 < i; i--) {
            int leadingBitIndex = alignFrom(i);
            // Nothing was found below, but this level has another child node, so it steps to that
            // child and tries again.
            if ((leadingBitIndex == -1) && this.path[i].hasNextNode()) {
                this.path[i].moveToNext();
                leadingBitIndex = alignFrom(i);
            }
            if (leadingBitIndex != -1) {
                this.index = leadingBitIndex;
                return;
            }
            if (i > 0) {
                // This level's subtree is done, so the parent moves past it before this level is
                // reset.
                this.path[i - 1].moveToNext();
            }
            this.path[i].reset(TrieNode.companion.getEMPTY().buffer(), 0);
        }
        this.hasNextValue = false;
    }

    /**
     * Returns the first level at or below i that has an element, resetting each lower level while
     * going down through current child nodes. Returns -1 if level i has neither an element nor a
     * child node.
     */
    private final int alignFrom(int i) {
        if (this.path[i].hasNextElement()) {
            return i;
        }
        if (!this.path[i].hasNextNode()) {
            return -1;
        }
        TrieNode currentNode = this.path[i].currentNode();
        // Below level 6 the child is exposed with its whole buffer length, not bitmapSize() * 2.
        // For example, a buffer of length 4 gives 4 slots.
        if (i == 6) {
            this.path[i + 1].reset(currentNode.buffer(), currentNode.buffer().length);
        } else {
            this.path[i + 1].reset(currentNode.buffer(), currentNode.bitmapSize() * 2);
        }
        return alignFrom(i + 1);
    }

    protected final Object currentKey() {
        // Throws NoSuchElementException once the walk is finished.
        checkHasNext();
        return this.path[this.index].currentElement();
    }

    protected final IteratorNode[] getPath() {
        return this.path;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }

    protected final void setIndex(int i) {
        this.index = i;
    }

    @Override
    public Object next() {
        checkHasNext();
        Object result = this.path[this.index].next();
        // Advancing after the read keeps hasNext correct for the following call.
        advance();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
