/*
 * Hostname check that always returns whatever the platform's default HttpsURLConnection hostname
 * verifier decides for the same host and session.
 */
package com.cyralor.common.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DefaultHostnameVerifier implements HostnameVerifier {
	final ApiClient.HttpClientHolder holder;

	DefaultHostnameVerifier(ApiClient.HttpClientHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
