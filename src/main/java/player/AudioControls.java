package player;

public interface AudioControls {

    /**
     * Nullable; null means no mute state is known yet.
     */
    @wl.l_2
    Boolean getAudioMuted();

    @wl.l_2
    Float getAudioVolume();

    void setAudioMuted(@wl.l_2 Boolean muted);

    void setAudioVolume(@wl.l_2 Float volume);
}
