// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): gives the CommonNavigator its tab count, the title
// view of each tab and the indicator. The callers' renamed names are kept: do__6 is getCount, do__7
// getTitleView and do__8 getIndicator; a subclass overrides one name of each.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public int getCount() {
        return do__6();
    }

    public int do__6() {
        return 0;
    }

    public IPagerTitleView getTitleView(Context context, int index) {
        return do__7(context, index);
    }

    public IPagerTitleView do__7(Context context, int index) {
        return null;
    }

    public IPagerIndicator getIndicator(Context context) {
        return do__8(context);
    }

    public IPagerIndicator do__8(Context context) {
        return null;
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
