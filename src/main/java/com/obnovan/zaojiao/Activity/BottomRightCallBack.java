/*
 * Completion callback for the bottom-right button's bridge call; it keeps the listener that
 * created it and ignores whatever the page replies.
 */
package com.obnovan.zaojiao.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class BottomRightCallBack implements CallBackFunction{
        final BottomRightClickListener parent;

        BottomRightCallBack(BottomRightClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onCallBack(String s) {
        }
    }
