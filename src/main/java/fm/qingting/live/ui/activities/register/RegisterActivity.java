/*
 * Drives a three-step registration flow: one activity hosts a fragment container and a row of step
 * indicators, and puts StepOneFragment, StepTwoFragment or StepThreeFragment into it as
 * goToStepOne, goToStepTwo and goToStepThree are called. At startup it opens step three directly
 * when the session's user still needs identity validation or was refused it; otherwise it opens
 * step one. Image picking is shared with the fragments: setUploadType stores the type and starts
 * the base class's picker, onActivityResult sends the picked image to ImageCroppingActivity, and
 * the cropped result is posted on the EventBus tagged with the stored upload type.
 */
package fm.qingting.live.ui.activities.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import fm.qingting.live.R;
import fm.qingting.live.api.model.UserInfo;
import fm.qingting.live.databinding.ActivityRegisterBinding;
import fm.qingting.live.event.EventBus;
import fm.qingting.live.event.ImageSelectedEvent;
import fm.qingting.live.manager.Navigator;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.ui.activities.ImageCroppingActivity;
import fm.qingting.live.ui.base.BaseFragment;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * Selects what updateSteps draws; only the dividers and the circles for steps two and three
     * change, and the first circle keeps its layout look.
     */
    private enum Step {
        ONE,
        TWO,
        THREE,
    }

    private View stepDividerOne;
    private View stepDividerTwo;
    private View stepCircleTwo;
    private View stepCircleThree;

    /**
     * Set before picking starts and read again when the picked image returns and when the crop
     * returns, so it must stay the same across both round trips; it chooses the crop aspect ratio
     * and tags the posted event.
     */
    private ImageSelectedEvent.UploadType uploadType;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // All four indicator views must be looked up before any updateSteps call, because
        // updateSteps dereferences each of them.
        stepCircleTwo = ToastUtil.findView(this, R.id.step_view_circle_2);
        stepCircleThree = ToastUtil.findView(this, R.id.step_view_circle_3);
        stepDividerOne = ToastUtil.findView(this, R.id.step_view_divider_1_2);
        stepDividerTwo = ToastUtil.findView(this, R.id.step_view_divider_2_3);
        updateSteps(Step.ONE);

        final FragmentTransaction transaction = f().a();
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        final BaseFragment fragment;
        // A null user, with no session info, falls through to step one.
        if (userInfo != null && (userInfo.needApplyIdentityValidation() || userInfo.identityReject())) {
            // If user already signed up but not verified identity.
            updateSteps(Step.THREE);
            fragment = new StepThreeFragment();
        } else {
            updateSteps(Step.ONE);
            fragment = new StepOneFragment();
        }
        transaction.a(R.id.steps_fragment_layout, fragment);
        transaction.b();
    }

    /**
     * Colors the indicators up to the given step: for TWO the first divider turns qt_red and
     * circle two active, while the second divider and circle three keep their inactive look; for
     * THREE all four are active; for ONE all four are inactive.
     */
    private void updateSteps(Step step) {
        stepDividerOne.setBackgroundResource(step == Step.ONE ? R.color.step_view_color : R.color.qt_red);
        stepCircleTwo.setBackgroundResource(step == Step.ONE ? R.drawable.bg_step_view_circle : R.drawable.bg_step_view_circle_active);
        stepDividerTwo.setBackgroundResource(step == Step.THREE ? R.color.qt_red : R.color.step_view_color);
        stepCircleThree.setBackgroundResource(step == Step.THREE ? R.drawable.bg_step_view_circle_active : R.drawable.bg_step_view_circle);
    }

    /**
     * The type is stored first because the picked image comes back later through onActivityResult,
     * which reads uploadType.
     */
    public void setUploadType(final ImageSelectedEvent.UploadType type) {
        uploadType = type;
        super.pickImage();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results that are not RESULT_OK are ignored at every stage, so nothing is posted and
        // uploadType keeps its value.
        if (resultCode == RESULT_OK) {
            // Request code 3 is the crop started below; codes 1 and 2 are the gallery and camera
            // requests whose images still need cropping.
            if (requestCode == 3) {
                String destUri = data.getStringExtra("dest_uri");
                timber.log.Timber.d(">>>> 切好图的地址是: %s", destUri);
                EventBus.INSTANCE.post(new ImageSelectedEvent(uploadType, destUri));
            } else {
                Uri sourceUri = null;
                if (requestCode == 1 && data != null) {
                    // Image selected from the gallery.
                    sourceUri = data.getData();
                    timber.log.Timber.d(">>>> Choose cover image from gallery: %s", sourceUri);
                } else if (requestCode == 2) {
                    // The camera result is read from cameraImageUri held by the base class, not
                    // from the result intent.
                    sourceUri = cameraImageUri;
                    timber.log.Timber.d(">>>> Choose cover image via camera: %s", sourceUri);
                }
                // Also reached for any request code other than 1, 2 and 3, or for a gallery result
                // with no intent data.
                if (sourceUri == null) {
                    ToastUtil.showToast("选择图片失败!", Toast.LENGTH_SHORT);
                } else {
                    final Intent intent = new Intent(this, ImageCroppingActivity.class);
                    intent.putExtra("src_uri", sourceUri.toString());
                    // Avatars are cropped square; any other type, including a null uploadType, is
                    // cropped 16:9.
                    intent.putExtra("type",
                            uploadType == ImageSelectedEvent.UploadType.AVATAR
                                    ? ImageCroppingActivity.AspectRatio.SQUARE : ImageCroppingActivity.AspectRatio.REC16BY9);
                    startActivityForResult(intent, 3);
                }
            }
        }
    }

    public void onGoBackToLogin(View view) {
        Navigator.getInstance().backToLogin(this);
        finish();
    }

    @Override
    protected String getPageName() {
        return "REGISTER";
    }

    /**
     * Each goTo method gives the transaction a new fragment instance with a slide animation pair,
     * right-in for forward and left-in for back, then redraws the indicators to match.
     */
    public void goToStepTwo() {
        final FragmentTransaction transaction = f().a();
        transaction.a(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.a(R.id.steps_fragment_layout, new StepTwoFragment());
        transaction.b();
        updateSteps(Step.TWO);
    }

    public void goToStepOne() {
        final FragmentTransaction transaction = f().a();
        transaction.a(R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.a(R.id.steps_fragment_layout, new StepOneFragment());
        transaction.b();
        updateSteps(Step.ONE);
    }

    public void goToStepThree() {
        final FragmentTransaction transaction = f().a();
        transaction.a(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.a(R.id.steps_fragment_layout, new StepThreeFragment());
        transaction.b();
        updateSteps(Step.THREE);
    }

    /**
     * Navigation goes through Navigator first, and this activity then finishes.
     */
    public void exitRegistration() {
        Navigator.getInstance().finishRegistration(this);
        finish();
    }
}
