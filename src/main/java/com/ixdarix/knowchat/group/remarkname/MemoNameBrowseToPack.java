package com.ixdarix.knowchat.group.remarkname;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import java.util.List;

/**
 * MemoNameBrowse reply: the remark names changed since the stored time stamp.
 */
public class MemoNameBrowseToPack extends BasicToPack {

    private List<Person> persons;

    public List<Person> getPersons() {
        return persons;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static MemoNameBrowseToPack parse(String response) {
        MemoNameBrowseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, MemoNameBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
