/*
 * Screen shown while certification is pending, offering only an underlined customer-service link.
 * WaitStorageClickListener opens customer service when storage read and write are already granted.
 * Otherwise showPermissionRationale shows a dialog whose open button calls
 * requestStoragePermission. StoragePermissionConsumer then launches customer service if the
 * combined request is granted.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 认证等待
 */
public class WaitFragment extends BaseFragment{

	private TextView serviceLink;                   // 在线客服链接
	/**
	 * Created in onCreate, before the link becomes clickable. Package-private because
	 * WaitStorageClickListener checks grants through it.
	 */
	RxPermissions permissions;                      // 权限请求对象

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		permissions = new RxPermissions(WaitFragment.this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mine_photocertification_wait_fragment, null);
		serviceLink = rootView.findViewById(R.id.tv_online_customer_service);
		// setFlags leaves the underline as the paint's only flag.
		serviceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		bindListeners();
		return rootView;
	}

	private void bindListeners() {
		serviceLink.setOnClickListener(new WaitStorageClickListener(WaitFragment.this));
	}

	/**
	 * 显示请求权限说明对话框
	 */
	final void showPermissionRationale() {
		PermissionDialog dialog = new PermissionDialog(getActivity()).build()
				.setTitle(R.string.kc_permission_title_external_storage)
				.setContent(R.string.kc_permission_msg_external_storage)
				.setOpenListener(new PermissionRequestClickListener(WaitFragment.this));
		// The null check guards only the result of the chained builder calls.
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * 请求客服导航存储权限
	 */
	@SuppressLint("CheckResult")
	final void requestStoragePermission() {
		// Both permissions go in one request, and StoragePermissionConsumer gets a single Boolean
		// that is true only when all are granted.
		permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new StoragePermissionConsumer(WaitFragment.this));
	}
}
