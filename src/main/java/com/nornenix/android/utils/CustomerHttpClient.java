/*
 * Wraps one shared Apache HttpClient for UTF-8 form POSTs and for GETs; getHttpClient builds it
 * lazily and builds it again after close. post and get return the body as a string only for status
 * 200, while getInputStream and getHttpEntity hand the open response to the caller; a non-200
 * status aborts the request. Caught errors are logged and rethrown as new exceptions of the same
 * type. getInputStream_HttpURLConnection bypasses the shared client and opens its own connection.
 */
package com.nornenix.android.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class CustomerHttpClient {

	private static final String CHARSET = HTTP.UTF_8;

	/**
	 * Shared client; setCustomerHttpClient can replace it, and getHttpClient builds one only while
	 * it is null.
	 */
	private static HttpClient customerHttpClient;

	private static final String TAG = "CustomerHttpClient";

	private CustomerHttpClient() {
	}

	public static void setCustomerHttpClient(HttpClient customerHttpClient) {
		CustomerHttpClient.customerHttpClient = customerHttpClient;
	}

	/**
	 * Synchronized so that concurrent first calls build a single client.
	 * ThreadSafeClientConnManager lets several threads execute requests on it at once.
	 */
	public synchronized static HttpClient getHttpClient() {

		if (null == customerHttpClient) {
			HttpParams params = new BasicHttpParams();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

			// Waits up to 10000 ms for a pooled connection; the next two lines allow 10000 ms to
			// connect and 10000 ms between reads.
			ConnManagerParams.setTimeout(params, 1000 * 10);
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 10000);

			SchemeRegistry schReg = new SchemeRegistry();
			// Only these two schemes are registered: plain sockets on port 80 and the platform SSL
			// factory on 443.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}
		return customerHttpClient;
	}

	public static void close() {
		// getHttpClient creates a client if none exists, so shutdown always has a target; clearing
		// the field makes the next call build a fresh client.
		getHttpClient().getConnectionManager().shutdown();
		customerHttpClient = null;
	}

	public static String post(String url, NameValuePair... params)
			throws IOException {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		// Copies the varargs into a list and delegates to the list overload.
		for (NameValuePair p : params) {
			formparams.add(p);
		}

		return post(url, formparams);
	}

	public static String post(String url, List<NameValuePair> formparams)
			throws IOException {
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
					HTTP.UTF_8);

			HttpPost request = new HttpPost(url);
			request.setEntity(entity);

			HttpClient client = getHttpClient();
			HttpResponse response = client.execute(request);

			// Abort releases the connection. The RuntimeException is not an IOException, so it
			// passes the handlers below unchanged.
			if ((response.getStatusLine().getStatusCode()) != HttpStatus.SC_OK) {
				request.abort();
				throw new RuntimeException("请求失败");
			}

			HttpEntity resEntity = response.getEntity();

			// EntityUtils.toString reads the entity fully, which lets the connection be reused.
			return (resEntity == null) ? null : EntityUtils.toString(resEntity,
					HTTP.UTF_8);

		} catch (UnsupportedEncodingException e) {
			// Each handler logs and throws a fresh exception of the same type without the message
			// or cause; IOException subclasses must be caught before IOException itself.
			Log.e(TAG, e.getMessage());
			throw new UnsupportedEncodingException();
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
			throw new ClientProtocolException();
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, e.getMessage());
			throw new ConnectTimeoutException();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new IOException();
		}
	}

	public static String get(String url) throws Exception {
		try {
			HttpGet request = new HttpGet(url);
			HttpClient client = getHttpClient();

			HttpResponse response = client.execute(request);

			if ((response.getStatusLine().getStatusCode()) != HttpStatus.SC_OK) {
				request.abort();
				// Thrown without a message, unlike the one in post.
				throw new RuntimeException();
			}

			HttpEntity resEntity = response.getEntity();

			return (resEntity == null) ? null : EntityUtils.toString(resEntity,
					HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
			throw new UnsupportedEncodingException();
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
			throw new ClientProtocolException();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new IOException();
		}
	}

	public static InputStream getInputStream(String url) throws Exception {
		try {
			HttpGet request = new HttpGet(url);

			HttpClient client = getHttpClient();

			HttpResponse response = client.execute(request);

			if ((response.getStatusLine().getStatusCode()) == HttpStatus.SC_OK) {
				// The caller owns this stream and must read or close it before the connection can
				// return to the pool.
				return response.getEntity().getContent();
			}
			// Any other status aborts the request and the method returns null.
			request.abort();
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
			throw new ClientProtocolException();
		} catch (IllegalStateException e) {
			Log.e(TAG, e.getMessage());
			throw new IllegalStateException();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new IOException();
		}
		return null;
	}

	/**
	 * Uses its own HttpURLConnection with a 10 s connect timeout and no read timeout set. For an
	 * error status getInputStream throws, and that is rethrown as a plain IOException.
	 */
	public static InputStream getInputStream_HttpURLConnection(
			String url_address) throws Exception {
		try {
			URL url = new URL(url_address);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(1000 * 10);
			conn.connect();
			InputStream is = conn.getInputStream();
			return is;
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
			throw new ClientProtocolException();
		} catch (IllegalStateException e) {
			Log.e(TAG, e.getMessage());
			throw new IllegalStateException();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new IOException();
		}
	}

	public static HttpEntity getHttpEntity(String url) throws Exception {
		try {

			HttpGet request = new HttpGet(url);

			HttpClient client = CustomerHttpClient.getHttpClient();

			HttpResponse response = client.execute(request);

			if ((response.getStatusLine().getStatusCode()) == HttpStatus.SC_OK) {
				// The entity is returned unconsumed, so the connection stays in use until the
				// caller consumes it.
				return response.getEntity();
			}
			request.abort();

		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
			throw new UnsupportedEncodingException();
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
			throw new ClientProtocolException();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new IOException();
		}

		return null;
	}

}
