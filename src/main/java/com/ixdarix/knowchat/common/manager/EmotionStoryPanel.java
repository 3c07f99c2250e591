/*
 * Keeps two FlexboxLayout rows of emotion stories in step with their lists: the stories the user
 * has chosen and the recommended ones. Each story bean gets its own view, stored in a map keyed by
 * that bean, so a removal finds the view through the same object and changes the list and the
 * container together. The set methods rebuild a row from scratch, while the add and remove methods
 * change one entry at a time. hasSelectionChanged compares the current selection with the copy
 * saved by the last setSelectedStories call.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.group.emotion.CustomEmotionView;
import com.ixdarix.knowchat.group.emotion.RecommendEmotionView;
import com.ixdarix.knowchat.group.emotion.SelectEmotionView;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EmotionStoryPanel {

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    private ArrayList<EmotionStoryBean> lastSelectedStories = new ArrayList<>();//上一次
    private ArrayList<EmotionStoryBean> allStories = new ArrayList<>();
    private ArrayList<EmotionStoryBean> selectedStories = new ArrayList<>();//本次选择的
    private ArrayList<EmotionStoryBean> recommendStories = new ArrayList<>();//推荐Bean

    /**
     * Keys are story beans, so lookups rely on EmotionStoryBean's equals and hashCode. The set
     * methods clear the containers but not these maps.
     */
    private HashMap<EmotionStoryBean, SelectEmotionView> selectViews = new HashMap<>();
    private HashMap<EmotionStoryBean, RecommendEmotionView> recommendViews = new HashMap<>();

    private Context context;
    private FlexboxLayout selectedContainer;
    private FlexboxLayout recommendContainer;
    private View.OnClickListener customClickListener;
    /**
     * Package-private so that the per-view click listeners can read them; either one may be null.
     */
    OnEmotionSelectedListener selectedListener;
    OnEmotionStoryListener storyListener;

    public EmotionStoryPanel(Context context, FlexboxLayout selectedContainer, FlexboxLayout recommendContainer) {
        this.context = context;
        this.selectedContainer = selectedContainer;
        this.recommendContainer = recommendContainer;
    }

    public void setOnEmotionSelectedListener(OnEmotionSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setOnEmotionStoryListener(OnEmotionStoryListener storyListener) {
        this.storyListener = storyListener;
    }

    public void setCustomClickListener(View.OnClickListener listener) {
        customClickListener = listener;
    }

    /**
     * Copies data into allStories, which only hasStoryCode reads.
     */
    public void setAllStories(ArrayList<EmotionStoryBean> data) {
        allStories.clear();
        allStories.addAll(data);
    }

    /**
     * Snapshots data into lastSelectedStories, then keeps data itself as the live selection, so
     * later add and remove calls change the caller's list too. Right after this call,
     * hasSelectionChanged returns false.
     */
    public void setSelectedStories(ArrayList<EmotionStoryBean> data) {
        lastSelectedStories.clear();
        lastSelectedStories.addAll(data);
        selectedStories = data;
        selectedContainer.removeAllViews();
        for (EmotionStoryBean story : data) {
            addSelectedView(story);
        }
    }

    public void setRecommendStories(ArrayList<EmotionStoryBean> data) {
        // The list is held by reference, like the selection. The custom entry view is added before
        // any story, so it sits at index 0.
        recommendStories = data;
        recommendContainer.removeAllViews();
        addCustomView();
        for (EmotionStoryBean story : data) {
            addRecommendView(story, false);
        }
    }

    public void addSelectedView(EmotionStoryBean storyBean) {
        SelectEmotionView emotionView = new SelectEmotionView(context);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emotionView.setLayoutParams(params);
        emotionView.setStory(storyBean);
        // The close button of a selected view reports its story to selectedListener; the button
        // does not remove the story on its own.
        emotionView.setCloseListener(new SelectedStoryClickListener(this, storyBean));
        selectViews.put(storyBean, emotionView);
        selectedContainer.addView(emotionView);
    }

    public void addRecommendView(EmotionStoryBean storyBean, boolean addTop) {
        RecommendEmotionView emotionView = new RecommendEmotionView(context);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emotionView.setLayoutParams(params);
        emotionView.setStory(storyBean);
        emotionView.setOnClickListener(new EmotionStoryClickListener(this, storyBean));
        recommendViews.put(storyBean, emotionView);
        // index 1 keeps the custom entry view in first place
        if (addTop) {
            recommendContainer.addView(emotionView, 1);
        } else {
            recommendContainer.addView(emotionView);
        }
    }

    public void addCustomView() {
        CustomEmotionView customEmotionView = new CustomEmotionView(context);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customEmotionView.setLayoutParams(params);
        // Without a listener set beforehand, the custom entry gets no click handler, and setting
        // one later does not reach views already added.
        if (customClickListener != null) {
            customEmotionView.setOnClickListener(customClickListener);
        }
        recommendContainer.addView(customEmotionView);
    }

    /**
     * Returns the first recommended story whose name equals name, or null for an empty name or
     * when nothing matches.
     */
    public EmotionStoryBean findRecommendStoryByName(String name) {
        if (StringUtils.isNotEmpty(name)) {
            for (EmotionStoryBean storyBean : recommendStories) {
                if (name.equals(storyBean.getStoryName())) {
                    return storyBean;
                }
            }
        }
        return null;
    }

    public EmotionStoryBean findSelectedStoryByName(String name) {
        if (StringUtils.isNotEmpty(name)) {
            for (EmotionStoryBean storyBean : selectedStories) {
                if (name.equals(storyBean.getStoryName())) {
                    return storyBean;
                }
            }
        }
        return null;
    }

    /**
     * Matches code against every story in allStories. Stories with a null code are skipped, and a
     * null code never matches.
     */
    public boolean hasStoryCode(String code) {
        for (EmotionStoryBean story : allStories) {
            String storyCode = story.getStoryCode();
            if (storyCode != null && storyCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public void removeRecommendStory(EmotionStoryBean storyBean) {
        // Nothing changes unless this bean has a view in the map, so a bean that is in the list
        // but has no view stays in the list.
        RecommendEmotionView emotionView = recommendViews.get(storyBean);
        if (emotionView != null) {
            recommendStories.remove(storyBean);
            recommendViews.remove(storyBean);
            recommendContainer.removeView(emotionView);
        }
    }

    public void removeSelectedStory(EmotionStoryBean storyBean) {
        SelectEmotionView emotionView = selectViews.get(storyBean);
        if (emotionView != null) {
            selectedStories.remove(storyBean);
            selectViews.remove(storyBean);
            selectedContainer.removeView(emotionView);
        }
    }

    /**
     * No limit is checked here; isSelectedFull reports true only when exactly five stories are
     * selected.
     */
    public void addSelectedStory(EmotionStoryBean storyBean) {
        selectedStories.add(storyBean);
        addSelectedView(storyBean);
    }

    public void addRecommendStory(EmotionStoryBean storyBean) {
        // The story goes to the front of the list and to index 1 of the container, so the list
        // order matches the visible order after the custom entry.
        recommendStories.add(0, storyBean);
        addRecommendView(storyBean, true);
    }

    public boolean isSelectedFull() {
        return selectedStories.size() == 5;
    }

    public boolean isSelectedEmpty() {
        return selectedStories.size() == 0;
    }

    public int getSelectedCount() {
        return selectedStories.size();
    }

    public ArrayList<EmotionStoryBean> getSelectedStories() {
        return selectedStories;
    }

    // compares the current selection, including its order, with the one last set
    public boolean hasSelectionChanged() {
        // Example: a baseline of [A, B] and a selection of [B, A] have equal counts, but A is
        // found at index 1 instead of 0, so the result is true. Two empty lists give false, and
        // any difference in count gives true.
        int oldCount = lastSelectedStories.size();
        int newCount = selectedStories.size();
        if (oldCount == 0 && newCount == 0) return false;
        if (oldCount != newCount) return true;

        ArrayList<EmotionStoryBean> oldStories = new ArrayList<>(lastSelectedStories);
        ArrayList<EmotionStoryBean> newStories = new ArrayList<>(selectedStories);
        for (int i = 0; i < oldStories.size(); i++) {
            EmotionStoryBean oldStory = oldStories.get(i);
            if (newStories.indexOf(oldStory) != i) return true;
        }
        return false;
    }

    /**
     * True only for "1"; null or any other value gives false.
     */
    public static boolean isTypeOne(String type) {
        return TYPE_ONE.equals(type);
    }

    public interface OnEmotionSelectedListener {
        void onStoryChosen(EmotionStoryBean storyBean);
    }

    public interface OnEmotionStoryListener {
        void onStorySelected(EmotionStoryBean storyBean);
    }
}
