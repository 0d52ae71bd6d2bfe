package com.engine.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/** A textured triangle mesh, centred on its origin, and where it stands in the world. */
public class Shape {
	/** x, y, z of each vertex; u, v of each vertex; three vertex indices a triangle. */
	protected float[] vertices;
	protected float[] uvs;
	protected short[] indices;
	private FloatBuffer vertexBuffer;
	private FloatBuffer uvBuffer;
	private ShortBuffer indexBuffer;
	private final Mesh mesh = new Mesh();

	private final Vector3 translation = new Vector3();
	private float rotation = 0.0f;
	private String texture = null;
	private boolean visible = true;
	private Color color = new Color(0, 0, 0);
	private int transparency = -1;

	public static class Mesh {
		private final float[] box = new float[6];

		/** minX, maxX, minY, maxY, minZ, maxZ. */
		public float[] getBoundingBox() {
			return box;
		}
	}

	/** A square plane of quads x quads cells, each scale wide, centred and facing the camera. */
	public static Shape create(int quads, float scale) {
		Shape shape = new Shape();
		shape.grid(quads, scale);
		return shape;
	}

	/** Fills the mesh with a create() plane; u runs with x and v with y, both from 0 to 1. */
	protected void grid(int quads, float scale) {
		int side = quads + 1;
		vertices = new float[side * side * 3];
		uvs = new float[side * side * 2];
		indices = new short[quads * quads * 6];
		for (int v = 0; v < side * side; v++) {
			uvs[v * 2] = (float) (v % side) / quads;
			uvs[v * 2 + 1] = (float) (v / side) / quads;
			vertices[v * 3] = (uvs[v * 2] - 0.5f) * quads * scale;
			vertices[v * 3 + 1] = (uvs[v * 2 + 1] - 0.5f) * quads * scale;
		}
		int i = 0;
		for (int row = 0; row < quads; row++) {
			for (int col = 0; col < quads; col++) {
				int corner = row * side + col;
				int[] cell = {corner, corner + side, corner + 1, corner + 1, corner + side, corner + side + 1};
				for (int index : cell) {
					indices[i++] = (short) index;
				}
			}
		}
	}

	public void build() {
		if (indexBuffer != null) {
			return;
		}
		float[] box = mesh.box;
		for (int axis = 0; axis < 3; axis++) {
			box[axis * 2] = Float.MAX_VALUE;
			box[axis * 2 + 1] = -Float.MAX_VALUE;
		}
		for (int i = 0; i < vertices.length; i++) {
			int axis = i % 3;
			box[axis * 2] = Math.min(box[axis * 2], vertices[i]);
			box[axis * 2 + 1] = Math.max(box[axis * 2 + 1], vertices[i]);
		}
		vertexBuffer = floats(vertices);
		uvBuffer = floats(uvs);
		indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		indexBuffer.put(indices).position(0);
	}

	private static FloatBuffer floats(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/** Frees the arrays that build copied; the bounding box stays. */
	public void strip() {
		vertices = null;
		uvs = null;
		indices = null;
	}

	public Mesh getMesh() {
		return mesh;
	}

	public void setTexture(String name) {
		texture = name;
	}

	public void translate(float x, float y, float z) {
		translation.set(translation.x + x, translation.y + y, translation.z + z);
	}

	public Vector3 getCenter() {
		return new Vector3(translation.x, translation.y, translation.z);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/** Degrees about the vertical axis. */
	public void setRotation(float angle) {
		rotation = angle;
	}

	/** Blended, with an opacity of (level + 1) / 16. */
	public void setTransparency(int level) {
		transparency = level;
	}

	/** -1 draws the shape opaque. */
	public void setOpacityMode(int mode) {
		transparency = mode;
	}

	void draw(GL10 gl, Vector3 eye, int[] ambient) {
		if (!visible) {
			return;
		}
		build();
		gl.glLoadIdentity();
		// GL looks along -z with y up; half a turn about x makes it +z with y down.
		gl.glScalef(1.0f, -1.0f, -1.0f);
		gl.glTranslatef(translation.x - eye.x, translation.y - eye.y, translation.z - eye.z);
		gl.glRotatef(rotation, 0.0f, 1.0f, 0.0f);
		Texture picture = TextureCache.getInstance().get(texture);
		if (picture != null) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			picture.bind(gl);
		} else {
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		if (transparency >= 0) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			gl.glDisable(GL10.GL_BLEND);
		}
		gl.glColor4f(light(ambient[0], color.red), light(ambient[1], color.green), light(ambient[2], color.blue),
				transparency >= 0 ? (transparency + 1) / 16.0f : 1.0f);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, indexBuffer.capacity(), GL10.GL_UNSIGNED_SHORT, indexBuffer);
	}

	private static float light(int ambient, int own) {
		return Math.min(255, ambient + own) / 255.0f;
	}
}
