package com.ixdarix.knowchat.entity;

public class DynamicFields {

    public String baseUrl;

    public String byteField;

    public String charField;

    public String caseField;

    public String doField;

    public String elseField;

    public String forField;

    public String ifField;

    public String intField;

    public String longField;

    public String newField;

    public String tryField;

}
