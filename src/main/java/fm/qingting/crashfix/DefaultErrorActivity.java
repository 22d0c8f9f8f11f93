/*
 * Shows a crash screen whose restart text, when tapped, reports the click to the tracking helper
 * and then either closes this screen or starts the activity class that onCreate read from the
 * launching intent.
 */
package fm.qingting.crashfix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import app.autotrack.AutoTrackHelper;
import app.crash.CrashRestartHelper;

public class DefaultErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_error_activity_layout);

        final TextView textView = findViewById(R.id.txt_restart);
        // Activity to relaunch after the crash; null means just close this screen
        final Class restartActivityClass = CrashRestartHelper.getRestartActivityClass(getIntent());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackClick(view);
                if (restartActivityClass == null) {
                    finish();
                } else {
                    Intent intent = new Intent(DefaultErrorActivity.this, restartActivityClass);
                    startActivity(intent);
                    // The process is ended right after the start request, so the crashed process
                    // does not keep running behind the newly started activity.
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }
}
