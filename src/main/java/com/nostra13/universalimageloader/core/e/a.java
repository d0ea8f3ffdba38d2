/*
 * Declares a public interface with no members.
 */
package com.nostra13.universalimageloader.core.e;

public interface a {
}
