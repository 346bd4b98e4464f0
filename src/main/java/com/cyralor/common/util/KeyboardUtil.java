/*
 * Asks the input method service, obtained from the application context, to show the soft keyboard
 * for a given EditText.
 */
package com.cyralor.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyralor.common.core.AppContext;

public class KeyboardUtil {
	
	public static void showKeyboard(EditText editText){
		InputMethodManager imm = (InputMethodManager)AppContext.getInstance().getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}
}
