/*
 * Unbounded linked FIFO queue where offer appends by atomically swapping the tail node and poll
 * advances a head node that acts as an empty sentinel. The getAndSet on the tail gives each new
 * node a distinct predecessor, so several threads may offer; the head has no compare-and-set, so
 * only one thread may poll at a time. The queue is empty when head and tail are the same node.
 */
package util.queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import xh.g_2;

public final class LinkedQueue<T> implements g_2<T> {
    private final AtomicReference<Node<T>> producerNode = new AtomicReference();
    private final AtomicReference<Node<T>> consumerNode = new AtomicReference();

    public LinkedQueue() {
        // One value-less node starts as both head and tail, so the queue begins empty and offer
        // always has a predecessor to link to.
        Node<T> node = new Node<>();
        this.setConsumerNode(node);
        this.swapProducerNode(node);
    }

    @Override
    public boolean offer(T value) {
        Objects.requireNonNull(value, "Null is not a valid element");
        Node<T> node = new Node<>(value);
        // The new node becomes the tail before it is linked below, so for a moment poll can see
        // the tail moved while the head has no next yet, which is the case it spins on.
        Node<T> previous = this.swapProducerNode(node);
        previous.setNext(node);
        return true;
    }

    @Override
    public T poll() {
        Node<T> current = this.getConsumerNode();
        Node<T> next = current.getNext();
        if (next != null) {
            // takeValue nulls the field, so the node, now the head sentinel, no longer holds the
            // element.
            T value = next.takeValue();
            this.setConsumerNode(next);
            return value;
        } else if (current != this.getProducerNode()) {
            // A producer has swapped in a new node but has not linked it yet
            do {
                next = current.getNext();
            } while(next == null);

            T value = next.takeValue();
            this.setConsumerNode(next);
            return value;
        } else {
            return null;
        }
    }

    Node<T> getConsumerNode() {
        return (Node)this.consumerNode.get();
    }

    Node<T> peekConsumerNode() {
        return (Node)this.consumerNode.get();
    }

    @Override
    public void clear() {
        do {
            if (this.poll() == null) {
                break;
            }
        } while(!this.isEmpty());

    }

    Node<T> getProducerNode() {
        return (Node)this.producerNode.get();
    }

    void setConsumerNode(Node<T> node) {
        this.consumerNode.lazySet(node);
    }

    Node<T> swapProducerNode(Node<T> node) {
        return (Node)this.producerNode.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        return this.peekConsumerNode() == this.getProducerNode();
    }

    static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;
        private E value;

        Node() {
        }

        Node(E value) {
            this.setValue(value);
        }

        public E getValue() {
            return this.value;
        }

        public E takeValue() {
            E current = this.getValue();
            this.setValue(null);
            return current;
        }

        public Node<E> getNext() {
            return (Node)this.get();
        }

        public void setNext(Node<E> next) {
            this.lazySet(next);
        }

        public void setValue(E value) {
            this.value = value;
        }
    }
}
