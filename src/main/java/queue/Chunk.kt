/*
 * Holds a byte payload with a mutable position and a nullable tag.
 */
package queue

class Chunk(val data: ByteArray) {
    var position: Long = 0
    var tag: String? = "2"
}
