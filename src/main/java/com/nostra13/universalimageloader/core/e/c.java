/*
 * Declares a final class that implements interface a and adds no members.
 */
package com.nostra13.universalimageloader.core.e;

public final class c implements a {
}
