/*
 * Holds the list of recommended members returned by the server, filled from a JSON string through
 * the shared Gson instance that ManagerHolder provides. parse returns null when the string is null
 * or empty or when Gson throws, and the exception is only printed.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.RecommendMemberBean;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;

import java.util.List;

/**
 * <h3>功能描述：提供 拉新对象返回数据</h3>
 *
 */
public class ProvideRecommendUserBrowseToPack extends BasicToPack implements NetworkTag {

    private List<RecommendMemberBean> members ;

    /**
     * 解析返回数据
     */
    public static ProvideRecommendUserBrowseToPack parse(String orderInfo) {
        ProvideRecommendUserBrowseToPack browseToPack = null;
        try {
            browseToPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, ProvideRecommendUserBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return browseToPack;
    }

    public List<RecommendMemberBean> getMembers() {
        return members;
    }
}
