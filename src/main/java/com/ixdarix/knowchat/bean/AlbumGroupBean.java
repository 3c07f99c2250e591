/*
 * Groups album images under one groupId, optionally with a camera entry kept at the front of the
 * list. getImageElements and getGroupCount both leave out a camera entry found at index 0.
 * Equality and hashing depend only on groupId.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储同一相册的Item
 */

public class AlbumGroupBean extends BaseBean {

    public final static String GROUP_ALL_ID = "album_all_id";

    private String groupId;
    private String groupName;
    /**
     * getElements returns this list itself, so changes made through that list change the group.
     */
    private ArrayList<AlbumImageBean> elements = new ArrayList<>();

    public AlbumGroupBean(String groupId) {
        this.groupId = groupId;
    }

    //添加一个 拍照按钮 到首位
    public void addCameraElement(AlbumImageBean cameraElement) {
        if (null != cameraElement) {
            // Inserted at index 0 because getImageElements and getGroupCount look only at the
            // first element for a camera entry.
            elements.add(0, cameraElement);
        }
    }

    public void addElement(AlbumImageBean element) {
        if (null != element) {
            elements.add(element);
        }
    }

    public void addElements(List<AlbumImageBean> elements) {
        if (null != elements) {
            this.elements.addAll(elements);
        }
    }

    public ArrayList<AlbumImageBean> getElements() {
        return elements;
    }

    public ArrayList<AlbumImageBean> getImageElements() {
        // The result is a new list, so edits to it leave elements untouched. For example, [camera,
        // a, b] gives [a, b], and [a, b] gives [a, b].
        ArrayList<AlbumImageBean> imageElements = new ArrayList<>();

        if (null != elements) {
            imageElements.addAll(elements);

            //第一个如果是照相机，就去除掉它
            if (!elements.isEmpty() && elements.get(0).isCameraElement()) {
                imageElements.remove(0);
            }
        }
        return imageElements;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    //返回当前相册中的图片张数
    public int getGroupCount() {

        int count = 0;
        if (null != elements && elements.size() > 0) {
            //剔除照相机
            AlbumImageBean elem = elements.get(0);
            // Example: [camera, a, b] gives 3 - 1 = 2, [a, b] gives 2, and an empty list gives 0.
            count = elements.size();
            if (elem.isCameraElement()) {
                count--;
            }
        }
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        AlbumGroupBean element = (AlbumGroupBean) obj;
        if (null == element) return false;

        // When StringUtils.isEmpty reports either groupId as empty, the result is false, even when
        // the group is compared with itself. Otherwise groups match by groupId alone.
        if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(element.groupId)) return false;

        return element.groupId.equals(this.groupId);
    }

    @Override
    public int hashCode() {
        // Hashes groupId only, in line with equals, and a null groupId hashes to 0.
        return null == groupId ? 0 : groupId.hashCode();
    }
}
