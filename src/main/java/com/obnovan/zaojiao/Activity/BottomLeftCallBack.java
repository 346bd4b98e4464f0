/*
 * Completion callback for the bottom-left button's bridge call; it keeps the listener that created
 * it and ignores whatever the page replies.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class BottomLeftCallBack implements CallBackFunction{
        final BottomLeftClickListener parent;

        BottomLeftCallBack(BottomLeftClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onCallBack(String s) {
        }
    }
