package com.ixdarix.knowchat.group.complain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.group.complain.detail.ComplainDetailActivity;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** A member reports another from her home page: picks a reason, writes, adds a screenshot and sends. */
@RunWith(RobolectricTestRunner.class)
public class ComplainJobTest {

    @Test
    public void reportWithReasonTextAndScreenshotIsSent() throws Exception {
        report("13940000901", "13940000902", "他发广告");
    }

    /** Text with an ampersand and angle brackets is sent as written. */
    @Test
    public void reportTextWithAmpersandAndAngleBracketsIsSent() throws Exception {
        report("13940000903", "13940000904", "他发广告 & 说我是<骗子>");
    }

    private static void report(String targetPhone, String myPhone, String text) throws Exception {
        String target = TestBackend.signIn(targetPhone, "阿杰", "Male");
        String me = TestBackend.signIn(myPhone, "小云", "Female");
        NormalComplainBean about = new NormalComplainBean();
        about.setMemberId(me);
        about.setBeInformer(target);
        about.setReportId(target);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)
                .putExtra(ComplainActivity.EXTRA_TYPE, ComplainActivity.TYPE_NORMAL_COMPLAIN)
                .putExtra(ComplainActivity.EXTRA_NORMAL_COMPLAIN_INFO, about)
                .putExtra(ComplainActivity.EXTRA_COMPLAIN_SOURCE, ComplainSource.PERSON_HOME);
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, open).setup().get();
        RecyclerView reasons = complain.findViewById(R.id.rv_complain);
        TestBackend.await(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();

        Intent detailIntent = shadowOf(complain).getNextStartedActivity();
        ComplainDetailActivity detail = Robolectric.buildActivity(ComplainDetailActivity.class, detailIntent).setup().get();
        Fragment form = detail.getSupportFragmentManager().getFragments().get(0);
        File shot = File.createTempFile("shot", ".jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        AlbumImageBean image = new AlbumImageBean("take_" + shot.getName());
        image.setImagePath(shot.getAbsolutePath());
        ArrayList<AlbumImageBean> picked = new ArrayList<>();
        picked.add(image);
        form.onActivityResult(AlbumNavigator.REQUEST_PREVIEW_MULTIPLE, AlbumNavigator.RESULT_CODE_OK,
                new Intent().putExtra(AlbumNavigator.KEY_MULTIPLE_IMAGE, picked));
        ((EditText) detail.findViewById(R.id.et_complain_content_input)).setText(text);
        detail.findViewById(R.id.title_complain_detail).findViewById(R.id.fl_title_right_area).performClick();

        TestBackend.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
