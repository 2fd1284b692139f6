/*
 * Shows bitmaps on a continuously redrawn OpenGL ES 2.0 surface. setBitmap stores a mutable copy
 * as the pending bitmap under a lock. On each frame, the GL thread uploads that bitmap into one
 * texture and hands the texture and matrix to a FrameCallback. The callback is initialized once
 * per GL context and told of size changes on the frame after they occur. Detaching from the window
 * recycles the pending copy.
 */
package app.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.Log;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import androidx.annotation.NonNull;

import static android.opengl.GLES20.*;

@SuppressLint("ViewConstructor")
public class BitmapGlView extends GLSurfaceView {
	public final BitmapRenderer renderer;

	public BitmapGlView(Context context, FrameCallback callback) {
		super(context);

		renderer = new BitmapRenderer(callback);

		setEGLContextClientVersion(2); // choose OpenGL ES 2.0
		setEGLConfigChooser(8, 8, 8, 8, 16, 0); // RGBA and depth buffer
		// GLSurfaceView requires the client version and config chooser to be set before
		// setRenderer, which starts the render thread.
		setRenderer(renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	public interface FrameCallback {

		void initialize();

		void resize(int width, int height);

		void draw(int texture, float[] matrix);

		void release();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		renderer.recycleBitmap();
	}

	public void setBitmap(@NonNull Bitmap bitmap) {
		renderer.setBitmap2(bitmap);
	}

	public static final class BitmapRenderer implements GLSurfaceView.Renderer {
		public final FrameCallback callback;
		/**
		 * Both at -1 means no size change is waiting; onSurfaceChanged sets them and onDrawFrame
		 * consumes and resets them.
		 */
		public int viewWidth, viewHeight;
		/**
		 * A 4x4 matrix that this class never writes; the same array goes to every draw call.
		 */
		public final float[] matrix;
		public int textureId;

		/**
		 * Reset by each onSurfaceCreated, so a new GL context gets initialize called again.
		 */
		public boolean initialized;
		public final Object bitmapLock = new Object();
		@Nullable
		public volatile Bitmap pendingBitmap;

		public BitmapRenderer(FrameCallback callback) {
			this.callback = callback;
			viewWidth = -1;
			viewHeight = -1;

			matrix = new float[16];
		}

		public void recycleBitmap() {
			final Bitmap old = pendingBitmap;
			pendingBitmap = null;

			if (old != null) old.recycle();
		}

		public void setBitmap2(@NonNull Bitmap bitmap) {
			final Bitmap old = pendingBitmap;
			// The copy is mutable and owned here, so the caller keeps its own bitmap.
			final Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);

			synchronized (bitmapLock) {
				pendingBitmap = newBitmap;
			}

			if (old != null) old.recycle();
		}

		@Override
		public void onDrawFrame(GL10 gl10) {
			if (callback == null) return;

			// initialize runs once per GL context, on the GL thread, before the first resize or draw.
			if (!initialized) {
				callback.initialize();
				initialized = true;
			}

			// For example, a 1080x1920 change reaches resize on the next frame, and the fields
			// then return to -1 so it is not repeated.
			if (viewWidth != -1 && viewHeight != -1) {
				callback.resize(viewWidth, viewHeight);
				viewWidth = -1;
				viewHeight = -1;
			}

			synchronized (bitmapLock) {
				final Bitmap bmp = pendingBitmap;
				// With no bitmap, or a recycled one, nothing is uploaded and the texture keeps its
				// last contents.
				if (bmp != null && !bmp.isRecycled()) {
					int error;

					glBindTexture(GL_TEXTURE_2D, textureId);
					glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
					glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
					GLUtils.texImage2D(GL_TEXTURE_2D, 0, bmp, 0);
					glGenerateMipmap(GL_TEXTURE_2D);
					if ((error = glGetError()) > 0)
						Log.e("ImageProcessing", "bitmapToOpenGL failed! " + GLU.gluErrorString(error));
				}
			}

			// draw runs on every frame, even before any bitmap has been uploaded.
			callback.draw(textureId, matrix);
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			viewWidth = width;
			viewHeight = height;
		}

		@Override
		public synchronized void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
			final int[] textures = new int[1];
			glGenTextures(1, textures, 0);
			// One texture name per surface creation, reused for every upload.
			textureId = textures[0];
			initialized = false;
		}
	}
}
