package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.ArrayList;

/**
 * 提交用户举报
 */
public class KnowReportIncreaseOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "17_114";
    private String memberID;//举报用户的会员编号
    private String beInformer;//被举报的用户
    private String reportTypeCode;//举报类型编码
    private String reportType;//举报类型
    private String reportID;//举报记录编号
    private String reportText;//举报详情文本
    private String reportEntrance;//举报入口
    /**
     * The list starts empty, so getXml writes no image elements until paths are added. After
     * setReportImages(null), getXml throws on size().
     */
    private ArrayList<String> reportImages = new ArrayList<>();//举报截图

    /**
     * 设置 memberID
     *
     * @param memberID
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    /**
     * 设置 beInformer
     *
     * @param beInformer
     */
    public void setBeInformer(String beInformer) {
        this.beInformer = beInformer;
    }

    /**
     * 设置 reportTypeCode
     *
     * @param reportTypeCode
     */
    public void setReportTypeCode(String reportTypeCode) {
        this.reportTypeCode = reportTypeCode;
    }

    /**
     * 设置 reportType
     *
     * @param reportType
     */
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * 设置 reportID
     *
     * @param reportID
     */
    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    /**
     * 设置 reportText
     *
     * @param reportText
     */
    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    /**
     * 设置 reportEntrance
     *
     * @param reportEntrance
     */
    public void setReportEntrance(String reportEntrance) {
        this.reportEntrance = reportEntrance;
    }

    /**
     * 设置 reportImages
     *
     * @param reportImages
     */
    public void setReportImages(ArrayList<String> reportImages) {
        this.reportImages = reportImages;
    }


    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<KnowReportIncreaseOnPack>");
        // From MemberID through ReportEntrance, values are inserted as given, except ReportText,
        // which passes through XmlEscapeUtils.encode like the image paths below.
        buffer.append("<MemberID>" + memberID + "</MemberID>");
        buffer.append("<BeInformer>" + beInformer + "</BeInformer>");
        buffer.append("<ReportTypeCode>" + reportTypeCode + "</ReportTypeCode>");
        buffer.append("<ReportType>" + reportType + "</ReportType>");
        buffer.append("<ReportID>" + reportID + "</ReportID>");
        buffer.append("<ReportText>" + XmlEscapeUtils.escapeXml(reportText) + "</ReportText>");
        buffer.append("<ReportEntrance>" + reportEntrance + "</ReportEntrance>");
        // 截图标签从 ReportImage1 开始编号
        for (int i = 0; i < reportImages.size(); i++) {
            // %1$s fills both the opening and closing tag. For example, i = 0 with path p gives
            // <ReportImage1>encoded p</ReportImage1>.
            buffer.append(String.format("<%1$s>%2$s</%1$s>", "ReportImage" + (i + 1), XmlEscapeUtils.escapeXml(reportImages.get(i))));
        }
        buffer.append("</KnowReportIncreaseOnPack>");

        return buffer.toString();
    }

}
