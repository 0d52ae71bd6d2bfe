/*
 * Declares an empty interface; Renderer.detach takes one and does nothing.
 */
package com.engine.gl;

public interface Listener {
}
