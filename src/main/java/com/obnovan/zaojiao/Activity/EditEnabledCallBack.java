/*
 * Completion callback for the wvjs_topRightBtn call made when edit mode is switched on; it ignores
 * the page's reply.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class EditEnabledCallBack implements CallBackFunction{
        final EditToggleClickListener parent;

        EditEnabledCallBack(EditToggleClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onCallBack(String s) {
        }
    }
