// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written for this project (not the real library).
package com.github.lzyzsd.jsbridge;

/**
 * Carries an answer: from a Java handler back to the page, or from the page back to Java.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
