/*
 * Builds the XML body for updating a member's full profile: member ID, three icon image paths and
 * the basic profile fields. Values are set through the setters, or directly through the public
 * nickname field. getXml writes them in a fixed order under code 11_109, and toString shows only
 * the four profile text fields.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

public class PersonAllModifyVestOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "11_109";
    /**
     * All fields start as empty strings, so an unset field is written as an empty element such as
     * <Gender></Gender>, not as null.
     */
    private String memberID = "";//用户编号
    private String iconImage1 = "";//图片路径
    private String iconImage2 = "";//图片路径
    private String iconImage3 = "";//图片路径
    /**
     * Unlike the other fields this one is public, so code can assign it without setNickname; both
     * routes feed the same Nickname element.
     */
    public String nickname = "";
    private String gender = "";
    private String birthDate = "";
    private String city = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public PersonAllModifyVestOnPack() {
        super();
    }

    /**
     * 获取 memberID
     *
     * @return memberID
     */
    public String getMemberID() {
        return memberID;
    }

    /**
     * 设置 memberID
     *
     * @param memberID
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    /**
     * 获取 iconImage1
     *
     * @return iconImage1
     */
    public String getIconImage1() {
        return iconImage1;
    }

    /**
     * 设置 iconImage1
     *
     * @param iconImage1
     */
    public void setIconImage1(String iconImage1) {
        this.iconImage1 = iconImage1;
    }

    /**
     * 获取 iconImage2
     *
     * @return iconImage2
     */
    public String getIconImage2() {
        return iconImage2;
    }

    /**
     * 设置 iconImage2
     *
     * @param iconImage2
     */
    public void setIconImage2(String iconImage2) {
        this.iconImage2 = iconImage2;
    }

    /**
     * 获取 iconImage3
     *
     * @return iconImage3
     */
    public String getIconImage3() {
        return iconImage3;
    }

    /**
     * 设置 iconImage3
     *
     * @param iconImage3
     */
    public void setIconImage3(String iconImage3) {
        this.iconImage3 = iconImage3;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public String getXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonAllModifyVestOnPack>");
        // Only the three image paths and the nickname go through XmlEscapeUtils.escapeXml; member
        // ID, gender, birth date and city are inserted verbatim.
        buffer.append("<MemberID>" + memberID + "</MemberID>");
        buffer.append("<IconImage1>" + XmlEscapeUtils.escapeXml(iconImage1) + "</IconImage1>");
        buffer.append("<IconImage2>" + XmlEscapeUtils.escapeXml(iconImage2) + "</IconImage2>");
        buffer.append("<IconImage3>" + XmlEscapeUtils.escapeXml(iconImage3) + "</IconImage3>");
        buffer.append("<Gender>" + gender + "</Gender>");
        buffer.append("<BirthDate>" + birthDate + "</BirthDate>");
        buffer.append("<City>" + city + "</City>");
        // Nickname comes last even though its field is declared before gender, so the output order
        // follows these append calls, not the field order.
        buffer.append("<Nickname>" + XmlEscapeUtils.escapeXml(nickname) + "</Nickname>");
        buffer.append("</PersonAllModifyVestOnPack>");
        return buffer.toString();

    }

    @Override
    public String toString() {
        // Prints only nickname, gender, birthDate and city; memberID and the three image paths are
        // left out of this text.
        return "PersonAllModifyVestOnPack{" +
                "nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
