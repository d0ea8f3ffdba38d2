/*
 * Declares a final class that has no fields or methods.
 */
package com.solreto.dzsj_nsr.android;

public final class AppConstants {
}
