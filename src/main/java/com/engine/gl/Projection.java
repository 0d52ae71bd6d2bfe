/*
 * Maps a screen pixel to world coordinates at depth worldZ, filling and returning the caller's
 * vector. Example: width 800, offsetX 0.1, screenX 580, worldZ 10 and scaleX 100 give cX 480 and x
 * = 100 * 10 / 100 = 10.
 */
package com.engine.gl;

public final class Projection
{
  private static Helper helper = new Helper();

  public static Vector3 project(GlContext context, GlObject object, int screenX, int screenY, float worldZ, Vector3 result)
  {
    context.updateScale(object.width, object.height);

    // Screen center, shifted by the configured viewport offset.
    float cX = object.halfWidth + object.halfWidth * 2.0f * Viewport.offsetX;
    float cY = object.halfHeight + object.halfHeight * 2.0f * Viewport.offsetY;

    result.set(
      (screenX - cX) * worldZ / context.scaleX,
      (screenY - cY) * worldZ / context.scaleY,
      worldZ
    );

    return result;
  }
}
