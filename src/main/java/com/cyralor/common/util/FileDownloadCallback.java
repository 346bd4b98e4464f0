/*
 * Wraps an OkHttp callback so a successful response body is streamed into a file before the
 * wrapped callback is told.
 */
package com.cyralor.common.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The fields have no constructor here; file and delegate must be set before a response arrives.
 */
final class FileDownloadCallback implements Callback {
	
	File file;
	Callback delegate;
	long resumeOffset;

	@Override
	public void onFailure(Request request, IOException e) {
		delegate.onFailure(request, e);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		if(response.isSuccessful()) {
			response.body().contentLength();
			
			response.body().contentType();
			
		    InputStream inputStream = response.body().byteStream();
		    FileOutputStream fileOutputStream = null;

		    long totalBytes = 0;
		    
		    // With a resume offset above zero, new bytes are appended to the existing file;
		    // otherwise the file is overwritten.
		    try {
		    	// 有续传偏移时追加写入
		    	fileOutputStream 
		    		= new FileOutputStream(file, resumeOffset > 0L);
		    	
		    	byte[] data = new byte[4096];
		    	int count;
		    	
		    	while ((count = inputStream.read(data)) != -1) {
		    		totalBytes += count;
		    		fileOutputStream.write(data, 0, count);
		    	}
		    } finally {
		    	if(inputStream != null) {
		    		inputStream.close();
		    	}
		    	
		    	if(fileOutputStream != null) {
		    		fileOutputStream.close();
		    	}
		    }
			
			delegate.onResponse(response);
		} else {
			// A non-2xx reply is passed on as a failure with a null exception, and nothing is
			// written to the file.
			delegate.onFailure(response.request(), null);
		}
	}
}
