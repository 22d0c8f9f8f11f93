package audio.processing

/**
     * Defines an object that receives raw data from `Recorder`.
     *
     */
interface AudioDataListener {
    /**
     * buffer may be larger than the data; read only length bytes.
     */
    fun onData(buffer: ByteArray, length: Int)
    fun onFailure(e: Exception)
}
