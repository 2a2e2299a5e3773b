/*
 * Collects a complaint against an object, using a grid of five FilterOptionView reasons, a
 * free-text field and a submit button. Views are set up in onCreate when a token exists, and
 * otherwise after the NOTIFY_ID notification. Submitting needs non-zero objectId and complainId
 * extras. It then shows a progress dialog and starts complainUser on the opinion task, with a
 * ComplainTaskCallback bound to this activity.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.ItemAdapter;
import dalnemex.android.component.MyGridView;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.item.FilterOptionView;
import dalnemex.android.tool.ToastHelper;

public class ReportActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

    private MyGridView imageGrid;
    private EditText contentInput;
    Button submitButton;
    SquareDialog progressDialog;
    ItemAdapter adapter;
    private long objectId;
    private long complainId;

    /**
     * Index of the chosen reason; 0 together with empty text blocks submission.
     */
    int reasonIndex = 0;

    Handler handler;

    public ReportActivity() {
        handler = new ReportHandler(this);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setView(R.layout.report_choose_layout, this);
        // Missing extras default to 0, and onClick then submits nothing.
        objectId = getIntent().getLongExtra("objectId", 0);
        complainId = getIntent().getLongExtra("complainId", 0);
        initTitle();
        if (FtCenterController
                .getInstance().isTokenPresent()) {
            initView();
        } else {
            registerObserver();
        }
    }

    private void registerObserver() {
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.report_name));
        titlebar_title
                .setLeftClick(new ReportCloseClickListener(this));
    }

    @Override
    protected void initView() {
        submitButton = (Button) findViewById(R.id.report_submit_btn);
        imageGrid = (MyGridView) findViewById(R.id.image_grid);
        contentInput = (EditText) findViewById(R.id.info_input);

        submitButton.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new ReportItemClickListener(this));
        contentInput.addTextChangedListener(new ReportTextWatcher(this));

        loadReasons();
    }

    private void loadReasons() {
        List options = new ArrayList();
        // Options are built with indexes 0 to 4.
        options.add(new FilterOptionView(this, 0));
        options.add(new FilterOptionView(this, 1));
        options.add(new FilterOptionView(this, 2));
        options.add(new FilterOptionView(this, 3));
        options.add(new FilterOptionView(this, 4));
        // The adapter and spacing are set up only once, even if initView runs again.
        if (adapter == null) {
            adapter = new ItemAdapter(options);
            int itemW = getResources().getDimensionPixelOffset(R.dimen.item_w);// item width px
            int padding = getResources().getDimensionPixelOffset(
                    R.dimen.result_padding);// result padding px
            // The width left after two paddings and three items is split over the two gaps; for
            // example, screen 1080, padding 30 and item 300 give (1080 - 60 - 900) / 2 = 60 px.
            int spacing = (int) ((DeviceInfo.screenWidth - padding * 2 - itemW * 3) / 2.0);// item spacing px
            imageGrid.setHorizontalSpacing(spacing);
            imageGrid.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_submit_btn:
                if (this.objectId != 0 && complainId != 0) {
                    submitComplaint();
                }
                break;
            default:
                break;
        }
    }

    private void submitComplaint() {
        try {
            String content = contentInput.getText().toString();
            // nothing to submit without a reason and without content
            if (reasonIndex == 0 && content.length() == 0) {
                return;
            }

            // The dialog is created on the first submit and reused afterwards.
            if (this.progressDialog == null) {
                progressDialog = new SquareDialog(this,
                        R.style.SquareDialog);
            }
            progressDialog.show();
            FtCenterController
                    .getInstance().center.getTaskCenter()
                    .opinion().complainUser(objectId, reasonIndex, complainId, content, new ComplainTaskCallback(this));
        } catch (Exception e) {
            new ToastHelper(getApplicationContext(), getString(R.string.base64_fail)).show();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.NOTIFY_ID) {
            // Login arrived after creation, so the views are set up now.
            initView();
        }
    }

}
