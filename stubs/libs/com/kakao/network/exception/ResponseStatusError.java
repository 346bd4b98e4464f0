// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.network.exception;

public class ResponseStatusError extends Exception {

    private final int httpStatusCode;

    public ResponseStatusError(int httpStatusCode, String errorMsg) {
        super(errorMsg);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
