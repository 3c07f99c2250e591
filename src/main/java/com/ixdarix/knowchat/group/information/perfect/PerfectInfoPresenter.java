/*
 * Presenter for the profile-completion screen. submitModify sends the profile pack over HTTP with
 * PersonModifyCallback as the listener. uploadAvatar runs AvatarBitmapSubscriber off the main
 * thread and delivers its result to AvatarUploadCallback. uploadIcon uploads a file and lets
 * IconUploadCallback submit the pack. The three login methods first fetch a value through
 * AppHelper.fetchDeviceId and send their request from its callback.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.network.topack.PersonAllModifyVestToPack;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.FileUploader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PerfectInfoPresenter extends BasePresenter<PerfectInfoContract.PerfectInfoView> implements PerfectInfoContract.Presenter {

    /**
     * Shared request builder. PhoneCodeLoginRequest also uses it for the phone login request.
     */
    PersonModifyRequest modifyRequest = new PersonModifyRequest();

    protected CompositeDisposable perfectInfoModel;

    public PerfectInfoPresenter(PerfectInfoContract.PerfectInfoView view){
        super(view);
    }

    @Override
    public void attach() {
        super.attach();
        // Created on attach and disposed on detach, so detach expects attach to have run first.
        perfectInfoModel = new CompositeDisposable();
    }

    @Override
    public void detach() {
        super.detach();
        perfectInfoModel.dispose();
    }

    @Override
    public void submitModify(PersonAllModifyVestOnPack pack) {
        if(view!=null){
            // The loading indicator shows before the request is queued. The view may already be
            // detached, hence the null check.
            view.showLoading();
        }
        // The callback keeps the pack, and the pack's request code tags the response.
        Request request = modifyRequest.buildModifyRequest(pack,new PersonModifyCallback(this, view, PersonAllModifyVestToPack.class, pack.getRequestCode(),pack));
        addRequest(request);
    }

    @Override
    public void uploadAvatar(final PersonAllModifyVestOnPack onPack,final String url) {

        //上传头像
        Observable.create(new AvatarBitmapSubscriber(this, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AvatarUploadCallback(this,onPack));


    }

    @Override
    public void checkPhone(String phoneNumber, String password) {
        // Each login method defers its request until fetchDeviceId calls back; the callback object
        // carries the credentials until then.
        AppHelper.fetchDeviceId(new PhoneLoginCallback(this,phoneNumber,password));
    }

    @Override
    public void submitInfo(String userID,String unionID, String authType) {
        AppHelper.fetchDeviceId(new AuthorizeLoginCallback(PerfectInfoPresenter.this, userID, unionID, authType));
    }

    @Override
    public void sendVerifyCode(String mobilePhone,String password) {
        AppHelper.fetchDeviceId(new PhoneCodeLoginRequest(this, mobilePhone, password));
    }

    /**
     * 上传头像
     */
    final void uploadIcon(PersonAllModifyVestOnPack onPack, File file){
        // The file's absolute path and the pack's member ID identify the clip. Its clipName and 4
        // are passed to the uploader, and the result goes to IconUploadCallback, which submits the
        // pack.
        ClipType iconType = new ClipType(file.getAbsolutePath(),onPack.getMemberID(),"IconImageClip");
        FileUploader.uploadPersonMaterialFile(iconType.clipName, 4, onPack,new IconUploadCallback(this,onPack));
    }
}
