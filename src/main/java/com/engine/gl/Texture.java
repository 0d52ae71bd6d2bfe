package com.engine.gl;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/** A bitmap that is uploaded to GL the first time it is drawn, and again after a flush. */
public class Texture {
	final Bitmap bitmap;
	int glId = 0;

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	void bind(GL10 gl) {
		if (glId != 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, glId);
			return;
		}
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		glId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, glId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// ARGB_8888 pixels lie in memory as R, G, B, A bytes.
		ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getRowBytes() * bitmap.getHeight()).order(ByteOrder.nativeOrder());
		bitmap.copyPixelsToBuffer(pixels);
		pixels.position(0);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
	}
}
