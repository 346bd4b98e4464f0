/*
 * Single-method sink that takes every field of a report as a separate string.
 */
package com.cyralor.common.util;

/**
 * Sink of a crash/log report (see ReportThread).
 */
public interface ReportSender {
    void send(String user, String deviceInfo, String appInfo, String title, String content,
              String time, String log);
}
