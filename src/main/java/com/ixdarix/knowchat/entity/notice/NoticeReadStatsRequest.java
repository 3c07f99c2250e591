/*
 * Builds the URL and XML body that report read status of official team notices for one member. The
 * XML holds the MemberID and, when details are present, the OfficialID of each of the first five
 * details with a parsed body.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 知心团消息状态回传请求文件
 *
 */
public class NoticeReadStatsRequest extends BaseResponse {
    public String memberId;
    public List<NoticeDetail> details = new ArrayList<>();

    public NoticeReadStatsRequest(String memberId, List<NoticeDetail> details) {
        this.memberId = memberId;
        this.details = details;
    }

    public String getUrl() {
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.headID + ServerConfig.appPath + "PortCall?Unid=" + Unid + "&Port=OFCNoticeReadStats";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<OFCNoticeReadStatsOnPack>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        if (details != null && details.size()>0) {
            // Caps the report at five entries, e.g. eight details send only the first five. The
            // field itself is replaced with a subList view, so later calls and other holders of
            // this object see the truncated list.
            if (details.size() > 5) {
                details = details.subList(0, 5);
            }
            sb.append("<OfficialIDs>");
            for (int i=0; i < details.size(); i++) {
                NoticeDetail notice = details.get(i);
                // Details whose body failed to parse are skipped, so fewer than five ids, or an
                // empty OfficialIDs element, can be sent. Each non-null body must be a
                // NoticeBodyKnowTeam, or the cast throws.
                if (notice.body != null) {
                    sb.append("<OfficialID>" + ((NoticeBodyKnowTeam)(notice.body)).officialID + "</OfficialID>");
                }
            }
            sb.append("</OfficialIDs>");
        }
        sb.append("</OFCNoticeReadStatsOnPack>");
        return sb.toString();
    }
}
