/*
 * Screen for a failed certification with two actions. The retry button uses RetryClickListener to
 * put a fresh introduction screen back into the container. The underlined customer-service link,
 * through NotPassStorageClickListener, opens customer service when both storage permissions are
 * granted, and otherwise calls showPermissionRationale.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 未通过
 *
 */
public class NotPassFragment extends BaseFragment{

	private Button againButton;                 // 重新认证按钮
	private TextView serviceLink;
	/**
	 * Package-private so NotPassStorageClickListener can check grants. Created in onCreate, before
	 * the view and its listeners exist.
	 */
	RxPermissions permissions;                  // 权限请求对象

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		permissions = new RxPermissions(NotPassFragment.this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mine_photocertification_notpass_fragment, null);
		againButton = rootView.findViewById(R.id.btnPhotocertificationAgain);
		serviceLink = rootView.findViewById(R.id.tv_online_customer_service);
		// setFlags replaces the paint's flags with the underline flag alone rather than adding it.
		serviceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		bindListeners();
		return rootView;
	}

	private void bindListeners() {
		againButton.setOnClickListener(new RetryClickListener(NotPassFragment.this));
		serviceLink.setOnClickListener(new NotPassStorageClickListener(NotPassFragment.this));
	}

	/**
	 * 显示请求权限说明对话框
	 */
	final void showPermissionRationale() {
		// The dialog's open action is a CertificationActionListener. The null check guards the
		// result of the chained builder calls.
		PermissionDialog dialog = new PermissionDialog(getActivity()).build()
				.setTitle(R.string.kc_permission_title_external_storage)
				.setContent(R.string.kc_permission_msg_external_storage)
				.setOpenListener(new CertificationActionListener(NotPassFragment.this));
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * 请求客服导航存储权限
	 */
	@SuppressLint("CheckResult")
	final void requestStoragePermission() {
		// Write and read are requested together. PhotoPickPermissionConsumer receives a single
		// Boolean that is true only when both are granted.
		permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new PhotoPickPermissionConsumer(NotPassFragment.this));
	}
}
