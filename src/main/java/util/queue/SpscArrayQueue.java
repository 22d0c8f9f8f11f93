/*
 * Bounded single-producer single-consumer queue kept in the array it extends, where a null slot is
 * free and a non-null slot holds an element. Each side keeps its own growing long index, mapped to
 * a slot by AND with mask; for a length of 8, mask 7 sends index 9 to slot 1. offer writes the
 * element and then advances producerIndex, while poll advances consumerIndex and then nulls the
 * slot, both with lazySet. Fullness is judged from slot contents, not from index differences.
 */
package util.queue;

import ii.i_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import xh.g_2;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements g_2<E> {
    private static final long serialVersionUID = -1296597691183856449L;
    private static final Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    final int lookAheadStep;
    final int mask;
    final AtomicLong producerIndex;
    long producerLimit;
    final AtomicLong consumerIndex;

    public SpscArrayQueue(int capacity) {
        super(i_2.a(capacity));
        this.mask = this.length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // A quarter of the requested capacity, capped by the system property; capacity 16 gives 4,
        // so a free slot 4 ahead lets the offers before that index skip probing.
        this.lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
    }

    @Override
    public boolean offer(E value) {
        Objects.requireNonNull(value, "Null is not a valid element");
        int currentMask = this.mask;
        long index = this.producerIndex.get();
        int offset = this.maskedIndex(index, currentMask);
        if (index >= this.producerLimit) {
            // Look ahead so the slot does not have to be checked on every offer
            long lookAheadIndex = (long)this.lookAheadStep + index;
            if (this.readElement(this.maskedIndex(lookAheadIndex, currentMask)) == null) {
                this.producerLimit = lookAheadIndex;
            } else if (this.readElement(offset) != null) {
                return false;
            }
        }

        this.setElement(offset, value);
        this.setProducerIndex(index + 1L);
        return true;
    }

    @Override
    public E poll() {
        long index = this.consumerIndex.get();
        int offset = this.consumerArrayIndex(index);
        E value = this.readElement(offset);
        if (value == null) {
            return null;
        } else {
            this.setConsumerIndex(index + 1L);
            this.setElement(offset, (E)null);
            return value;
        }
    }

    int consumerArrayIndex(long index) {
        return this.mask & (int)index;
    }

    int maskedIndex(long index, int currentMask) {
        return (int)index & currentMask;
    }

    @Override
    public void clear() {
        while (this.poll() != null || !this.isEmpty()) {
        }

    }

    E readElement(int offset) {
        return (E) this.get(offset);
    }

    void setConsumerIndex(long index) {
        this.consumerIndex.lazySet(index);
    }

    void setElement(int offset, E value) {
        this.lazySet(offset, value);
    }

    void setProducerIndex(long index) {
        this.producerIndex.lazySet(index);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }
}
