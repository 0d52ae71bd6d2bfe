package com.fensadex.wallpapers.base.shapes;

/** A cube of half-side scale, the whole texture on each face. */
public class CubeShape extends Shape {
	private static final int[][] CORNERS = {{-1, -1}, {1, -1}, {-1, 1}, {1, 1}};

	public CubeShape(int scale) {
		vertices = new float[6 * 4 * 3];
		uvs = new float[6 * 4 * 2];
		indices = new short[6 * 6];
		for (int face = 0; face < 6; face++) {
			// Faces 0 to 2 lie at -scale on x, y or z, faces 3 to 5 at +scale.
			int axis = face % 3;
			for (int corner = 0; corner < 4; corner++) {
				int v = face * 4 + corner;
				vertices[v * 3 + axis] = (face < 3 ? -1 : 1) * scale;
				vertices[v * 3 + (axis + 1) % 3] = CORNERS[corner][0] * scale;
				vertices[v * 3 + (axis + 2) % 3] = CORNERS[corner][1] * scale;
				uvs[v * 2] = (CORNERS[corner][0] + 1) / 2;
				uvs[v * 2 + 1] = (CORNERS[corner][1] + 1) / 2;
			}
			int[] cell = {0, 2, 1, 1, 2, 3};
			for (int i = 0; i < 6; i++) {
				indices[face * 6 + i] = (short) (face * 4 + cell[i]);
			}
		}
	}
}
