/*
 * Declares an empty, package-private final class with no members.
 */
package com.engine.gl;

final class Helper {
}
