package com.ixdarix.knowchat.activity.person.pickimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.DynamicEvaluateRequest;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.util.ArrayList;

/**
 * Full-screen picture browser: the pictures of "imageUrls" from "imageIndex", zoomable, a tap
 * closes it. Opened from the own album (EnterType.EditPics) it can delete pictures and returns the
 * remaining list as "imageUrls". With a dynamic named ("MemberID", "DynamicID") the dynamic can be
 * rated good or bad.
 */
public class PictureBrowseActivity extends BaseFragmentActivity {

    public enum EnterType {
        HomePage, FriendCircle, Notice, EditPics
    }

    Context context;
    View deleteView;
    private ViewPager pager;
    private TextView indexText;
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private EnterType enterType;
    private String dynamicMemberId;
    private String dynamicId;
    private PicturePagerAdapter adapter;

    public static void start(Activity activity, ArrayList<String> imageUrls, int index, EnterType enterType, int requestCode) {
        Intent intent = new Intent(activity, PictureBrowseActivity.class);
        intent.putStringArrayListExtra("imageUrls", imageUrls);
        intent.putExtra("imageIndex", index);
        intent.putExtra("enterType", enterType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.person_picture_browse_activity);
        Intent intent = getIntent();
        ArrayList<String> urls = intent.getStringArrayListExtra("imageUrls");
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        enterType = (EnterType) intent.getSerializableExtra("enterType");
        dynamicMemberId = intent.getStringExtra("MemberID");
        dynamicId = intent.getStringExtra("DynamicID");
        int index = intent.getIntExtra("imageIndex", 0);

        indexText = (TextView) findViewById(R.id.tvPictureBrowseIndex);
        deleteView = findViewById(R.id.tvPictureBrowseDelete);
        deleteView.setVisibility(enterType == EnterType.EditPics ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new DeleteClickListener());
        View rateLayout = findViewById(R.id.llPictureBrowseRate);
        rateLayout.setVisibility(StringUtils.isNotEmpty(dynamicId) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvPictureBrowseGood).setOnClickListener(new GoodClickListener(this));
        findViewById(R.id.tvPictureBrowseBad).setOnClickListener(new BadClickListener(this));

        pager = (ViewPager) findViewById(R.id.vpPictureBrowse);
        adapter = new PicturePagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, imageUrls.size() - 1)));
        updateIndex();
    }

    private void updateIndex() {
        indexText.setText(imageUrls.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + imageUrls.size());
    }

    /** Rates the dynamic whose pictures these are ("Good" or "Bad"). */
    final void reportDynamic(String assessment) {
        DynamicEvaluateRequest evaluate = new DynamicEvaluateRequest(dynamicMemberId, PrefsCache.getMemberId(), dynamicId, assessment);
        SignedStringRequest request = new SignedStringRequest(1, evaluate.getUrl(), null, null, null);
        request.setBody(evaluate.toXml());
        RequestManager.getInstance().addRequest(request);
        ToastUtils.showToastText(this, "评价成功");
        findViewById(R.id.llPictureBrowseRate).setVisibility(View.GONE);
    }

    /**
     * Deleting the last picture is checked first: an honour member (role 2001 or 2002) must keep
     * one (UploadResponseListener decides).
     */
    private void confirmDelete() {
        deleteView.setEnabled(false);
        if (imageUrls.size() > 1) {
            deleteCurrentImage();
            deleteView.setEnabled(true);
            return;
        }
        MemberRoleTypeQuery query = new MemberRoleTypeQuery(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(1, query.buildUrl(),
                new UploadResponseListener(this), new UploadErrorListener(this), null);
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void deleteCurrentImage() {
        if (imageUrls.isEmpty()) {
            return;
        }
        imageUrls.remove(pager.getCurrentItem());
        adapter.notifyDataSetChanged();
        if (imageUrls.isEmpty()) {
            finish();
            return;
        }
        updateIndex();
    }

    @Override
    public void finish() {
        if (enterType == EnterType.EditPics) {
            Intent data = new Intent();
            data.putStringArrayListExtra("imageUrls", imageUrls);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    /** One page: the zoomable picture and its loading ring. */
    class ScaleView {
        final PictureBrowseActivity activity;
        final View root;
        ProgressBar progressBar;
        ImageView imageView;

        ScaleView(PictureBrowseActivity activity, ViewGroup parent) {
            this.activity = activity;
            root = LayoutInflater.from(activity).inflate(R.layout.person_picture_browse_item, parent, false);
            progressBar = (ProgressBar) root.findViewById(R.id.pbPictureBrowse);
            imageView = (ImageView) root.findViewById(R.id.ivPictureBrowse);
            imageView.setOnClickListener(new ScaleBackClickListener(this));
        }

        void load(String url) {
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(activity).load(url).into(new ScaleImageTarget(this, imageView));
        }
    }

    final class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CommonDialogBuilder dialog = new CommonDialogBuilder(context).create();
            dialog.setTitleText("确定删除这张照片吗？")
                    .setNegativeButton("取消", new DialogDismissListener(PictureBrowseActivity.this, dialog))
                    .setPositiveButton("删除", new DeleteConfirmListener(dialog))
                    .show();
        }
    }

    final class DeleteConfirmListener implements View.OnClickListener {
        private final CommonDialogBuilder dialog;

        DeleteConfirmListener(CommonDialogBuilder dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            confirmDelete();
        }
    }

    final class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ScaleView page = new ScaleView(PictureBrowseActivity.this, container);
            page.load(imageUrls.get(position));
            container.addView(page.root);
            return page.root;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after a deletion.
            return POSITION_NONE;
        }
    }
}
