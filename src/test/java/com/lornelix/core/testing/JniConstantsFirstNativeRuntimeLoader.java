package com.lornelix.core.testing;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.util.inject.Supersedes;

/**
 * Robolectric's native runtime for the start and the tests, loaded as its default loader does, then its JNI constants
 * (the java.nio buffer and FileDescriptor classes) looked up at once by the loading thread. The library looks them up
 * at their first use through a JNIEnv it keeps in one global, so two threads that first use them at the same moment
 * (Coil decoding a sheet's two images from files on two workers) look classes up with each other's JNIEnv and the
 * process aborts ("F JniConstants: Class not found: java/nio/FloatBuffer"). Named in META-INF/services.
 */
@Supersedes(DefaultNativeRuntimeLoader.class)
public class JniConstantsFirstNativeRuntimeLoader extends DefaultNativeRuntimeLoader {
  @Override
  public synchronized void ensureLoaded() {
    boolean first = !loaded.get();
    super.ensureLoaded();
    if (first) Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4)); // the buffer is read through them
  }
}
