/*
 * Holds one reportUrl string, which is null unless written.
 */
package com.obnovan.zaojiao.Datas.model.net;

public class ReportResponse extends BaseResponse{
    private String reportUrl ;

    public String getReportUrl() {
        return reportUrl;
    }
}
