package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * A report of a user or content: who reports, whom, and the reported item.
 */
public class NormalComplainBean implements Serializable {

    private String memberId = "";
    private String beInformer = "";
    private String reportId = "";

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getBeInformer() {
        return beInformer;
    }

    public void setBeInformer(String beInformer) {
        this.beInformer = beInformer;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
