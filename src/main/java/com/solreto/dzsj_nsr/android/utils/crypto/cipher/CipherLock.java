/*
 * Declares an empty final class with no fields or methods.
 */
package com.solreto.dzsj_nsr.android.utils.crypto.cipher;

public final class CipherLock {
}
