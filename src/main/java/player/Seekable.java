/*
 * Contract for moving something to a given position, which is passed as a long.
 */
package player;

public interface Seekable {

    void seekTo(long position);
}
