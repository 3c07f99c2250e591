/*
 * Collects the details of one call report in six string fields and copies them into any of six
 * request pack types, one build method per pack type. Callers set the fields through the setters
 * first and then call a build method. Each build method creates a fresh pack, so one factory can
 * produce several packs, and a setter called later does not reach packs already built. The call
 * ID, dialer, picker and report type code go to the same-named setters on every pack, while the
 * report text and record URL land in a differently named pair on each pack type.
 */
package com.ixdarix.knowchat.network.onpack;

public class ChatCallReportFactory {

    /**
     * Every field starts as an empty string, so a field that is never set reaches the built pack
     * as "" rather than null; a setter given null replaces that default with null.
     */
    private String callID = "";
    private String dialer = "";
    private String picker = "";
    private String reportTypeCode = "";
    private String reportRecordUrl = "";
    private String reportText = "";

    public ChatCallReportFactory() {
    }

    public String getCallID() {
        return callID;
    }

    /**
     * Setters only store the value; nothing is checked until a build method copies it.
     */
    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getDialer() {
        return dialer;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public String getReportTypeCode() {
        return reportTypeCode;
    }

    public void setReportTypeCode(String reportTypeCode) {
        this.reportTypeCode = reportTypeCode;
    }

    public String getReportRecordUrl() {
        return reportRecordUrl;
    }

    public void setReportRecordUrl(String reportRecordUrl) {
        this.reportRecordUrl = reportRecordUrl;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    /**
     * 创建 【受邀事举报】请求包AcquireChatCallReportOnPack
     * */
    public AcquireChatCallReportOnPack buildAcquireChatCallReportOnPack(){
        // A new pack is made on each call and the factory keeps no reference to it, so the caller
        // owns it and may change it.
        AcquireChatCallReportOnPack acquireChatCallReportOnPack = new AcquireChatCallReportOnPack();
        acquireChatCallReportOnPack.setCallID(callID);
        acquireChatCallReportOnPack.setDialer(dialer);
        acquireChatCallReportOnPack.setPicker(picker);
        // Here the shared report text and record URL become the ConsumeBe pair; in the Consume
        // pack below, the same two values become the AcquireBe pair instead.
        acquireChatCallReportOnPack.setConsumeBeReportText(reportText);
        acquireChatCallReportOnPack.setConsumeBeReportRecordUrl(reportRecordUrl);
        acquireChatCallReportOnPack.setReportTypeCode(reportTypeCode);
        return acquireChatCallReportOnPack;
    }

    /**
     * 创建 【发起者举报】请求包ConsumeChatCallReportOnPack
     * */
    public ConsumeChatCallReportOnPack buildConsumeChatCallReportOnPack(){
        ConsumeChatCallReportOnPack consumeChatCallReportOnPack = new ConsumeChatCallReportOnPack();
        consumeChatCallReportOnPack.setCallID(callID);
        consumeChatCallReportOnPack.setDialer(dialer);
        consumeChatCallReportOnPack.setPicker(picker);
        consumeChatCallReportOnPack.setAcquireBeReportText(reportText);
        consumeChatCallReportOnPack.setAcquireBeReportRecordUrl(reportRecordUrl);
        consumeChatCallReportOnPack.setReportTypeCode(reportTypeCode);
        return consumeChatCallReportOnPack;
    }

    /**
     * 创建 【拨打（仅限闪聊）】逆向事件请求包OfferCallDialerReportIncreaseOnPack
     * */
    public OfferCallDialerReportIncreaseOnPack buildOfferCallDialerReportIncreaseOnPack(){
        OfferCallDialerReportIncreaseOnPack offerCallDialerReportIncreaseOnPack = new OfferCallDialerReportIncreaseOnPack();
        offerCallDialerReportIncreaseOnPack.setCallID(callID);
        offerCallDialerReportIncreaseOnPack.setDialer(dialer);
        offerCallDialerReportIncreaseOnPack.setPicker(picker);
        offerCallDialerReportIncreaseOnPack.setReportTypeCode(reportTypeCode);
        // For both Dialer packs (this one and the Provide variant), the text and URL go into the
        // PickerBe pair.
        offerCallDialerReportIncreaseOnPack.setPickerBeReportRecordUrl(reportRecordUrl);
        offerCallDialerReportIncreaseOnPack.setPickerBeReportText(reportText);
        return offerCallDialerReportIncreaseOnPack;
    }

    /**
     * 创建 【拨打者举报（仅限闪聊）】逆向事件请求包OfferCallPickerReportIncreaseOnPack
     * */
    public OfferCallPickerReportIncreaseOnPack buildOfferCallPickerReportIncreaseOnPack(){
        OfferCallPickerReportIncreaseOnPack offerCallPickerReportIncreaseOnPack = new OfferCallPickerReportIncreaseOnPack();
        offerCallPickerReportIncreaseOnPack.setCallID(callID);
        offerCallPickerReportIncreaseOnPack.setDialer(dialer);
        offerCallPickerReportIncreaseOnPack.setPicker(picker);
        offerCallPickerReportIncreaseOnPack.setReportTypeCode(reportTypeCode);
        // For both Picker packs, the text and URL go into the DialerBe pair, the mirror of the
        // Dialer packs.
        offerCallPickerReportIncreaseOnPack.setDialerBeReportRecordUrl(reportRecordUrl);
        offerCallPickerReportIncreaseOnPack.setDialerBeReportText(reportText);
        return offerCallPickerReportIncreaseOnPack;
    }

    /**
     * 创建 【主叫举报"拨打（仅限闪聊）"逆向事件】请求包 ProvideChatCallDialerReportIncreaseOnPack
     * */
    public ProvideChatCallDialerReportIncreaseOnPack buildProvideChatCallDialerReportIncreaseOnPack(){
        // Copies the same six values in the same way as the Offer dialer pack above; in this code
        // only the pack type differs.
        ProvideChatCallDialerReportIncreaseOnPack provideChatCallDialerReportIncreaseOnPack = new ProvideChatCallDialerReportIncreaseOnPack();
        provideChatCallDialerReportIncreaseOnPack.setCallID(callID);
        provideChatCallDialerReportIncreaseOnPack.setDialer(dialer);
        provideChatCallDialerReportIncreaseOnPack.setPicker(picker);
        provideChatCallDialerReportIncreaseOnPack.setReportTypeCode(reportTypeCode);
        provideChatCallDialerReportIncreaseOnPack.setPickerBeReportRecordUrl(reportRecordUrl);
        provideChatCallDialerReportIncreaseOnPack.setPickerBeReportText(reportText);
        return provideChatCallDialerReportIncreaseOnPack;
    }

    /**
     *  创建 【被叫举报"拨打（仅限闪聊）"逆向事件】请求包 ProvideChatCallPickerReportIncreaseOnPack
     * */
    public ProvideChatCallPickerReportIncreaseOnPack buildProvideChatCallPickerReportIncreaseOnPack(){
        // Same mapping as the Offer picker pack, written into the Provide type.
        ProvideChatCallPickerReportIncreaseOnPack provideChatCallPickerReportIncreaseOnPack = new ProvideChatCallPickerReportIncreaseOnPack();
        provideChatCallPickerReportIncreaseOnPack.setCallID(callID);
        provideChatCallPickerReportIncreaseOnPack.setDialer(dialer);
        provideChatCallPickerReportIncreaseOnPack.setPicker(picker);
        provideChatCallPickerReportIncreaseOnPack.setReportTypeCode(reportTypeCode);
        provideChatCallPickerReportIncreaseOnPack.setDialerBeReportRecordUrl(reportRecordUrl);
        provideChatCallPickerReportIncreaseOnPack.setDialerBeReportText(reportText);
        return provideChatCallPickerReportIncreaseOnPack;
    }

}
