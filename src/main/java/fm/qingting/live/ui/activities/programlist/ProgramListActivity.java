/*
 * Lists programs of the kind given by the intent's "type" extra, passing that type to a
 * ProgramListAdapter bound into the layout.
 */
package fm.qingting.live.ui.activities.programlist;

import android.os.Bundle;

import fm.qingting.live.R;
import fm.qingting.live.databinding.ProgramListActivityBinding;
import fm.qingting.live.ui.activities.BaseActivity;

public class ProgramListActivity extends BaseActivity<ProgramListActivityBinding> {

    private int type = -1;
    private ProgramListAdapter adapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_program_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gets the adapter type
        this.type = getIntent().getIntExtra("type", -1);
        // Without a type extra the screen closes immediately and no adapter is bound.
        if (type == -1) {
            finish();
        } else {
            // bind adapter
            adapter = new ProgramListAdapter(type);
            binding.setAdapter(adapter);
        }
    }

    @Override
    protected String getPageName() {
        // Type 0 reports as the forecast list; every other value, including -1, reports as
        // history.
        return type == 0 ? "LIST-FORECAST" : "LIST-HISTORY";
    }
}
