package audio

import android.media.AudioFormat
import android.media.AudioRecord
import kotlin.math.sqrt

/** Reads the microphone's level while a talk-back session is open. */
interface AudioLevelRecorder {
    fun start()
    fun stop()
    fun isRecording(): Boolean
    /** The level of the latest samples, 0 (silence) to 1 (full scale). */
    fun currentLevel(): Double
}

/** Records from [audioSource] (a MediaRecorder.AudioSource) as 16-bit mono and measures the RMS of each read. */
class DefaultAudioLevelRecorder(private val audioSource: Int) : AudioLevelRecorder {
    private var record: AudioRecord? = null
    private val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        .coerceAtLeast(MIN_SAMPLES * 2)
    private val samples = ShortArray(bufferSize / 2)

    /** Without the microphone permission or a free microphone it stays stopped. */
    override fun start() {
        if (isRecording()) return
        record = try {
            AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
                .also { it.startRecording() }
        } catch (e: RuntimeException) {
            null
        }
    }

    override fun stop() {
        record?.run { if (state == AudioRecord.STATE_INITIALIZED) stop(); release() }
        record = null
    }

    override fun isRecording() = record?.recordingState == AudioRecord.RECORDSTATE_RECORDING

    override fun currentLevel(): Double {
        val read = record?.read(samples, 0, samples.size, AudioRecord.READ_NON_BLOCKING) ?: 0
        if (read <= 0) return 0.0
        var sum = 0.0
        for (i in 0 until read) sum += samples[i].toDouble() * samples[i]
        return (sqrt(sum / read) / Short.MAX_VALUE).coerceIn(0.0, 1.0)
    }

    private companion object {
        const val SAMPLE_RATE = 16000
        const val MIN_SAMPLES = 1600
    }
}
