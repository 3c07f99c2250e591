/*
 * Holds the CallPartitionGroupBrowse reply. parse fills it from JSON through the shared Gson
 * instance: the list of partition configs plus the paging fields startIndex and isListEnd. There
 * are no setters, so values come only from deserialization.
 */
package com.ixdarix.knowchat.group.consume.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：分类主界面数据  返回对象</br>
 */

public class CallPartitionGroupBrowseToPack extends BasicToPack {

    /**
     * Starts empty, so if the JSON omits this key the getter still returns a list rather than
     * null.
     */
    private List<CallPartitionConfig> callPartitionConfigs = new ArrayList<CallPartitionConfig>();
    private String startIndex = "";
    private String isListEnd = "";

    public String getStartIndex() {
        return startIndex;
    }

    public String getIsListEnd() {
        return isListEnd;
    }

    public List<CallPartitionConfig> getCallPartitionConfigs() {
        return callPartitionConfigs;
    }

    /**
     * Any exception while parsing is printed and null is returned, so callers must check for null
     * before reading the lists or paging fields.
     */
    public static CallPartitionGroupBrowseToPack parse(String xmlString) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(xmlString, CallPartitionGroupBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
