/*
 * Shows a bottom-anchored dialog with a grid of audio effects from AudioEffectManager, drawn over
 * a blurred copy of the hosting activity's window. For each position handed to the grid
 * subscriber, the effect at that position has its key sent to EventHub, the change is tracked and
 * logged, and the playing indicator moves to that cell after every visible cell is reset. While
 * attached to a window the dialog is registered with EventHub, so a PlaybackStopEvent resets all
 * indicators. ItemsAdapter resets each cell it binds to the idle look, so the playing state is
 * kept only in the cell views currently shown.
 */
package fm.qingting.live.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.d.b_2;

import fm.qingting.live.R;
import fm.qingting.live.tracking.EventTracker;
import fm.qingting.live.tracking.Events;
import fm.qingting.live.manager.AudioEffectManager;
import fm.qingting.live.manager.AudioEffectManager.AudioEffect;
import fm.qingting.live.event.core.EventHub;
import fm.qingting.live.event.types.playback.PlaybackStopEvent;
import fm.qingting.live.ui.views.blurview.BlurView;
import fm.qingting.live.ui.views.blurview.BlurProcessor;
import fm.qingting.live.util.ActivityHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioEffectDialog extends AppCompatDialog {

    @BindView(R.id.background)
    BlurView mBackgroundView;
    @BindView(R.id.content)
    GridView mGridView;

    /**
     * Created in setupGrid; the subscriber reads effects back from it by adapter position.
     */
    ItemsAdapter adapter;

    public AudioEffectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_effect);
        // Binding has to follow setContentView because the fields are looked up in the inflated
        // layout, and configureWindow and setupGrid below use them.
        ButterKnife.bind(this);

        configureWindow();
        setupGrid();
    }

    private void configureWindow() {
        Window window = getWindow();
        // A transparent window background leaves the blurred background view as what is seen
        // behind the grid.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, height fitted to the content, anchored to the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    private void setupGrid() {
        adapter = new ItemsAdapter(getContext(), AudioEffectManager.getInstance().getEffects());
        mGridView.setAdapter(adapter);
        // Each emitted position is resolved through the adapter, so it counts from the first
        // effect in the list, not from the first visible cell.
        b_2.a(mGridView).subscribe(position -> {
            AudioEffect item = (AudioEffect) adapter.getItem(position);
            EventHub.getInstance().selectEffect(item.key);
            // Gets the same adapter position used for the lookup; startIndicatorAnimation turns it
            // into a child index.
            startIndicatorAnimation(position);

            EventTracker.instance.track(new Events.AudioEffectChanged(item.type));
            timber.log.Timber.d(">>>>>>> clicked [%d][%s][%s]", position, item.name, item.key);
        });

        // Blur the content of the hosting activity behind the dialog once the grid is laid out
        mGridView.post(() -> {
            Drawable background = getWindow().getDecorView().getBackground();
            // ActivityHelper resolves the activity from the dialog's context, and that activity's
            // decor view is the content blurred behind the dialog with radius 5.
            ViewGroup contentView = (ViewGroup) ActivityHelper.getActivity(getContext()).getWindow().getDecorView();
            mBackgroundView.setupWith(contentView)
                    .windowBackground(background)
                    .blurAlgorithm(new BlurProcessor(getContext()))
                    .blurRadius(5.0f);
        });
    }

    /**
     * Highlights one cell by dimming its image to 30% opacity and starting and showing its
     * indicator animation. The grid only has child views for visible cells, so the child index is
     * the adapter position minus getFirstVisiblePosition: position 7 with first visible 4 gives
     * child 3. If that cell is not on screen, the resulting exception is logged instead of thrown.
     */
    private void startIndicatorAnimation(int position) {
        // Resetting all cells first keeps at most one visible indicator running.
        stopIndicatorAnimations();
        try {
            View cell = mGridView.getChildAt(position - mGridView.getFirstVisiblePosition());
            cell.findViewById(R.id.image).setAlpha(0.3f);
            ImageView indicator = (ImageView) cell.findViewById(R.id.indicator);
            // The cast expects the indicator drawable set in getView to be an AnimationDrawable;
            // if it is not, the ClassCastException ends in the catch below.
            AnimationDrawable drawable = (AnimationDrawable) indicator.getDrawable();
            drawable.start();
            indicator.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            timber.log.Timber.e(e, "fail to start animation for audio effect");
        }
    }

    /**
     * Returns each current child cell to the idle look: full image opacity, indicator animation
     * stopped and indicator gone. Each cell has its own try, so one failing cell does not stop the
     * loop for the others.
     */
    private void stopIndicatorAnimations() {
        for (int i = 0; i < mGridView.getChildCount(); i++) {
            try {
                View cell = mGridView.getChildAt(i);
                cell.findViewById(R.id.image).setAlpha(1.0f);
                ImageView indicator = (ImageView) cell.findViewById(R.id.indicator);
                AnimationDrawable drawable = (AnimationDrawable) indicator.getDrawable();
                drawable.stop();
                indicator.setVisibility(View.GONE);
            } catch (Exception e) {
                timber.log.Timber.e(e, "fail to stop animation for audio effect");
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the dialog is attached; the matching unregister is in
        // onDetachedFromWindow, so events stop once the dialog leaves the window.
        EventHub.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventHub.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Main-thread delivery is needed because stopIndicatorAnimations touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaybackStopEvent event) {
        stopIndicatorAnimations();
    }

    /**
     * Serves the effect list it was given to the grid, and uses plain positions as item IDs.
     */
    public static class ItemsAdapter extends BaseAdapter {

        private List<AudioEffect> items;
        private Context context;

        public ItemsAdapter(Context context, List<AudioEffect> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell carries its ViewHolder in its tag, set when it was first inflated,
            // so the views are looked up once per cell.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.view_audio_effect, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            AudioEffect effect = (AudioEffect) getItem(position);
            holder.name.setText(effect.name);
            holder.image.setImageResource(effect.imageRes);
            // Every bind restores full opacity and hides the indicator, because a recycled cell
            // may still show the dimmed, playing state of another effect.
            holder.image.setAlpha(1.0f);
            holder.indicator.setImageResource(R.drawable.ic_playing_status);
            holder.indicator.setVisibility(View.GONE);

            return convertView;
        }

        /**
         * Holds one cell's name, image and indicator views, filled by ButterKnife.bind against the
         * cell view.
         */
        public static class ViewHolder {

            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.indicator)
            ImageView indicator;

            public ViewHolder(View view) {
                super();
                ButterKnife.bind(this, view);
            }
        }
    }

}
