/*
 * Builds the Intents that open the album picker, in single or multiple mode and from an Activity
 * or a Fragment, and the Intents that open the preview screens. It also returns the picker's
 * result and sends local broadcasts from a preview back to the picker. A caller opens the picker
 * with a request code. The picker finishes through returnSingleResult or returnMultipleResult with
 * RESULT_CODE_OK. The caller's AlbumNavigator instance then receives onActivityResult through
 * handleActivityResult, unpacks the image or list, and hands it to the listener. Each preview
 * carries a timestamp that tags its broadcasts and, for large lists, keys the shared
 * AlbumImageCache.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.group.picture.preview.MultipleImagePreviewActivity;
import com.ixdarix.knowchat.group.picture.preview.SingleImagePreviewActivity;

import java.util.ArrayList;

//相册选择器 与 图片预览 的跳转, 广播和结果处理
public class AlbumNavigator {

    //相册 单选结果 requestCode
    public static final int REQUEST_PREVIEW_SINGLE = 0x0010;
    //相册 多选结果 requestCode
    public static final int REQUEST_PREVIEW_MULTIPLE = 0x0011;
    //相册 requestCode Success
    public static final int RESULT_CODE_OK = 0x0111;

    //相册 选择器模式
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    //相册 参数 key 选择器模式
    public static final String KEY_MODE = "key_mode";
    //相册 参数 key 存在的图片
    public static final String KEY_EXIST_IMAGE = "key_exist_image";
    //相册(多选) 返回参数 key 多张图片
    public static final String KEY_MULTIPLE_IMAGE = "key_multiple_image";
    //相册(单选) 返回参数 key 一张图片
    public static final String KEY_SINGLE_IMAGE = "key_single_image";


    //图片预览 传递方式 1 直接放入 Intent 2 经缓存传递
    public static final int PREVIEW_TYPE_SINGLE = 1;
    public static final int PREVIEW_TYPE_MULTIPLE = 2;
    //预览图片(多张) key PREVIEW_TYPE_SINGLE
    public static final String KEY_PREVIEW_IMAGE = "key_preview_image";
    //预览图片(类型) key
    public static final String KEY_PREVIEW_IMAGE_TYPE = "key_preview_image_type";
    //预览图片 (多张时) key
    public static final String KEY_PREVIEW_INDEX = "key_preview_index";
    //预览图片时 返回 key
    public static final String KEY_PREVIEW_TIME = "key_preview_time";

    //图片预览 广播 删除图片
    public static final String KEY_DELETE_IMAGE = "key_delete_image";
    /**
     * Built on the prefix from BroadcastActions; a receiver must register this exact string.
     */
    public static final String ACTION_DELETE_PREVIEW_IMAGE = BroadcastActions.PACKAGE_PREFIX + "action_user_delete_preview_image";

    //图片预览 广播 使用图片
    public static final String KEY_USE_IMAGE = "key_use_image";
    public static final String ACTION_USE_PREVIEW_IMAGE = BroadcastActions.PACKAGE_PREFIX + "action_user_use_preview_image";

    //"拍照"入口 标识
    public static final String ACTION_TAKE = "take";

//对外 API
    private AlbumImageListener listener;

    //自提供 添加 图片结果回调监听
    public void setListener(AlbumImageListener listener) {
        // Only one listener is kept: a later call replaces the earlier one, and while it is null,
        // results are dropped.
        this.listener = listener;
    }

    //多选 打开图片选择器
    public static void openPicker(Activity activity) {
        openPickerWithSelection(activity, null);
    }

    //多选 存在选中的图片, 打开图片选择器,存在选中的图片
    public static void openPickerWithSelection(Activity activity, ArrayList<AlbumImageBean> selected) {
        //本地图片选择器 Activity
        Intent intent = new Intent(activity, AlbumBrowseActivity.class);
        //已存在的图片
        intent.putExtra(KEY_EXIST_IMAGE, selected);
        //多选模式
        intent.putExtra(KEY_MODE, MODE_MULTIPLE);
        // The result comes back to this Activity's onActivityResult with REQUEST_PREVIEW_MULTIPLE,
        // which handleActivityResult routes to handleMultipleResult.
        activity.startActivityForResult(intent, REQUEST_PREVIEW_MULTIPLE);
    }

    //多选 打开图片选择器(Fragment) 没有存在选中的图片
    public static void openPickerFromFragment(Fragment fragment) {
        openPickerFromFragmentWithSelection(fragment, null);
    }

    //多选 打开图片选择器(Fragment) 存在选中的图片
    public static void openPickerFromFragmentWithSelection(Fragment fragment, ArrayList<AlbumImageBean> selected) {
        //本地图片选择器 Activity
        Intent intent = new Intent(fragment.getContext(), AlbumBrowseActivity.class);
        //已存在的图片
        intent.putExtra(KEY_EXIST_IMAGE, selected);
        //多选模式
        intent.putExtra(KEY_MODE, MODE_MULTIPLE);
        // Started through the Fragment, so the result reaches the Fragment's onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_PREVIEW_MULTIPLE);
    }

    //返回多选的图片结果
    public static void returnMultipleResult(Activity activity, ArrayList<AlbumImageBean> images) {

        // The Intent has no target and only carries the result data back. The custom
        // RESULT_CODE_OK, not Activity.RESULT_OK, is what the handlers below compare against, so
        // both sides must use this constant.
        Intent intent = new Intent();
        //多选模式
        intent.putExtra(KEY_MODE, MODE_MULTIPLE);
        //返回的图片
        intent.putExtra(KEY_MULTIPLE_IMAGE, images);

        //返回数据
        activity.setResult(RESULT_CODE_OK, intent);
        activity.finish();
    }

    //----------------------------------------------------------------------------------------------------------------//

    //单选 打开图片选择器
    public static void openSinglePicker(Activity activity) {
        //相册 Activity
        Intent intent = new Intent(activity, AlbumBrowseActivity.class);
        //单选模式
        intent.putExtra(KEY_MODE, MODE_SINGLE);
        // The single-mode request code routes the result to handleSingleResult.
        activity.startActivityForResult(intent, REQUEST_PREVIEW_SINGLE);
    }

    //单选 打开图片选择器(Fragment)
    public static void openSinglePickerFromFragment(Fragment fragment) {
        //相册 Activity
        Intent intent = new Intent(fragment.getContext(), AlbumBrowseActivity.class);
        //单选模式
        intent.putExtra(KEY_MODE, MODE_SINGLE);
        fragment.startActivityForResult(intent, REQUEST_PREVIEW_SINGLE);
    }

    //单选 返回图片结果
    public static void returnSingleResult(Activity activity, AlbumImageBean image) {

        // Unlike the multiple result, no KEY_MODE is added; the receiving side tells the modes
        // apart by request code.
        Intent intent = new Intent();
        //选中的图片
        intent.putExtra(KEY_SINGLE_IMAGE, image);

        //返回数据
        activity.setResult(RESULT_CODE_OK, intent);
        activity.finish();
    }

    //------------------------------------------------------------------------------------------------------------------//

    //多图预览
    public static void openMultiplePreview(Context context, long previewTime, ArrayList<AlbumImageBean> images, int position) {
        startPreview(context, previewTime, images, position, MultipleImagePreviewActivity.class);
    }

    //单选 图片预览(点击图片 预览)
    public static void openSinglePreview(Context context, long previewTime, ArrayList<AlbumImageBean> images, int position) {
        startPreview(context, previewTime, images, position, SingleImagePreviewActivity.class);
    }

    //图片过多时 不放入 Intent, 改为缓存传递
    private static void startPreview(Context context, long previewTime, ArrayList<AlbumImageBean> images, int position, Class<?> cls) {

        // A null list opens no preview.
        if (images == null) {
            return;
        }

        final int type;
        final int imageSize = images.size();

        // A negative position, or one beyond the list size, is reset to 0. For example, position 7
        // with 5 images starts at 0.
        if (position < 0 || position > images.size()) {
            position = 0;
        }

        Intent intent = new Intent(context, cls);

        //预览时间戳
        intent.putExtra(KEY_PREVIEW_TIME, previewTime);
        //开启时预览的位置
        intent.putExtra(KEY_PREVIEW_INDEX, position);

        // Lists of 1001 or more images go through AlbumImageCache under previewTime instead of the
        // Intent. For example, with 1200 images, only the timestamp, start index and type travel
        // in the Intent. The cache entry is only dropped by removeImages with that same timestamp.
        if (imageSize > 1000) {//图片过多用 缓存的方式 传递
            AlbumImageCache.getInstance().setImages(previewTime, images);
            type = PREVIEW_TYPE_MULTIPLE;
        } else {//不过多,直接传递
            intent.putExtra(KEY_PREVIEW_IMAGE, images);
            type = PREVIEW_TYPE_SINGLE;
        }

        //预览类型 图片的传递方式
        intent.putExtra(KEY_PREVIEW_IMAGE_TYPE, type);

        // Started with startActivity rather than for a result, so nothing comes back through
        // handleActivityResult; the broadcast methods below carry a preview's choices instead.
        context.startActivity(intent);
    }

    //广播 删除图片
    public static void broadcastDeleteImage(long previewTime, AlbumImageBean image) {
        // Sent through LocalBroadcastManager, so only receivers in this app process registered for
        // ACTION_DELETE_PREVIEW_IMAGE get it. The timestamp lets a receiver ignore previews it did
        // not open.
        Intent intent = new Intent();
        intent.putExtra(KEY_DELETE_IMAGE, image);
        intent.putExtra(KEY_PREVIEW_TIME, previewTime);
        intent.setAction(ACTION_DELETE_PREVIEW_IMAGE);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

    //广播 使用图片
    public static void broadcastUseImage(long previewTime, AlbumImageBean image) {
        // Receivers such as AlbumSingleSelectFragment compare KEY_PREVIEW_TIME with their own
        // latest preview timestamp before using the image.
        Intent intent = new Intent();
        intent.putExtra(KEY_PREVIEW_TIME, previewTime);
        intent.putExtra(KEY_USE_IMAGE, image);
        intent.setAction(ACTION_USE_PREVIEW_IMAGE);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
    }

//自身调用

    //处理相册返回结果, 已处理时返回 true
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        // Returns false only for request codes other than the two picker codes, so the caller can
        // pass other results on. A cancelled or empty picker result still counts as handled.
        boolean handled = true;
        if (requestCode == REQUEST_PREVIEW_SINGLE) {
            handleSingleResult(resultCode, data);
        } else if (requestCode == REQUEST_PREVIEW_MULTIPLE) {
            handleMultipleResult(resultCode, data);
        } else {
            handled = false;
        }

        return handled;
    }

    //单图 返回图片
    private void handleSingleResult(int resultCode, Intent data) {

        // Any other result code, such as RESULT_CANCELED after a back press, or a null Intent, is
        // ignored.
        if (resultCode == RESULT_CODE_OK && data != null) {

            //图片
            final AlbumImageBean image = (AlbumImageBean) data.getSerializableExtra(KEY_SINGLE_IMAGE);
            //图片为空
            if (image == null) {
                return;
            }

            // With no listener set, the picked image is dropped.
            if (listener != null) {
                //回调 图片结果
                listener.onImageChecked(image);
            }
        }
    }

    //多图返回
    private void handleMultipleResult(int resultCode, Intent data) {

        // The list is read as a Serializable and cast unchecked. A missing extra gives null and
        // stops here, while an empty list still reaches the listener.
        if (resultCode == RESULT_CODE_OK && data != null) {

            //图片
            final ArrayList<AlbumImageBean> images = (ArrayList<AlbumImageBean>) data.getSerializableExtra(KEY_MULTIPLE_IMAGE);
            //图片为空
            if (images == null) {
                return;
            }

            if (listener != null) {
                //回调 图片结果
                listener.onImagesLoaded(images);
            }
        }
    }


}
