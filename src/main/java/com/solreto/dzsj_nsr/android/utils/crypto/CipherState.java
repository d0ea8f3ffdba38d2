/*
 * Declares an empty final class with no fields or methods.
 */
package com.solreto.dzsj_nsr.android.utils.crypto;

public final class CipherState {
}
