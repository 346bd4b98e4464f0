/*
 * Sends one report from a background thread when started. The report combines device info, the
 * formatted current time and the collected log text, and goes through the given sender.
 */
package com.cyralor.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

// 上报线程
class ReportThread extends Thread {

    final ReportSender reporter;

    ReportThread(ReportSender sender) {
        this.reporter = sender;
    }

    @Override
    public void run() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("");
        reporter.send(
                "",
                DeviceInfo.getInfo(),
                "",
                "",
                "",
                sdf.format(date),
                LogUtil.getLogInfo());
    }
}//ReportThread
