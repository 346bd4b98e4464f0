/*
 * Completion callback for the wvjs_topRightBtn call made when edit mode is switched off; it
 * ignores the page's reply.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class EditDisabledCallBack implements CallBackFunction {
        final EditToggleClickListener parent;

        EditDisabledCallBack(EditToggleClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onCallBack(String s) {
        }
    }
