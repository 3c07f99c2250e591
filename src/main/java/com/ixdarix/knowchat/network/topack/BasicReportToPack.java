package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply base of the report-type ports: the types that the complain screens list.
 */
public class BasicReportToPack extends BasicToPack {

    protected ArrayList<ReportTypeBean> types;

    public ArrayList<ReportTypeBean> getTypes() {
        return types;
    }
}
