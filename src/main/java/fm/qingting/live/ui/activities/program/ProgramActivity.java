/*
 * Drives one screen that can create a forecast, create a program and go live, or edit a program,
 * chosen by the Operation read from the intent. onCreate builds a ProgramViewModel from the intent
 * or from saved state. setupViews then picks an OperationConfig holding the page tag, the labels,
 * the error message and the task. runOperation subscribes to that task when submit is tapped. The
 * cover comes from the gallery, the camera or the room cover, and gallery and camera images pass
 * through ImageCroppingActivity before the cover file is set.
 */
package fm.qingting.live.ui.activities.program;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import fm.qingting.live.R;
import fm.qingting.live.databinding.ProgramActivityBinding;
import fm.qingting.live.api.model.Program;
import fm.qingting.live.api.model.Room;
import fm.qingting.live.manager.SessionManager;
import fm.qingting.live.utils.AppContext;
import fm.qingting.live.utils.AppUtils;
import fm.qingting.live.utils.BindingUtils;
import fm.qingting.live.utils.ErrorReporter;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.ui.activities.ImageCroppingActivity;
import fm.qingting.live.ui.activities.main.MainActivityMenus;
import fm.qingting.live.ui.views.DatePickerDialog;

import java.io.File;

import org.joda.time.DateTime;

import rx.d_2;

public class ProgramActivity extends BaseActivity<ProgramActivityBinding> {

    public enum Operation {
        NEW_FORECAST,
        NEW_PROGRAM,
        EDIT_PROGRAM
    }

    /**
     * The default is overwritten in onCreate by the intent's "operation" extra on both fresh start
     * and restore.
     */
    private Operation operation = Operation.EDIT_PROGRAM;

    /**
     * Points at cover.jpg in the external cache; the camera writes its photo there and request
     * code 2 crops from it.
     */
    private Uri coverUri;
    private ProgramViewModel viewModel;

    /**
     * Holds everything that differs per operation: tag becomes the page name, titleRes and
     * actionRes feed the view model labels, errorRes is used by onError, and task is what
     * runOperation subscribes to.
     */
    private class OperationConfig {
        private String tag;
        private int titleRes;
        private int actionRes;
        private int errorRes;
        private boolean finishOnDone;
        private d_2<Program> task;

        public OperationConfig(String _tag, int titleRes, int actionRes, int errorRes, d_2<Program> task, boolean finishOnDone) {
            this.tag = _tag;
            this.titleRes = titleRes;
            this.actionRes = actionRes;
            this.errorRes = errorRes;
            this.finishOnDone = finishOnDone;
            this.task = task;
        }
    }

    /**
     * Assigned only in setupViews; onError and getPageName dereference it, so they rely on
     * setupViews having run first.
     */
    private ProgramActivity.OperationConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh start reads the operation and program from the intent. A restore reads the
        // operation from the intent too and takes the program written in onSaveInstanceState.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            this.operation = (Operation) intent.getSerializableExtra("operation");
            Program program = (Program) intent.getSerializableExtra("program");
            if (program == null) {
                program = new Program();
            }
            this.viewModel = new ProgramViewModel(program);
        } else {
            this.operation = (Operation) getIntent().getSerializableExtra("operation");
            final Program program = (Program) savedInstanceState.getSerializable("program");
            this.viewModel = new ProgramViewModel(program);
        }

        // operation and viewModel are both assigned above this call, so anything the base onCreate
        // triggers can already read them.
        super.onCreate(savedInstanceState);

        // set view model
        binding.setViewModel(viewModel);

        coverUri = Uri.fromFile(new File(getExternalCacheDir(), "cover.jpg"));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_program;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Each branch wraps its view-model task with decorateOperation so submit is blocked once
        // saving begins.
        switch (operation) {

            case NEW_FORECAST:
                config = new OperationConfig("CREATE-FORECAST", R.string.program_create_forecast, R.string.program_create_forecast,
                        R.string.msg_fail_to_create_forecast, decorateOperation(viewModel.createForecast()), true);
                break;

            // Only this branch chains onSaved, so a successful creation starts streaming the new
            // program, and finishOnDone is false.
            case NEW_PROGRAM:
                config = new OperationConfig("CREATE-PROGRAM", R.string.start_streaming_now, R.string.start_streaming_now,
                        R.string.msg_fail_to_create_program, decorateOperation(viewModel.createProgram())
                        .b(this::onSaved), false);
                break;

            // Any operation other than the two creates, EDIT_PROGRAM included, lands here and
            // reuses the forecast-update failure message.
            default:
                config = new OperationConfig("EDIT-PROGRAM", R.string.edit, R.string.save,
                        R.string.msg_fail_to_update_forecast, decorateOperation(viewModel.updateProgram()), true);
                break;

        }

        // Resource ids are resolved to strings here and pushed into the view model's observable
        // fields for the layout.
        viewModel.title.a(AppUtils.getString(config.titleRes));
        viewModel.actionLabel.a(AppUtils.getString(config.actionRes));
        viewModel.finishOnDone.a(config.finishOnDone);

        // bind actions
        BindingUtils.setOnClick(binding.startTimeView, view -> showDatePicker());
        BindingUtils.setOnClick(binding.coverView, view -> showCoverMenu());
        BindingUtils.setOnClick(binding.submitButton, view -> runOperation());
    }

    /**
     * Adds the shared hook: onSavingStarted blocks the submit button. Errors reach onError once,
     * through the subscriber in runOperation.
     */
    private d_2<Program> decorateOperation(d_2<Program> task) {
        return task.b(this::onSavingStarted);
    }

    /**
     * Re-enables submit so the user can retry after a failure, then reports the operation-specific
     * message.
     */
    public void onError(Throwable throwable) {
        binding.submitButton.setClickable(true);
        ErrorReporter.showError(config.errorRes, throwable);
    }

    private void onSaved(Program program) {
        SessionManager.getInstance().startStreaming(this, program);
    }

    private void onSavingStarted(Program program) {
        binding.submitButton.setClickable(false);
    }

    final void runOperation() {
        // Submit is disabled before subscribing, so a second tap cannot start a second run while
        // the first is pending; onError is the only place that re-enables it.
        binding.submitButton.setClickable(false);
        final rx.k subscription = config.task.a(rx.b.c.a(), this::onError);
        // The subscription is kept in the shared subscriptions container rather than dropped.
        subscriptions.a(subscription);
    }

    private Intent createPickImageIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    final void showCoverMenu() {
        new MainActivityMenus.MenuBuilder(this)
                .addItem(R.string.page_program_menu_choose_from_gallery, this::pickFromGallery)
                .addItem(R.string.page_program_menu_take_a_photo, this::takePhoto)
                .addItem(R.string.page_program_menu_use_room_cover, this::useRoomCover)
                .show();
    }

    final void pickFromGallery() {
        // Request code 1 marks a gallery pick; onActivityResult reads the chosen image from the
        // result's data.
        startActivityForResult(createPickImageIntent(), 1);
    }

    final void takePhoto() {
        timber.log.Timber.d("拍照作为封面", new Object[0]);
        final Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes the full image to coverUri, so for request code 2 the result intent's
        // data is never read.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, coverUri);
        startActivityForResult(cameraIntent, 2);
    }

    final void useRoomCover() {
        final Room room = AppContext.getInstance().getRoom();
        // The room cover is written both to the observable field shown on screen and to the
        // program itself.
        viewModel.program.cover.a(room.cover);
        viewModel.program.setCover(room.cover);
    }

    final void showDatePicker() {
        final DatePickerDialog dialog = new DatePickerDialog(this);
        final android.a.j<DateTime> startTime = viewModel.program.startTime;
        // The dialog's chosen date is written straight into the program's startTime field through
        // a method reference.
        dialog.setOnDateSelectedListener(startTime::a).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of any request code are ignored.
        if (resultCode == RESULT_OK) {
            // Code 3 is the cropping result; its "dest_uri" extra is a path string used for both
            // the displayed cover and the file to upload.
            if (requestCode == 3) {
                String imagePath = data.getStringExtra("dest_uri");
                timber.log.Timber.d(">>>> 切好图的地址是: %s", imagePath);
                viewModel.program.cover.a(imagePath);
                viewModel.setCoverFile(imagePath);
            } else {
                Uri sourceUri = null;
                // A gallery result without data, or any other request code, leaves sourceUri null
                // and shows the failure toast below.
                if (requestCode == 1 && data != null) {
                    sourceUri = data.getData();
                    timber.log.Timber.d(">>>> Choose cover image from gallery: %s", sourceUri);
                } else if (requestCode == 2) {
                    sourceUri = coverUri;
                    timber.log.Timber.d(">>>> Choose cover image via camera: %s", sourceUri);
                }

                if (sourceUri == null) {
                    AppUtils.showToast("选择图片失败!", 0);
                } else {
                    Intent intent = new Intent(this, ImageCroppingActivity.class);
                    intent.putExtra("src_uri", sourceUri.toString());
                    // The cropper is started with request code 3, so its result comes back through
                    // the branch above.
                    startActivityForResult(intent, 3);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The current program is snapshotted with toProgram under "program", the key onCreate
        // reads when restoring.
        outState.putSerializable("program", viewModel.program.toProgram());
    }

    @Override
    protected String getPageName() {
        return config.tag;
    }

    @Override
    protected void onDestroy() {
        // The view model is released before the base teardown runs.
        viewModel.release();
        super.onDestroy();
    }
}
