/*
 * Builds request URLs by appending a relative path to a base computed once at class load.
 */
package com.solreto.dzsj_nsr.android.http;

public final class UrlBuilder {

    private  static final String TEST_URL = com.solreto.dzsj_nsr.utils.http.HttpUrls.server("http://tax-service.example:12388/mobile_app/");

    public static String buildUrl(String url){
        return    TEST_URL + url;
    }

}
